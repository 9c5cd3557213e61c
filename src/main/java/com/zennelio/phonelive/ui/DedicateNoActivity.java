/*
 * Shows a ranking of users by contribution total for the user id passed in the intent's "uid"
 * extra. initData starts a request through PhoneLiveApi. The shared callback then checks the
 * reply, parses it with Gson into OrderBean and stores its list in the list field before calling
 * fillUI. fillUI picks a layout by list size: one or two entries go into fixed slots on the
 * activity's own layout, and three or more go to the ListView through OrderAdapter. An empty, null
 * or rejected result shows the no-data panel through showNote. The view fields are filled by the
 * generated injector, so they must be bound before a response is handled.
 */
package com.zennelio.phonelive.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.OrderBean;
import com.zennelio.phonelive.utils.LogUtil;
import com.zennelio.phonelive.utils.MathTransforUtils;
import com.zennelio.phonelive.widget.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.kymjs.kjframe.Core;

public class DedicateNoActivity extends BaseActivity {

    private String TAG = "DedicateOrderActivity";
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
    private String mTotal;
    /**
     * Holds the ranking entries in the order the server sent them, and both fillUI and the adapter
     * treat index 0 as first place. It starts empty and is replaced wholesale on each accepted
     * response. If the parsed JSON has no list, Gson leaves it null.
     */
    private List<OrderBean.ListBean> list = new ArrayList<OrderBean.ListBean>();

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the injector looks up, or injection throws.
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        // Hides the support action bar; the screen is closed through the rl_back_to_pre view
        // routed to onClick.
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {
        // A missing "uid" extra falls back to 0, which is passed on as is. The result arrives
        // later in callback rather than as a return value.
        PhoneLiveApi.getYpOrder(getIntent().getIntExtra("uid", 0), callback);
    }

