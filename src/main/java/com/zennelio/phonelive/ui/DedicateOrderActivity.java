/*
 * Shows a ranking of contributors for the user whose id comes in the launching intent. initData
 * requests the data, and the callback parses the JSON reply into the shared list field. fillUI
 * then picks a layout by list size: a placeholder when the list is empty, fixed top views for one
 * or two entries, and for three or more a ListView whose first row shows the top three. Each later
 * row shows one entry from rank four on. The adapter and every click listener read the same list
 * field, and tapping an entry opens that user's home page through UIHelper.
 */
package com.zennelio.phonelive.ui;

import android.util.Log;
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

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.OrderBean;
import com.zennelio.phonelive.utils.LogUtil;
import com.zennelio.phonelive.utils.MathTransforUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.KJBitmap;

public class DedicateOrderActivity extends BaseActivity {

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
     * Log tag for the calls to Log.e in this class.
     */
    private String TAG = "DedicateOrderActivity";
    /**
     * Replaced as a whole by the network callback. fillUI, the adapter and the click listeners all
     * read it later, so they always see the latest reply.
     */
    private List<OrderBean.ListBean> list = new ArrayList<>();  //!< 数据源
    private String mTotal;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected boolean hasBackButton(){
        // Returns true for the BaseActivity hook. The visible back control here is rl_back_to_pre,
        // because initView hides the action bar.
        return true;
    }

    @Override
    public void initView() {
        // The layout carries its own back control, rl_back_to_pre, so the action bar is hidden.
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {
        // Defaults to 0 when the intent carries no "uid" extra, and that 0 is still sent in the
        // request.
        int uid = getIntent().getIntExtra("uid", 0);
        // The request's result arrives later in callback, which then fills the views.
        PhoneLiveApi.getYpOrder(uid, callback);
    }

    /**
     * Created as a field initializer, so it already exists by the time initData passes it to the
     * request.
     */
    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            // On a failed request only a toast is shown. The placeholder and the ranking views
            // keep whatever visibility the layout gave them.
            AppContext.showToastAppMsg(DedicateOrderActivity.this, "获取数据失败");
        }

