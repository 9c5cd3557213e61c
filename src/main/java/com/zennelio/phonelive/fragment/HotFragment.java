/*
 * Shows a paged list of users from the hot-list request, with pull-to-refresh, endless scrolling
 * and a header holding a slideshow and two three-slot avatar rankings filled by a second request.
 * onCreateView injects the views, initView wires the refresh listener, adapter and scroll listener
 * and builds the header, and initData then starts the requests. callback either replaces or
 * appends to data depending on page, sets isRefresh so further pages may load, and updates the
 * footer and the no-data view. focusCallback replaces the pay and income lists, which the header
 * click handlers read when clicked.
 */
package com.zennelio.phonelive.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.adapter.HotUserAdapter;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseFragment;
import com.zennelio.phonelive.bean.FocusBean;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.LogUtil;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.SlideshowView;
import com.zennelio.phonelive.widget.customrecycleview.EndlessRecyclerOnScrollListener;
import com.zennelio.phonelive.widget.customrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.zennelio.phonelive.widget.customrecycleview.LoadingFooter;
import com.zennelio.phonelive.widget.customrecycleview.RecyclerViewStateUtils;
import com.zennelio.phonelive.widget.customrecycleview.RecyclerViewUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主页热门Fragment
 */
public class HotFragment extends BaseFragment {
    /**
     * Log tag passed to LogUtil by focusCallback.
     */
    private static final String TAG = "fragment.HotFragment";
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    //视图适配器
    private HotUserAdapter adapter;
    //数据
    private List<UserBean> data = new ArrayList<>();
    //视图填充器
    private LayoutInflater inflater;
    //用户信息实体
    private FocusBean focusBean;
    //跳转参数
    Bundle bundle = new Bundle();
    //收入
    List<FocusBean.IncomeBean> income = new ArrayList<>();
    //支出
    List<FocusBean.IncomeBean> pay = new ArrayList<>();
    /**
     * Its spinner is switched on for each load and switched off at the top of both callback
     * methods.
     */
    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Built once by setHeadView; callback rebuilds it if it is null before attaching it to the
     * recycler.
     */
    private LinearLayout headerView;
    private LinearLayout ll_paylist;
    private LinearLayout ll_incomelist;
    private SlideshowView slideshowView;
    private AvatarView av_home_page_order1;
    private AvatarView av_home_page_order2;
    private AvatarView av_home_page_order3;
    private AvatarView av_home_page_order4;
    private AvatarView av_home_page_order5;
    private AvatarView av_home_page_order6;
    // 置顶直播间
    private String rid = "999999";
    // 页数
    private int page = 0;
    // 每页个数
    private int pageSize = 20;
    // 视频列表滚动事件
    private EndlessRecyclerOnScrollListener mScrollListener;
    /**
     * Shown when the first page fails or comes back empty; hidden again once a page has items.
     */
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    //是否刷新完毕
    boolean isRefresh = false;