    /**
     * A single callback is created with the activity and shared by initData. onError only shows a
     * toast and leaves the current views unchanged, while onResponse chooses between fillUI and
     * showNote.
     */
    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            AppContext.showToastAppMsg(DedicateNoActivity.this, "获取数据失败");
        }

        @Override
        public void onResponse(String response) {
            // checkIsSuccess yields the payload string when the reply is accepted, and null
            // otherwise. A null here is the only trigger for the no-data path.
            String res = ApiUtils.checkIsSuccess(response, DedicateNoActivity.this);
            Log.e(TAG, "贡献榜返回数据" + res);
            if (res != null) {
                // Made visible before parsing; fillUI may hide it again, for example when there
                // are three or more entries.
                ll_first2.setVisibility(View.VISIBLE);
                // A malformed payload makes Gson throw here, and nothing in this method catches
                // it.
                OrderBean orderBean = new Gson().fromJson(res, OrderBean.class);
                list = orderBean.getList();
                Log.e(TAG, "贡献榜" + list +"");
                fillUI();
            } else {
                showNote();
            }
        }
    };

    /**
     * Replaces the ranking container with the no-data panel and hides the first-two block. It is
     * used both for a rejected reply and for a null or empty list.
     */
    private void showNote() {
        ll_rank.setVisibility(View.GONE);
        ll_nodata.setVisibility(View.VISIBLE);
        ll_first2.setVisibility(View.GONE);
    }

    private void fillUI() {
        // Null and empty lists both go to showNote, so the branches below can call list.get(0)
        // without a further bounds check.
        if( list != null && list.size() != 0) {
            // Single entry: the first slot group and the ListView are hidden and the second slot
            // group is shown. Entry 0's avatar, name and total are written into the head1, name1
            // and gx1 views. A non-numeric total makes Float.parseFloat throw
            // NumberFormatException.
            if (list.size() == 1){
                Log.e(TAG, "数组长度"+list.size());
                rl_rl1.setVisibility(View.GONE);
                ll_name_money1.setVisibility(View.GONE);
                mOrderListView.setVisibility(View.GONE);
                rl_rl2.setVisibility(View.VISIBLE);
                ll_name_money2.setVisibility(View.VISIBLE);
                ll_first2.setVisibility(View.VISIBLE);
                Core.getKJBitmap().display(ci_order_item_u_head1, list.get(0).getAvatar());
                tv_tv_order_item_u_name1.setText(list.get(0).getUser_nicename());
                LogUtil.e(TAG,"贡献："+ list.get(0).getTotal());
                tv_tv_order_item_u_gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(0).getTotal())));
            }else if (list.size() == 2) {
                Log.e(TAG, "数组长度"+list.size());
                rl_rl1.setVisibility(View.VISIBLE);
                ll_name_money1.setVisibility(View.VISIBLE);
                rl_rl2.setVisibility(View.VISIBLE);
                ll_name_money2.setVisibility(View.VISIBLE);
                ll_first2.setVisibility(View.VISIBLE);
                mOrderListView.setVisibility(View.GONE);
                Core.getKJBitmap().display(ci_order_item_u_head1, list.get(0).getAvatar());
                tv_tv_order_item_u_name1.setText(list.get(0).getUser_nicename());
                tv_tv_order_item_u_gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(0).getTotal())));
                Core.getKJBitmap().display(ci_order_item_u_head2, list.get(1).getAvatar());
                tv_tv_order_item_u_name2.setText(list.get(1).getUser_nicename());
                tv_tv_order_item_u_gx2.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(1).getTotal())));
            }else {
                mOrderListView.setVisibility(View.VISIBLE);
                ll_first2.setVisibility(View.GONE);
                Log.e(TAG, "数组长度"+list.size());
                mOrderListView.setAdapter(new OrderAdapter());
            }
        }else {
            showNote();
        }
    }

    /**
     * Only the back area is routed here, by the injector's listener. Any other id falls through to
     * default and does nothing.
     */
    @Override
    @OnClick({R.id.rl_back_to_pre})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_to_pre:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * Turns the list field into rows: row 0 is a header holding places 1 to 3, and each later row
     * holds one place from 4 on. Both view types cache their child lookups in a holder stored as a
     * keyed tag on the row view.
     */
    class OrderAdapter extends BaseAdapter {
        private static final int HEAD = 0;  //头部
        private static final int ITEM = 1;  //正常条目

        @Override
        public int getCount() {
            // Three entries share the header, so the row count is size minus 2. For example, 5
            // entries give 3 rows: the header, No.4 and No.5. The adapter is only built when size
            // is at least 3, so the count is at least 1.
            return list.size()-2;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first row uses the header layout. getViewTypeCount must stay 2 to match
            // these two values, so that ListView recycles header views and item views separately.
            if (position == 0) {
                return HEAD;
            } else {
                return ITEM;
            }

        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder viewHolder = null;
            ItemViewHolder itemViewHolder = null;
            switch (type) {
                case HEAD:
                    if (convertView == null) {
                        // Inflated without a parent, so the header layout's root layout params are
                        // not applied from the ListView here.
                        convertView = View.inflate(DedicateNoActivity.this, R.layout.view_order_top1, null);
                        viewHolder = new ViewHolder();
                        viewHolder.ci_order_item_u_head1 = (CircleImageView) convertView.findViewById(R.id.ci_order_item_u_head1);
                        viewHolder.ci_order_item_u_head2 = (CircleImageView) convertView.findViewById(R.id.ci_order_item_u_head2);
                        viewHolder.ci_order_item_u_head3 = (CircleImageView) convertView.findViewById(R.id.ci_order_item_u_head3);
                        viewHolder.name1 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_name1);
                        viewHolder.name2 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_name2);
                        viewHolder.name3 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_name3);
                        viewHolder.gx1 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_gx1);
                        viewHolder.gx2 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_gx2);
                        viewHolder.gx3 = (TextView) convertView.findViewById(R.id.tv_tv_order_item_u_gx3);
                        viewHolder.tv_xiaofei = (TextView) convertView.findViewById(R.id.tv_xiaofei);
                        viewHolder.tv_xiaofei1 = (TextView) convertView.findViewById(R.id.tv_xiaofei1);
                        viewHolder.tv_xiaofei2 = (TextView) convertView.findViewById(R.id.tv_xiaofei2);
                        viewHolder.tv_yuan = (TextView) convertView.findViewById(R.id.tv_yuan);
                        viewHolder.tv_yuan1 = (TextView) convertView.findViewById(R.id.tv_yuan1);
                        viewHolder.tv_yuan2 = (TextView) convertView.findViewById(R.id.tv_yuan2);
                        viewHolder.rl_rl1 = (RelativeLayout) convertView.findViewById(R.id.rl_rl1);
                        viewHolder.rl_rl2 = (RelativeLayout) convertView.findViewById(R.id.rl_rl2);
                        viewHolder.rl_rl3 = (RelativeLayout) convertView.findViewById(R.id.rl_rl3);
                        // The holder is stored under the layout id as the tag key. A header holder
                        // and an item holder are kept under different keys, so a reused view
                        // returns the holder for its own layout.
                        convertView.setTag(R.layout.view_order_top1, viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag(R.layout.view_order_top1);
                    }
                    // position is always 0 in this branch, so these lines read entries 0, 1 and 2.
                    // fillUI only creates the adapter when at least three entries exist.
                    Core.getKJBitmap().display(viewHolder.ci_order_item_u_head1,list.get(position).getAvatar());
                    Core.getKJBitmap().display(viewHolder.ci_order_item_u_head2,list.get(position + 1).getAvatar());
                    Core.getKJBitmap().display(viewHolder.ci_order_item_u_head3,list.get(position + 2).getAvatar());
                    viewHolder.name1.setText(list.get(position).getUser_nicename());
                    viewHolder.name2.setText(list.get(position + 1).getUser_nicename());
                    viewHolder.name3.setText(list.get(position + 2).getUser_nicename());
                    viewHolder.gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(position).getTotal())));
                    viewHolder.gx2.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(position +1).getTotal())));
                    viewHolder.gx3.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(position +2).getTotal())));
                    // The label texts are set on every bind, not only when the view is inflated.
                    viewHolder.tv_xiaofei.setText("贡献");
                    viewHolder.tv_xiaofei1.setText("贡献");
                    viewHolder.tv_xiaofei2.setText("贡献");
                    viewHolder.tv_yuan.setText("可可豆");
                    viewHolder.tv_yuan1.setText("可可豆");
                    viewHolder.tv_yuan2.setText("可可豆");

                    break;
                case ITEM:
                    if (convertView == null) {
                        convertView = View.inflate(DedicateNoActivity.this, R.layout.item_order_user, null);
                        itemViewHolder = new ItemViewHolder();
                        itemViewHolder.mOrderUhead = (CircleImageView) convertView.findViewById(R.id.ci_order_item_u_head);
                        itemViewHolder.mOrderNo = (TextView) convertView.findViewById(R.id.tv_order_item_u_no);
                        itemViewHolder.mOrderUGx = (TextView) convertView.findViewById(R.id.tv_order_item_u_gx);
                        itemViewHolder.mOrderUname = (TextView) convertView.findViewById(R.id.tv_order_item_u_name);
                        itemViewHolder.tv_huafei = (TextView) convertView.findViewById(R.id.tv_huafei);
                        itemViewHolder.tv_ok = (TextView) convertView.findViewById(R.id.tv_ok);
                        // Keyed by its own layout id, mirroring the header branch, so the ITEM
                        // path reads back only an ItemViewHolder.
                        convertView.setTag(R.layout.item_order_user, itemViewHolder);
                    } else {
                        itemViewHolder = (ItemViewHolder) convertView.getTag(R.layout.item_order_user);
                    }

                    // Row offset: row p shows entry p+2 with rank p+3. For example, row 1 shows
                    // list.get(3) labelled No.4, right after the header's three places.
                    Core.getKJBitmap().display(itemViewHolder.mOrderUhead,list.get(position+2).getAvatar());
                    itemViewHolder.mOrderUname.setText(list.get(position + 2).getUser_nicename());
                    itemViewHolder.mOrderUGx.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(position + 2).getTotal())));
                    itemViewHolder.mOrderNo.setText("No."+(position + 3));
                    itemViewHolder.tv_huafei.setText("贡献");
                    itemViewHolder.tv_ok.setText("可可豆");
                    break;
            }
            return convertView;
        }

        /**
         * Cached lookups for the header layout: three avatars, names and totals plus their label
         * views, found once when the view is inflated.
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
            public TextView tv_yuan;
            public TextView tv_yuan1;
            public TextView tv_yuan2;
            public RelativeLayout rl_rl1;
            public RelativeLayout rl_rl2;
            public RelativeLayout rl_rl3;
        }

        /**
         * Cached lookups for a single ranked row, filled from one list entry on each bind.
         */
        class ItemViewHolder {
            private CircleImageView mOrderUhead;
            private TextView mOrderUname;
            private TextView mOrderUGx;
            private TextView mOrderNo;
            private TextView tv_huafei;
            private TextView tv_ok;
        }

    }

}