        @Override
        public void onResponse(String response) {
            // Any null result from checkIsSuccess is treated as "no data" below and shows the
            // placeholder.
            String res = ApiUtils.checkIsSuccess(response, DedicateOrderActivity.this);
            Log.e(TAG, "贡献榜返回数据" + res);
            if (res != null) {
                // Made visible here first; fillUI may hide it again, for example when there are
                // three or more entries.
                ll_first2.setVisibility(View.VISIBLE);
                Gson gson =new Gson();
                OrderBean orderBean = gson.fromJson(res, OrderBean.class);
                // Gson leaves a field null when the JSON has no matching key, so list can become
                // null here. fillUI checks for that before using it.
                list = orderBean.getList();
                Log.e(TAG, "贡献榜"+ list);
                fillUI();
            }else{
                showNote();
            }
        }
    };

    /**
     * 显示占位图
     */
    private void showNote() {
        ll_rank.setVisibility(View.GONE);
        ll_nodata.setVisibility(View.VISIBLE);
        ll_first2.setVisibility(View.GONE);
    }

    private void fillUI() {
        // A null or empty list shows the placeholder and the empty-state layout instead of any
        // ranking.
        if (list == null || list.size() == 0) {
            showNote();
        } else {
            // With one entry the second-place views and the list are hidden. The single user is
            // written into the head1, name1 and gx1 views, and taps go to rl_rl2.
            if (list.size() == 1) {
                Log.e(TAG, "数组长度" + list.size());
                rl_rl1.setVisibility(View.GONE);
                ll_name_money1.setVisibility(View.GONE);
                mOrderListView.setVisibility(View.GONE);
                rl_rl2.setVisibility(View.VISIBLE);
                ll_name_money2.setVisibility(View.VISIBLE);
                ll_first2.setVisibility(View.VISIBLE);
                Core.getKJBitmap().display(ci_order_item_u_head1, list.get(0).getAvatar());
                tv_tv_order_item_u_name1.setText(list.get(0).getUser_nicename());
                LogUtil.e(TAG, "贡献：" + list.get(0).getTotal());
                // getTotal must hold a number string: Float.parseFloat throws on a null or
                // non-numeric value. The parsed amount is formatted by keepTwoDecimal.
                tv_tv_order_item_u_gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(0).getTotal())));
                rl_rl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getUid must parse as an int, or Integer.parseInt throws when the user
                        // taps.
                        UIHelper.showHomePageActivity(DedicateOrderActivity.this, Integer.parseInt(list.get(0).getUid()));
                    }
                });
            } else if (list.size() == 2) {
                Log.e(TAG, "数组长度" + list.size());
                rl_rl1.setVisibility(View.VISIBLE);
                ll_name_money1.setVisibility(View.VISIBLE);
                rl_rl2.setVisibility(View.VISIBLE);
                ll_name_money2.setVisibility(View.VISIBLE);
                ll_first2.setVisibility(View.VISIBLE);
                mOrderListView.setVisibility(View.GONE);
                KJBitmap kjb = Core.getKJBitmap();
                kjb.display(ci_order_item_u_head1, list.get(0).getAvatar());
                tv_tv_order_item_u_name1.setText(list.get(0).getUser_nicename());
                tv_tv_order_item_u_gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(0).getTotal())));
                kjb.display(ci_order_item_u_head2, list.get(1).getAvatar());
                tv_tv_order_item_u_name2.setText(list.get(1).getUser_nicename());
                tv_tv_order_item_u_gx2.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(1).getTotal())));
                rl_rl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showHomePageActivity(DedicateOrderActivity.this, Integer.parseInt(list.get(0).getUid()));
                    }
                });
                rl_rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showHomePageActivity(DedicateOrderActivity.this, Integer.parseInt(list.get(1).getUid()));
                    }
                });

            } else {
                // Three or more entries use the ListView. The fixed top views in ll_first2 are
                // hidden, because the adapter's header row shows the top three instead.
                mOrderListView.setVisibility(View.VISIBLE);
                ll_first2.setVisibility(View.GONE);
                Log.e(TAG, "数组长度" + list.size());
                mOrderListView.setAdapter(new OrderAdapter());
                mOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Row 0 is the top-three header, whose three slots have their own click
                        // listeners. Row p from 1 on shows list entry p+2, so tapping row 1 opens
                        // entry 3.
                        if (position != 0) {
                            UIHelper.showHomePageActivity(DedicateOrderActivity.this, Integer.parseInt(list.get(position +2).getUid()));
                        }
                    }
                });
            }
        }
    }

    /**
     * Row 0 holds list entries 0 to 2 in a single header view. Each later row p holds entry p+2.
     * This mapping is used in getCount, getView and the item click above.
     */
    class OrderAdapter extends BaseAdapter {
        private static final int HEAD = 0;
        private static final int ITEM = 1;


        @Override
        public int getCount() {
            // One header row covers the first three entries, and each later entry takes its own
            // row. For example, 5 entries give 5 - 2 = 3 rows: the header, then entries 3 and 4.
            // This relies on fillUI only attaching the adapter when there are at least three
            // entries.
            return list.size() - 2;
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
            // Row 0 is the header and every other row is an ordinary item. Together with
            // getViewTypeCount returning 2, this makes the ListView recycle each kind only into
            // rows of the same kind.
            return position == 0 ? HEAD : ITEM;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            switch (getItemViewType(position)) {
                case HEAD:
                    ViewHolder viewHolder = null;
                    if (convertView == null) {
                        // A new header view is inflated only when there is no recycled one. The
                        // holder stores the lookups so a recycled view skips findViewById.
                        convertView = View.inflate(DedicateOrderActivity.this, R.layout.view_order_top1, null);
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
                        viewHolder.tv_xiaofei=(TextView)convertView.findViewById(R.id.tv_xiaofei);
                        viewHolder.tv_xiaofei1=(TextView)convertView.findViewById(R.id.tv_xiaofei1);
                        viewHolder.tv_xiaofei2=(TextView)convertView.findViewById(R.id.tv_xiaofei2);
                        viewHolder.tv_yuan = (TextView) convertView.findViewById(R.id.tv_yuan);
                        viewHolder.tv_yuan1 = (TextView) convertView.findViewById(R.id.tv_yuan1);
                        viewHolder.tv_yuan2 = (TextView) convertView.findViewById(R.id.tv_yuan2);
                        viewHolder.rl_rl1 = (RelativeLayout) convertView.findViewById(R.id.rl_rl1);
                        viewHolder.rl_rl2 = (RelativeLayout) convertView.findViewById(R.id.rl_rl2);
                        viewHolder.rl_rl3 = (RelativeLayout) convertView.findViewById(R.id.rl_rl3);
                        // The tag is keyed by a layout resource id. View.setTag with a key
                        // requires a resource id as the key, and this keeps the two holder kinds
                        // apart.
                        convertView.setTag(R.layout.view_order_top1, viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag(R.layout.view_order_top1);
                    }
                    KJBitmap kjb = Core.getKJBitmap();
                    // The header only ever appears at position 0, so position, position + 1 and
                    // position + 2 here are entries 0, 1 and 2.
                    kjb.display(viewHolder.ci_order_item_u_head1, list.get(position).getAvatar());
                    kjb.display(viewHolder.ci_order_item_u_head2, list.get(position + 1).getAvatar());
                    kjb.display(viewHolder.ci_order_item_u_head3, list.get(position + 2).getAvatar());
                    viewHolder.name1.setText(list.get(position).getUser_nicename());
                    viewHolder.name2.setText(list.get(position + 1).getUser_nicename());
                    viewHolder.name3.setText(list.get(position + 2).getUser_nicename());
                    viewHolder.gx1.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(position).getTotal())));
                    viewHolder.gx2.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(position + 1).getTotal())));
                    viewHolder.gx3.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(position + 2).getTotal())));
                    viewHolder.tv_xiaofei.setText("贡献");
                    viewHolder.tv_xiaofei1.setText("贡献");
                    viewHolder.tv_xiaofei2.setText("贡献");
                    viewHolder.tv_yuan.setText("可可豆");
                    viewHolder.tv_yuan1.setText("可可豆");
                    viewHolder.tv_yuan2.setText("可可豆");
                    // The listeners are set again on every bind and read the list when tapped.
                    // rl_rl1 opens entry 1, rl_rl2 entry 0 and rl_rl3 entry 2, the same slot order
                    // as the two-entry case in fillUI.
                    viewHolder.rl_rl1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.showHomePageActivity(DedicateOrderActivity.this, Integer.parseInt(list.get(1).getUid()));
                        }
                    });
                    viewHolder.rl_rl2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.showHomePageActivity(DedicateOrderActivity.this, Integer.parseInt(list.get(0).getUid()));
                        }
                    });
                    viewHolder.rl_rl3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.showHomePageActivity(DedicateOrderActivity.this, Integer.parseInt(list.get(2).getUid()));
                        }
                    });
                    break;
                case ITEM:
                    ItemViewHolder itemViewHolder = null;
                    if (convertView == null) {
                        // An item view is inflated and its holder built only when no recycled item
                        // view is supplied.
                        convertView = View.inflate(DedicateOrderActivity.this, R.layout.item_order_user, null);
                        itemViewHolder = new ItemViewHolder();
                        itemViewHolder.mOrderUhead = (CircleImageView) convertView
                                .findViewById(R.id.ci_order_item_u_head);
                        itemViewHolder.mOrderNo = (TextView) convertView
                                .findViewById(R.id.tv_order_item_u_no);
                        itemViewHolder.mOrderUGx = (TextView) convertView
                                .findViewById(R.id.tv_order_item_u_gx);
                        itemViewHolder.mOrderUname = (TextView) convertView
                                .findViewById(R.id.tv_order_item_u_name);
                        itemViewHolder.tv_huafei = (TextView) convertView
                                .findViewById(R.id.tv_huafei);
                        itemViewHolder.tv_ok = (TextView) convertView
                                .findViewById(R.id.tv_ok);
                        convertView.setTag(R.layout.item_order_user, itemViewHolder);
                    } else {
                        itemViewHolder = (ItemViewHolder) convertView.getTag(R.layout.item_order_user);
                    }
                    Core.getKJBitmap().display(itemViewHolder.mOrderUhead, list.get(position + 2).getAvatar());
                    itemViewHolder.mOrderUname.setText(list.get(position + 2).getUser_nicename());
                    itemViewHolder.mOrderUGx.setText(MathTransforUtils.keepTwoDecimal(Float.parseFloat(list.get(position + 2).getTotal())));
                    itemViewHolder.mOrderNo.setText("No." + (position + 3));
                    itemViewHolder.tv_huafei.setText("贡献");
                    itemViewHolder.tv_ok.setText("可可豆");
                    break;
            }
            return convertView;
        }

        /**
         * Caches the header's three avatar, name, amount and label views and its three tappable
         * containers.
         */
        class ViewHolder {
            public CircleImageView ci_order_item_u_head1;
            public CircleImageView ci_order_item_u_head2;
            public CircleImageView ci_order_item_u_head3;
            public TextView name1, name2, name3, gx1, gx2, gx3,tv_xiaofei,tv_xiaofei1,tv_xiaofei2;
            public TextView tv_yuan, tv_yuan1, tv_yuan2;
            public RelativeLayout rl_rl1, rl_rl2, rl_rl3;
        }

        /**
         * Caches one ranking row's avatar, rank number, amount, name and label views.
         */
        class ItemViewHolder {
            private CircleImageView mOrderUhead;
            private TextView mOrderNo;
            private TextView mOrderUGx, mOrderUname;
            private TextView tv_huafei,tv_ok;
        }
    }

    /**
     * The injector attaches this handler to rl_back_to_pre, which stands in for the hidden action
     * bar's back button.
     */
    @OnClick(R.id.rl_back_to_pre)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_to_pre: // 返回
                // Closes this screen and returns to the one that launched it.
                finish();
                break;
        }
    }

}