    /**
     * Order matters: views must be injected before initView uses swipeRefresh and recycler,
     * inflater must be stored before setHeadView uses it, and initData needs slideshowView, which
     * setHeadView assigns.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_hot, null);
        ButterKnife.inject(this, view);
        this.inflater = inflater;
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.base_text_blue), Color.RED, Color.GREEN, Color.YELLOW);
        // Shows the spinner for the first load that onCreateView starts right after this; the
        // callback turns it off.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefresh false stops onLoadNextPage from asking for more pages while page 0
                // reloads, and page 0 makes callback clear data before adding the new page.
                isRefresh = false;
                page = 0;
                // 重新添加滚动事件 (an empty or failed result removes it)
                recycler.removeOnScrollListener(mScrollListener);
                recycler.addOnScrollListener(mScrollListener);
                initData();
            }
        });
        // The adapter holds the same data list that callback fills. Wrapping it in
        // HeaderAndFooterRecyclerViewAdapter lets RecyclerViewUtils attach the header and
        // RecyclerViewStateUtils set the footer state.
        adapter = new HotUserAdapter(getContext(), data);
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter =
                new HeaderAndFooterRecyclerViewAdapter(adapter);
        recycler.setAdapter(headerAndFooterRecyclerViewAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(manager);
        // onLoadNextPage asks for the next page only once a non-empty page has set isRefresh. page
        // goes up before the request and onError lowers it again, so after page 0, a scroll to the
        // end asks for page 1, and if that fails, page is back to 0 and the next scroll asks for 1
        // again.
        mScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                if (isRefresh) {
                    page++;
                    PhoneLiveApi.getIndexHotUserList(callback, rid, AppContext.getInstance().getLoginUid(), page);
                    // Puts the footer into its loading state while the page request runs.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler, pageSize,
                            LoadingFooter.State.Loading, null);
                }
            }
        };
        // 添加滚动事件
        recycler.addOnScrollListener(mScrollListener);
        // Creates the header and its avatar views now, so initData and the callbacks can use
        // slideshowView and the avatars.
        setHeadView();
    }

    /**
     * 设置首页头部
     */
    private void setHeadView() {
        //设置滚动图
        headerView = (LinearLayout) inflater.inflate(R.layout.view_hot_rollpic, null);
        // Every view below comes from the header layout, not the fragment layout, so they are only
        // reachable through headerView.
        ll_paylist = (LinearLayout) headerView.findViewById(R.id.ll_paylist);
        ll_incomelist = (LinearLayout) headerView.findViewById(R.id.ll_incomelist);
        slideshowView = (SlideshowView) headerView.findViewById(R.id.slideshowView);
        av_home_page_order1 = (AvatarView) headerView.findViewById(R.id.av_home_page_order1);
        av_home_page_order2 = (AvatarView) headerView.findViewById(R.id.av_home_page_order2);
        av_home_page_order3 = (AvatarView) headerView.findViewById(R.id.av_home_page_order3);
        av_home_page_order4 = (AvatarView) headerView.findViewById(R.id.av_home_page_order4);
        av_home_page_order5 = (AvatarView) headerView.findViewById(R.id.av_home_page_order5);
        av_home_page_order6 = (AvatarView) headerView.findViewById(R.id.av_home_page_order6);
        ll_paylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the income field at click time, so the list put under the "pay" key is
                // whatever focusCallback last assigned. The shared bundle also keeps any keys put
                // in by earlier clicks.
                bundle.putParcelableArrayList("pay", (ArrayList<? extends Parcelable>) income);
                UIHelper.showPayList(getActivity(), bundle);
            }
        });
        ll_incomelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current pay field under the "income" key; like the handler above, it
                // reads the list only when clicked.
                bundle.putParcelableArrayList("income", (ArrayList<? extends Parcelable>) pay);
                UIHelper.showIncomeList(getActivity(), bundle);
            }
        });
        // All six avatars send their clicks to this fragment's onClick below.
        av_home_page_order1.setOnClickListener(this);
        av_home_page_order2.setOnClickListener(this);
        av_home_page_order3.setOnClickListener(this);
        av_home_page_order4.setOnClickListener(this);
        av_home_page_order5.setOnClickListener(this);
        av_home_page_order6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Avatars 1 to 3, which fillIncome fills, open the pay list with the income list; avatars
        // 4 to 6, which fillPay fills, open the income list with the pay list. These are the same
        // keys and screens as the ll_paylist and ll_incomelist handlers. Any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.av_home_page_order1:
            case R.id.av_home_page_order2:
            case R.id.av_home_page_order3:
                bundle.putParcelableArrayList("pay", (ArrayList<? extends Parcelable>) income);
                UIHelper.showPayList(getActivity(), bundle);
                break;
            case R.id.av_home_page_order4:
            case R.id.av_home_page_order5:
            case R.id.av_home_page_order6:
                bundle.putParcelableArrayList("income", (ArrayList<? extends Parcelable>) pay);
                UIHelper.showIncomeList(getActivity(), bundle);
                break;
        }
    }

    @Override
    public void initData() {
        // Starts three loads that do not wait for each other: the user page for the current page
        // and rid, the slideshow, and the rankings. On a pull-to-refresh, page is already 0 here.
        PhoneLiveApi.getIndexHotUserList(callback, rid, AppContext.getInstance().getLoginUid(), page);
        slideshowView.initData();
        PhoneLiveApi.getFocus(focusCallback);
    }

    /**
     * 设置支出榜
     */
    private void fillPay() {
        // Fills avatars 4 to 6 from the first up to three pay entries. For example, five entries
        // show the first three, and two entries set only avatars 4 and 5, leaving avatar 6 as it
        // was. An empty list changes nothing.
        if (pay.size() >= 3) {
            av_home_page_order4.setAvatarUrl(pay.get(0).getPortrait());
            av_home_page_order5.setAvatarUrl(pay.get(1).getPortrait());
            av_home_page_order6.setAvatarUrl(pay.get(2).getPortrait());
        } else if (pay.size() == 1) {
            av_home_page_order4.setAvatarUrl(pay.get(0).getPortrait());
        } else if (pay.size() == 2) {
            av_home_page_order4.setAvatarUrl(pay.get(0).getPortrait());
            av_home_page_order5.setAvatarUrl(pay.get(1).getPortrait());
        }
    }

    /**
     * 设置收入榜
     */
    private void fillIncome() {
        // Same as fillPay, but fills avatars 1 to 3 from income.
        if (income.size() >= 3) {
            av_home_page_order1.setAvatarUrl(income.get(0).getPortrait());
            av_home_page_order2.setAvatarUrl(income.get(1).getPortrait());
            av_home_page_order3.setAvatarUrl(income.get(2).getPortrait());
        } else if (income.size() == 1) {
            av_home_page_order1.setAvatarUrl(income.get(0).getPortrait());
        } else if (income.size() == 2) {
            av_home_page_order1.setAvatarUrl(income.get(0).getPortrait());
            av_home_page_order2.setAvatarUrl(income.get(1).getPortrait());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; the callbacks below return when they are null because a
        // response can arrive after this.
        ButterKnife.reset(this);
    }


    private StringCallback focusCallback = new StringCallback() {
        // Errors are ignored, so the rankings keep whatever was shown before.
        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(String response) {
            if (response != null) {
                String res = ApiUtils.checkIsSuccess(response);
                try {
                    // focusBean is a field, so if parsing fails on a later response it keeps the
                    // bean from an earlier response, and the code below fills the avatars from
                    // that bean again.
                    focusBean = new Gson().fromJson(res, FocusBean.class);
                } catch (JsonSyntaxException e) {
                    LogUtil.e(TAG,"热门页面返回数据info为空");
                }
                if (focusBean != null) {
                    //设置支出
                    if (focusBean.getPay() != null && focusBean.getPay().size() > 0) {
                        pay = focusBean.getPay();
                        fillPay();
                    }
                    //设置收入
                    if (focusBean.getIncome() != null && focusBean.getIncome().size() > 0) {
                        income = focusBean.getIncome();
                        fillIncome();
                    }
                } else {
                    LogUtil.e(TAG,"热门页面返回数据info为空");
                }
            }
        }
    };

    private StringCallback callback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e) {
            // Turns off the spinner first, since that is safe even after onDestroyView has nulled
            // the injected views.
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // recycler is null once onDestroyView has reset the views, and a response can still
            // arrive after that.
            if (recycler == null) {
                return;
            }
            // 第一页数据为空
            if (page == 0) {
                // A failed first page shows the no-data layout in place of the list.
                llNoData.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                // 这一页没有加载，下次重新加载
                page--;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler, pageSize,
                        LoadingFooter.State.NetWorkError, null);
            }
        }

        @Override
        public void onResponse(String s) {
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            if (recycler == null) {
                return;
            }

            // The checked result is parsed as a JSON array of users; a null or empty string goes
            // to the else branch further down.
            String res = ApiUtils.checkIsSuccess(s, getActivity());
            if (res != null && !"".equals(res)) {
                try {
                    JSONArray resJa = new JSONArray(res);
                    if (resJa.length() > 0) {
                        // Clearing happens only when the new first page has items, so a refresh
                        // replaces the list, while later pages append to it. For example, 20 users
                        // on page 0 and 20 on page 1 leave 40 in data.
                        if (page == 0) {
                            data.clear();
                        }
                        for (int i = 0; i < resJa.length(); i++) {
                            // Each array element is turned back into text and parsed by Gson into
                            // a UserBean.
                            UserBean user = new Gson().fromJson(resJa.getJSONObject(i).toString(), UserBean.class);
                            data.add(user);
                        }
                        // Allows onLoadNextPage to ask for further pages.
                        isRefresh = true;
                        // data.get(0) is the first user of the whole list, not of this page, so
                        // after later pages are appended the rid sent with the next request stays
                        // that first user's rid.
                        rid = data.get(0).getRid();
                        adapter.setData(data);
                        if (headerView == null) {
                            setHeadView();
                        }
                        // The header is attached on every response that reaches this point,
                        // whether or not it has items.
                        RecyclerViewUtils.setHeaderView(recycler, headerView);
                        llNoData.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                    } else {
                        if (page == 0) {
                            // An empty first page leaves data holding one UserBean with id 0, so
                            // the adapter still has one item. isRefresh is not set here, so after
                            // a refresh no further pages are asked for.
                            data.clear();
                            	/*设置默认数据--验错--*/
                            UserBean user = new UserBean();
                            user.setId(0);
                            data.add(user);
                            adapter.setData(data);
                            if (headerView == null) {
                                setHeadView();
                            }
                            RecyclerViewUtils.setHeaderView(recycler, headerView);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            // data is not empty here: page only rises above 0 through
                            // onLoadNextPage, which needs isRefresh, and isRefresh is set only
                            // after a non-empty page was added. page is not rolled back.
                            rid = data.get(0).getRid();
                            if (headerView == null) {
                                setHeadView();
                            }
                            RecyclerViewUtils.setHeaderView(recycler, headerView);
                            // Marks the end of the list in the footer.
                            RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler, pageSize,
                                    LoadingFooter.State.TheEnd, null);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed array is only printed, so data, the footer and visibility stay
                    // as they were.
                    e.printStackTrace();
                }
            } else {
                // A null or empty result is handled like an empty array: the first page gets the
                // placeholder user, and a later page marks the footer as the end.
                if (page == 0) {
                    data.clear();
                	/*设置默认数据--验错--*/
                    UserBean user = new UserBean();
                    user.setId(0);
                    data.add(user);
                    adapter.setData(data);
                    if (headerView == null) {
                        setHeadView();
                    }
                    RecyclerViewUtils.setHeaderView(recycler, headerView);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    if (headerView == null) {
                        setHeadView();
                    }
                    RecyclerViewUtils.setHeaderView(recycler, headerView);
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler, pageSize,
                            LoadingFooter.State.TheEnd, null);
                }
                // After an empty or failed result, scrolling to the end no longer calls
                // onLoadNextPage, until a pull-to-refresh adds the listener back.
                recycler.removeOnScrollListener(mScrollListener);
            }
        }
    };
}
