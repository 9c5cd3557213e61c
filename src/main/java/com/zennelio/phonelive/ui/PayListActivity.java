/*
 * Shows a ranked list of payers handed in by the caller and opens a payer's home page on tap.
 * initView reads the list from the launching intent, then initData calls fillUI, which picks a
 * layout by the list's size. OrderAdapter draws the first three entries together as one head row
 * and each later entry as its own numbered row, so the adapter and the list's item click handler
 * share an index offset of two into pay. Money strings are parsed as floats for display and uids
 * as ints when a page is opened.
 */
package com.zennelio.phonelive.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.FocusBean;
import com.zennelio.phonelive.utils.MathTransforUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.Core;

/**
 * 支付列表
 */
public class PayListActivity extends BaseActivity {

	@InjectView(R.id.lv_order)
	ListView mOrderListView;

	@InjectView(R.id.ll_rank)
	LinearLayout ll_rank;

	@InjectView(R.id.ll_nodata)
	LinearLayout ll_nodata;

	@InjectView(R.id.rl_rl1)
	RelativeLayout rl_rl1;

	@InjectView(R.id.ll_name_money1)
	LinearLayout ll_name_money1;

	@InjectView(R.id.rl_rl2)
	RelativeLayout rl_rl2;

	@InjectView(R.id.ll_name_money2)
	LinearLayout ll_name_money2;

	@InjectView(R.id.ll_first2)
	LinearLayout ll_first2;

	@InjectView(R.id.ci_order_item_u_head1)
	CircleImageView ci_order_item_u_head1;

	@InjectView(R.id.ci_order_item_u_head2)
	CircleImageView ci_order_item_u_head2;

	@InjectView(R.id.tv_tv_order_item_u_name1)
	TextView tv_tv_order_item_u_name1;

	@InjectView(R.id.tv_tv_order_item_u_name2)
	TextView tv_tv_order_item_u_name2;

	@InjectView(R.id.tv_tv_order_item_u_gx1)
	TextView tv_tv_order_item_u_gx1;

	@InjectView(R.id.tv_tv_order_item_u_gx2)
	TextView tv_tv_order_item_u_gx2;

