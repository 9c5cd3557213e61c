/*
 * Shows a ranking of income entries passed in through the launching intent, each with a portrait,
 * name and money amount, and opens a user's home page on tap. initView reads the list from the
 * intent bundle, then initData calls fillUI, which picks a layout by entry count. With no entries
 * it shows a note, one or two entries use fixed slots, and three or more go to a ListView whose
 * first row holds the top three and whose later rows hold the rest. fillUI, the click listeners
 * and OrderAdapter all index directly into the shared income field.
 */
package com.zennelio.phonelive.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class IncomeListActivity extends BaseActivity
{

	/**
	 * Starts empty but is replaced in initView by whatever the bundle holds, which is null when
	 * the income key is absent.
	 */
	List<FocusBean.IncomeBean> income = new ArrayList<FocusBean.IncomeBean>();
	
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
	 * Layout resource for this screen. It must contain every id in the injected fields below,
	 * because the injector requires each one.
	 */
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_income_list;
	}

	@Override
	public void initView()
	{
		// The action bar is hidden; the layout's rl_back_to_pre view handles leaving the screen
		// instead.
		getSupportActionBar().hide();	
		// The list is expected inside the USER_INFO bundle extra. getParcelableArrayList returns
		// null when there is no income key, and fillUI treats that as no data. If the bundle
		// itself is missing, the next line throws NullPointerException.
		Bundle bundle = getIntent().getBundleExtra("USER_INFO");
		income = bundle.getParcelableArrayList("income");
	}

	@Override
	public void initData()
	{
		// fillUI reads the income field set in initView, so initView must have run first.
		fillUI();
	}
	
	
	/**
	 * Branches on the entry count. Null or an empty list shows the no-data note. One or two
	 * entries use the fixed header views. Anything else goes to the list.
	 */
	private void fillUI()
	{
		// Null is checked before isEmpty so that a missing list reaches showNote instead of
		// throwing.
		if (income == null || income.isEmpty())
		{
			showNote();
		} else if(income.size() == 1)
		{
			// Single entry: the first slot and the list are hidden and only the second slot is
			// shown. The entry's data goes into the views suffixed 1, while the click handler is
			// set on rl_rl2.
			rl_rl1.setVisibility(View.GONE);
			ll_name_money1.setVisibility(View.GONE);
			mOrderListView.setVisibility(View.GONE);
			rl_rl2.setVisibility(View.VISIBLE);
			ll_name_money2.setVisibility(View.VISIBLE);
			
			Core.getKJBitmap().display(ci_order_item_u_head1, income.get(0).getPortrait());
			tv_tv_order_item_u_name1.setText(income.get(0).getName());
			// Money arrives as a string and goes through Float.parseFloat, so a non-numeric value
			// throws NumberFormatException and null throws NullPointerException before
			// keepTwoDecimal formats it.
			tv_tv_order_item_u_gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(income.get(0).getMoney())));
			
			rl_rl2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The uid string is parsed as an int at click time. The listener reads the
					// income field when tapped, not when it is created.
					UIHelper.showHomePageActivity(IncomeListActivity.this, Integer.parseInt(income.get(0).getUid()));
				}
			});
			
		}else if(income.size() == 2)
		{
			// Two entries: both slots are shown and the list is hidden. Entry 0 fills the views
			// suffixed 1 and opens from rl_rl2; entry 1 fills the views suffixed 2 and opens from
			// rl_rl1.
			rl_rl1.setVisibility(View.VISIBLE);
			ll_name_money1.setVisibility(View.VISIBLE);
			rl_rl2.setVisibility(View.VISIBLE);
			ll_name_money2.setVisibility(View.VISIBLE);
			mOrderListView.setVisibility(View.GONE);
			
			Core.getKJBitmap().display(ci_order_item_u_head1, income.get(0).getPortrait());
			tv_tv_order_item_u_name1.setText(income.get(0).getName());
			tv_tv_order_item_u_gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(income.get(0).getMoney())));
			
			Core.getKJBitmap().display(ci_order_item_u_head2, income.get(1).getPortrait());
			tv_tv_order_item_u_name2.setText(income.get(1).getName());
			tv_tv_order_item_u_gx2.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(income.get(1).getMoney())));
			
			rl_rl2.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					UIHelper.showHomePageActivity(IncomeListActivity.this, Integer.parseInt(income.get(0).getUid()));
				}
			});
			rl_rl1.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					UIHelper.showHomePageActivity(IncomeListActivity.this, Integer.parseInt(income.get(1).getUid()));
				}
			});
		} else
		{
			// Three or more entries: the list's own header row shows the top three, so the
			// separate slot block ll_first2 is hidden. With 5 entries, getCount is 3: row 0 shows
			// entries 0 to 2, and rows 1 and 2 show entries 3 and 4.
			ll_rank.setVisibility(View.VISIBLE);
			mOrderListView.setVisibility(View.VISIBLE);
			ll_first2.setVisibility(View.GONE);
			mOrderListView.setAdapter(new OrderAdapter());
			mOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					
					// Row 0 is the header, whose three slots have their own listeners, so only
					// later rows are handled here. Row p shows entry p + 2, so row 1 opens entry
					// 3.
					if (position != 0)
					{
						UIHelper.showHomePageActivity(IncomeListActivity.this, Integer.parseInt(income.get(position + 2).getUid()));
					}
				}
			});
		}
	}
	
	private void showNote()
	{
		// Only ll_rank is hidden when the note is shown; every other view keeps the visibility the
		// layout gives it.
		ll_rank.setVisibility(View.GONE);
		ll_nodata.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Used only when income has at least three entries. It provides one header row for entries 0
	 * to 2, then one row for each remaining entry, all read from the activity's income list.
	 */
	class OrderAdapter extends BaseAdapter
	{
		/**
		 * View type values must lie from 0 to getViewTypeCount() - 1 for ListView recycling to
		 * accept them.
		 */
		private static final int HEAD = 0;
		private static final int ITEM = 1;

		@Override
		public int getCount()
		{
			// The first three entries share one header row, so the row count is size minus 2; with
			// exactly 3 entries it is 1. Smaller lists never reach this adapter because fillUI
			// handles them first.
			return income.size() - 2;
		}

		@Override
		public Object getItem(int position)
		{
			return income.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public int getItemViewType(int position)
		{
			return position == 0 ? HEAD : ITEM;
		}

		@Override
		public int getViewTypeCount()
		{
			// With two types, the ListView passes getView only a recycled row of the same type, so
			// each branch can safely read its own holder from the tag.
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			switch (getItemViewType(position))
			{
			case HEAD:
				
				// The holder is stored with the layout id as the tag key, which satisfies the
				// resource-id key that setTag(int, Object) requires. The ITEM branch uses a
				// different key.
				ViewHolder holder = null;
				if (convertView == null)
				{
					convertView = View.inflate(IncomeListActivity.this, R.layout.view_order_top1, null);
					holder = new ViewHolder();
					
					holder.ci_order_item_u_head1 = (CircleImageView) convertView
							.findViewById(R.id.ci_order_item_u_head1);
					holder.ci_order_item_u_head2 = (CircleImageView) convertView
							.findViewById(R.id.ci_order_item_u_head2);
					holder.ci_order_item_u_head3 = (CircleImageView) convertView
							.findViewById(R.id.ci_order_item_u_head3);
					
					holder.name1 = (TextView) convertView
							.findViewById(R.id.tv_tv_order_item_u_name1);
					holder.name2 = (TextView) convertView
							.findViewById(R.id.tv_tv_order_item_u_name2);
					holder.name3 = (TextView) convertView
							.findViewById(R.id.tv_tv_order_item_u_name3);
					
					holder.gx1 = (TextView) convertView
							.findViewById(R.id.tv_tv_order_item_u_gx1);
					holder.gx2 = (TextView) convertView
							.findViewById(R.id.tv_tv_order_item_u_gx2);
					holder.gx3 = (TextView) convertView
							.findViewById(R.id.tv_tv_order_item_u_gx3);
					
					holder.tv_xiaofei = (TextView) convertView
							.findViewById(R.id.tv_xiaofei);
					holder.tv_xiaofei1 = (TextView) convertView
							.findViewById(R.id.tv_xiaofei1);
					holder.tv_xiaofei2 = (TextView) convertView
							.findViewById(R.id.tv_xiaofei2);
					
					holder.rl_rl1 = (RelativeLayout) convertView.findViewById(R.id.rl_rl1);
					holder.rl_rl2 = (RelativeLayout) convertView.findViewById(R.id.rl_rl2);
					holder.rl_rl3 = (RelativeLayout) convertView.findViewById(R.id.rl_rl3);
					
					convertView.setTag(R.layout.view_order_top1, holder);
				} else
				{
					holder = (ViewHolder) convertView.getTag(R.layout.view_order_top1);
				}
				
				// The header is only at position 0, so these reads cover entries 0, 1 and 2, which
				// exist because the adapter is only set when there are at least three.
				Core.getKJBitmap().display(holder.ci_order_item_u_head1, income.get(position).getPortrait());
				Core.getKJBitmap().display(holder.ci_order_item_u_head2, income.get(position + 1).getPortrait());
				Core.getKJBitmap().display(holder.ci_order_item_u_head3, income.get(position + 2).getPortrait());
				
				holder.name1.setText(income.get(position).getName());
				holder.name2.setText(income.get(position + 1).getName());
				holder.name3.setText(income.get(position + 2).getName());
				
				holder.gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(income.get(position).getMoney())));
				holder.gx2.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(income.get(position + 1).getMoney())));
				holder.gx3.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(income.get(position + 2).getMoney())));
				
				// All three labels receive the same literal text on every bind.
				holder.tv_xiaofei.setText("收入");
				holder.tv_xiaofei1.setText("收入");
				holder.tv_xiaofei2.setText("收入");

				
				// Listeners are replaced on every bind. They use fixed indexes, not position:
				// rl_rl1 opens entry 1, rl_rl2 opens entry 0 and rl_rl3 opens entry 2.
				holder.rl_rl1.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						UIHelper.showHomePageActivity(IncomeListActivity.this, Integer.parseInt(income.get(1).getUid()));
					}
				});
				holder.rl_rl2.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						UIHelper.showHomePageActivity(IncomeListActivity.this, Integer.parseInt(income.get(0).getUid()));
					}
				});
				holder.rl_rl3.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						UIHelper.showHomePageActivity(IncomeListActivity.this, Integer.parseInt(income.get(2).getUid()));
					}
				});

				break;
			case ITEM:
				ItemViewHolder itemHolder = null;
				if (convertView == null)
				{
					convertView = View.inflate(IncomeListActivity.this, R.layout.item_order_user, null);
					itemHolder = new ItemViewHolder();
					itemHolder.mOrderUhead = (CircleImageView) convertView.findViewById(R.id.ci_order_item_u_head);
					itemHolder.mOrderNo = (TextView) convertView.findViewById(R.id.tv_order_item_u_no);
					itemHolder.mOrderUGx = (TextView) convertView.findViewById(R.id.tv_order_item_u_gx);
					itemHolder.mOrderUname = (TextView) convertView.findViewById(R.id.tv_order_item_u_name);
					itemHolder.tv_huafei = (TextView) convertView.findViewById(R.id.tv_huafei);
					convertView.setTag(R.layout.item_order_user, itemHolder);
				} else
				{
					itemHolder = (ItemViewHolder) convertView.getTag(R.layout.item_order_user);
				}
				// Row p shows entry p + 2 because row 0 already covers entries 0 to 2. The rank
				// label is p + 3 because it counts from 1, so row 1 shows entry 3 as No.4.
				Core.getKJBitmap().display(itemHolder.mOrderUhead, income.get(position + 2).getPortrait());
				itemHolder.mOrderUname.setText(income.get(position + 2).getName());
				itemHolder.mOrderUGx.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(income.get(position + 2).getMoney())));
				itemHolder.mOrderNo.setText("No." + (position + 3));
				itemHolder.tv_huafei.setText("收入");
				
				break;
			}
			// This is either the recycled row or the newly inflated one, filled in by the matching
			// branch.
			return convertView;
		}
		
		/**
		 * Holds the header row's child views so findViewById runs only when a header is first
		 * inflated.
		 */
		class ViewHolder{
			
			public CircleImageView ci_order_item_u_head1;
			public CircleImageView ci_order_item_u_head2;
			public CircleImageView ci_order_item_u_head3;
			
			public RelativeLayout rl_rl1;
			public RelativeLayout rl_rl2;
			public RelativeLayout rl_rl3;
			
			public TextView name1;
			public TextView name2;
			public TextView name3;
			
			public TextView gx1;
			public TextView gx2;
			public TextView gx3;
			
			public TextView tv_xiaofei;
			public TextView tv_xiaofei1;
			public TextView tv_xiaofei2;
			
		}

		/**
		 * Holds one ranked row's child views. getView reads these private fields directly, which
		 * Java allows inside the enclosing class.
		 */
		class ItemViewHolder
		{
			private CircleImageView mOrderUhead;
			private TextView mOrderNo;
			private TextView mOrderUGx;
			private TextView mOrderUname;
			
			private TextView tv_huafei;

		}
	}

	/**
	 * The injector's debounced listener calls this for rl_back_to_pre, and the switch ignores any
	 * other view id.
	 */
	@OnClick(R.id.rl_back_to_pre)
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rl_back_to_pre:
			finish();
			break;
		}
	}
	
	
}