	/**
	 * Entries in the order they are shown. initView replaces this empty list with the one from the
	 * intent, which may be null; fillUI treats null like an empty list.
	 */
	List<FocusBean.IncomeBean> pay = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_list;
	}

	@Override
	public void initView() {
		getSupportActionBar().hide();
		// Precondition: the launching intent carries a bundle extra under USER_INFO, since the
		// call is made on whatever getBundleExtra returns; a missing pay key inside it only leaves
		// pay null.
		pay = getIntent().getBundleExtra("USER_INFO").getParcelableArrayList("pay");

	}

	@Override
	public void initData() {
		fillUI();
	}

	/**
	 * Picks the layout by entry count. Null or no entry shows the empty note, one or two entries
	 * use the fixed top slots, and any other count uses the ranked list.
	 */
	private void fillUI() {
		if (pay == null || pay.isEmpty()) {
			showNote();
		} else if (pay.size() == 1) {

			rl_rl1.setVisibility(View.GONE);
			ll_name_money1.setVisibility(View.GONE);
			mOrderListView.setVisibility(View.GONE);
			rl_rl2.setVisibility(View.VISIBLE);
			ll_name_money2.setVisibility(View.VISIBLE);
			Core.getKJBitmap().display(ci_order_item_u_head1, pay.get(0).getPortrait());
			tv_tv_order_item_u_name1.setText(pay.get(0).getName());
			// Money arrives as a string, and parseFloat throws NumberFormatException on a
			// non-numeric value, so each shown entry needs a numeric money field before
			// keepTwoDecimal formats it.
			tv_tv_order_item_u_gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(pay.get(0).getMoney())));

			rl_rl2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener reads pay at tap time, not when it is set, and parseInt needs
					// the uid to be a decimal integer string.
					UIHelper.showHomePageActivity(PayListActivity.this, Integer.parseInt(pay.get(0).getUid()));

				}
			});

		} else if (pay.size() == 2) {
			rl_rl1.setVisibility(View.VISIBLE);
			ll_name_money1.setVisibility(View.VISIBLE);
			rl_rl2.setVisibility(View.VISIBLE);
			ll_name_money2.setVisibility(View.VISIBLE);
			mOrderListView.setVisibility(View.GONE);
			Core.getKJBitmap().display(ci_order_item_u_head1, pay.get(0).getPortrait());
			tv_tv_order_item_u_name1.setText(pay.get(0).getName());
			tv_tv_order_item_u_gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(pay.get(0).getMoney())));
			Core.getKJBitmap().display(ci_order_item_u_head2, pay.get(1).getPortrait());
			tv_tv_order_item_u_name2.setText(pay.get(1).getName());
			tv_tv_order_item_u_gx2.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(pay.get(1).getMoney())));

			// 消费榜 跳转
			rl_rl2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// In the two-entry layout, tapping rl_rl2 opens entry 0's page and tapping
					// rl_rl1 opens entry 1's, so these indices must be kept in step with the slots
					// if the layout changes.
					UIHelper.showHomePageActivity(PayListActivity.this, Integer.parseInt(pay.get(0).getUid()));

				}
			});
			rl_rl1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					UIHelper.showHomePageActivity(PayListActivity.this, Integer.parseInt(pay.get(1).getUid()));

				}
			});
		} else {
			// Three or more entries: ll_first2 is hidden and the ranked list takes over, with its
			// first row holding the top three entries.
			ll_rank.setVisibility(View.VISIBLE);
			mOrderListView.setVisibility(View.VISIBLE);
			ll_first2.setVisibility(View.GONE);
			mOrderListView.setAdapter(new OrderAdapter());
			mOrderListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
					// Row 0 is the head row of three entries, whose slots carry their own
					// listeners, so a row tap is ignored there. Row p ≥ 1 maps to pay[p + 2]; for
					// example, row 1 opens the fourth entry, matching the numbering in
					// OrderAdapter.
					if (position != 0) {
						UIHelper.showHomePageActivity(PayListActivity.this, Integer.parseInt(pay.get(position + 2).getUid()));
					}
				}
			});
		}
	}

	/**
	 * Hides the rank container and shows the no-data container; the list and slot views keep the
	 * visibility the layout gives them.
	 */
	private void showNote() {
		ll_rank.setVisibility(View.GONE);
		ll_nodata.setVisibility(View.VISIBLE);
	}

	@Override
	@OnClick(R.id.rl_back_to_pre)
	public void onClick(View view) {
		// Only rl_back_to_pre is bound to this method by the injector. Its tap finishes the
		// activity, and any other id falls through with no effect.
		switch (view.getId()) {
		case R.id.rl_back_to_pre:
			finish();
			break;
		}
	}

	class OrderAdapter extends BaseAdapter {
		private static final int HEAD = 0;
		private static final int ITEM = 1;

		@Override
		public int getCount() {
			// Three entries share the head row, so rows = size - 2. For example, five entries give
			// 3 rows: the head row (entries 0–2), then entries 3 and 4. This needs at least three
			// entries, which fillUI ensures before creating the adapter.
			return pay.size() - 2;
		}

		@Override
		public Object getItem(int position) {
			return pay.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {

			// With two view types, the ListView recycles head and item rows separately and only
			// hands getView a convertView of the type for that position.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0)
				return HEAD;
			else
				return ITEM;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			switch (type) {
			case HEAD:
				ViewHolder mHolder = null;
				if (convertView == null) {
					// The head row inflates view_order_top1 and caches its lookups in a
					// ViewHolder. The holder is tagged with the layout id as key, because keyed
					// setTag needs a resource id and this keeps it apart from the item row's
					// holder.
					convertView = View.inflate(PayListActivity.this, R.layout.view_order_top1, null);
					mHolder = new ViewHolder();
					mHolder.ci_order_item_u_head1 = (CircleImageView) convertView.findViewById(R.id.ci_order_item_u_head1);
					mHolder.ci_order_item_u_head2 = (CircleImageView) convertView.findViewById(R.id.ci_order_item_u_head2);
					mHolder.ci_order_item_u_head3 = (CircleImageView) convertView.findViewById(R.id.ci_order_item_u_head3);
					mHolder.name1 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_name1);
					mHolder.name2 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_name2);
					mHolder.name3 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_name3);
					mHolder.gx1 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_gx1);
					mHolder.gx2 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_gx2);
					mHolder.gx3 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_gx3);
					mHolder.tv_xiaofei = (TextView) convertView.findViewById(R.id.tv_xiaofei);
					mHolder.tv_xiaofei1 = (TextView) convertView.findViewById(R.id.tv_xiaofei1);
					mHolder.tv_xiaofei2 = (TextView) convertView.findViewById(R.id.tv_xiaofei2);
					mHolder.rl_rl1 = (RelativeLayout) convertView.findViewById(R.id.rl_rl1);
					mHolder.rl_rl2 = (RelativeLayout) convertView.findViewById(R.id.rl_rl2);
					mHolder.rl_rl3 = (RelativeLayout) convertView.findViewById(R.id.rl_rl3);
					convertView.setTag(R.layout.view_order_top1, mHolder);
				} else {
					mHolder = (ViewHolder) convertView.getTag(R.layout.view_order_top1);
				}
				// The head row is only ever position 0, so position, position + 1 and position + 2
				// here are entries 0, 1 and 2.
				Core.getKJBitmap().display(mHolder.ci_order_item_u_head1, pay.get(position).getPortrait());
				Core.getKJBitmap().display(mHolder.ci_order_item_u_head2, pay.get(position + 1).getPortrait());
				Core.getKJBitmap().display(mHolder.ci_order_item_u_head3, pay.get(position + 2).getPortrait());
				mHolder.name1.setText(pay.get(position).getName());
				mHolder.name2.setText(pay.get(position + 1).getName());
				mHolder.name3.setText(pay.get(position + 2).getName());
				mHolder.gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(pay.get(position).getMoney())));
				mHolder.gx2.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(pay.get(position + 1).getMoney())));
				mHolder.gx3.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(pay.get(position + 2).getMoney())));
				mHolder.tv_xiaofei.setText("消费");
				mHolder.tv_xiaofei1.setText("消费");
				mHolder.tv_xiaofei2.setText("消费");
				// Slot listeners use fixed indices: rl_rl1 opens entry 1, rl_rl2 opens entry 0 and
				// rl_rl3 opens entry 2. A new listener is set on each bind and replaces the
				// previous one.
				mHolder.rl_rl1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						UIHelper.showHomePageActivity(PayListActivity.this, Integer.parseInt(pay.get(1).getUid()));

					}
				});
				mHolder.rl_rl2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						UIHelper.showHomePageActivity(PayListActivity.this, Integer.parseInt(pay.get(0).getUid()));

					}
				});
				mHolder.rl_rl3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						UIHelper.showHomePageActivity(PayListActivity.this, Integer.parseInt(pay.get(2).getUid()));

					}
				});

				break;
			case ITEM:
				ItemViewHolder mItemHolder = null;
				if (convertView == null) {
					convertView = View.inflate(PayListActivity.this, R.layout.item_order_user, null);
					mItemHolder = new ItemViewHolder();
					mItemHolder.mOrderUhead = (CircleImageView) convertView.findViewById(R.id.ci_order_item_u_head);
					mItemHolder.mOrderNo = (TextView) convertView.findViewById(R.id.tv_order_item_u_no);
					mItemHolder.mOrderUGx = (TextView) convertView.findViewById(R.id.tv_order_item_u_gx);
					mItemHolder.mOrderUname = (TextView) convertView.findViewById(R.id.tv_order_item_u_name);
					mItemHolder.tv_huafei = (TextView) convertView.findViewById(R.id.tv_huafei);
					convertView.setTag(R.layout.item_order_user, mItemHolder);
				} else {
					mItemHolder = (ItemViewHolder) convertView.getTag(R.layout.item_order_user);
				}
				// Item row p shows pay[p + 2] with the label No.(p + 3). For example, row 1 shows
				// the fourth entry as No.4, and the last row, p = size - 3, shows entry size - 1.
				Core.getKJBitmap().display(mItemHolder.mOrderUhead, pay.get(position + 2).getPortrait());
				mItemHolder.mOrderUname.setText(pay.get(position + 2).getName());
				mItemHolder.mOrderUGx.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(pay.get(position + 2).getMoney())));
				mItemHolder.mOrderNo.setText("No." + (position + 3));
				mItemHolder.tv_huafei.setText("消费");
				break;
			}
			return convertView;
		}

		/**
		 * Keeps the head row's views for the three top entries, so rebinding a recycled row skips
		 * the findViewById calls.
		 */
		class ViewHolder {
			public CircleImageView ci_order_item_u_head1;
			public CircleImageView ci_order_item_u_head2;
			public CircleImageView ci_order_item_u_head3;
			public TextView name1;
			public TextView name2;
			public TextView name3;
			public TextView gx1;
			public TextView gx2;
			public TextView gx3;
			public TextView tv_xiaofei;
			public TextView tv_xiaofei1;
			public TextView tv_xiaofei2;
			public RelativeLayout rl_rl1;
			public RelativeLayout rl_rl2;
			public RelativeLayout rl_rl3;
		}

		/**
		 * Caches the item row's views for reuse, in the same way ViewHolder does for the head row.
		 */
		class ItemViewHolder {
			private CircleImageView mOrderUhead;
			private TextView mOrderNo;
			private TextView mOrderUname;
			private TextView mOrderUGx;
			private TextView tv_huafei;
		}

	}
}
