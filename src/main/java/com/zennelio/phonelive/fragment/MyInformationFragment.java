/*
 * Shows the logged-in user's own profile page: header counts, the coin and vote balances, a feed
 * of the user's dynamics that can be viewed as a grid or a list, and a list of favourites. Each
 * data set is first drawn from a per-user CacheUtils string, keyed by a prefix plus the login uid,
 * and then requested from PhoneLiveApi. The callbacks write the fresh JSON back to the cache and
 * rebuild the views. The dynamics and favourites arrays are parsed into two lists that are never
 * replaced, so the adapters wrapping them stay valid across refreshes. A broadcast receiver and
 * the chat client's unread count control the chat badge.
 */
package com.zennelio.phonelive.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.adapter.MyDynamicGVAdapter;
import com.zennelio.phonelive.adapter.MyDynamicLVAdapter;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseFragment;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.cache.CacheUtils;
import com.zennelio.phonelive.model.Notifier;
import com.zennelio.phonelive.utils.LogUtil;
import com.zennelio.phonelive.utils.MathTransforUtils;
import com.zennelio.phonelive.utils.StringUtils;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.GridViewForScrollView;
import com.zennelio.phonelive.widget.ListViewForScrollView;
import com.zennelio.phonelive.widget.LoadUrlImageView;
import com.zennelio.phonelive.widget.PullToRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements OnClickListener itself, so every clickable view registered in initView is routed
 * through the single id switch in onClick.
 */
public class MyInformationFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.iv_avatar)
    AvatarView mIvAvatar;
    @InjectView(R.id.tv_name)
    TextView mTvName;

    @InjectView(R.id.img_mystate)
    ImageView img_mystate;
    @InjectView(R.id.img_state_single)
    ImageView img_state_single;
    @InjectView(R.id.img_store)
    ImageView img_store;
    @InjectView(R.id.gv_mystate)
    GridViewForScrollView gv_mystate;
    @InjectView(R.id.lv_mystate)
    ListViewForScrollView lv_mystate;
    @InjectView(R.id.lv_mystore)
    ListViewForScrollView lv_mystore;
    @InjectView(R.id.tv_info_u_follow_num)
    TextView mFollowNum;
    @InjectView(R.id.tv_info_u_fans_num)
    TextView mFansNum;
    @InjectView(R.id.tv_info_u_live_num)
    TextView tv_info_u_live_num;
    @InjectView(R.id.rl_info_order_btn)
    TextView rl_info_order_btn;
    @InjectView(R.id.tv_user_id)
    TextView tv_user_id;

    @InjectView(R.id.tv_my_account)
    TextView tv_my_account;
    @InjectView(R.id.tv_my_profit)
    TextView tv_my_profit;
    @InjectView(R.id.tv_my_level)
    TextView tv_my_level;
    @InjectView(R.id.iv_info_private_core)
    RelativeLayout mPrivateCore;
    /**
     * Holds the most recently parsed profile, taken from the cache or from the server. It stays
     * null until one arrives, which fillPager checks before touching any view.
     */
    private UserBean mInfo;
    @InjectView(R.id.ll_myDynamic_noData)
    LinearLayout ll_myDynamic_noData;
    @InjectView(R.id.ll_myDynamic_loading_animation)
    LinearLayout ll_myDynamic_loading_animation;
    @InjectView(R.id.main_pull_refresh_view)
    PullToRefreshLayout main_pull_refresh_view;

    /**
     * Filled and emptied only in place, never reassigned, because the grid adapter and the list
     * adapter both hold this same list reference.
     */
    private List<AttentionUserBean> mActiveInfoList = new ArrayList<>();
    private List<AttentionUserBean> mStoreInfoList = new ArrayList<>();
    private MyDynamicLVAdapter myDynamicLVAdapter;
    private MyStoreLVAdapter myStoreLVAdapter;
    private MyDynamicGVAdapter myDynamicGVAdapter;
    private String TAG = "MyInformationFragment";
    /**
     * One page index shared by both load-more requests: onRefresh resets it to 0 and onLoadMore
     * adds 1 before requesting dynamics and favourites with it.
     */
    private int page = 0;
    /**
     * The inflated root view, kept so startAnim and stopAnim can look up the loading indicator
     * after onCreateView has returned.
     */
    private View view;
    @InjectView(R.id.tv_chat_num)
    TextView tv_chat_num;
    private int unreadMsgCount = 0;
    /**
     * Created once and reused, so that onDestroy unregisters the same instance that was
     * registered.
     */
    private BroadcastReceiver unreadMsgReceiver;

    /**
     * 注册聊天消息的广播
     */
    private void initBroadCast() {
        IntentFilter cmdFilter = new IntentFilter(Notifier.ACTION_NEW_MESSAGE);
        // The lazy creation means a repeated call registers the existing instance again instead of
        // building a second receiver.
        if (unreadMsgReceiver == null) {
            unreadMsgReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only ever shows the badge; hiding it happens in unreadMsgShow, which runs on
                    // resume when the unread count is zero.
                    tv_chat_num.setVisibility(View.VISIBLE); //接收到广播,显示提示
                }
            };
        }
        getContext().registerReceiver(unreadMsgReceiver, cmdFilter);  //注册广播
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_own_info, container, false);
        // Must come before any use of the annotated fields; the very next line already
        // dereferences main_pull_refresh_view.
        ButterKnife.inject(this, view);
        main_pull_refresh_view.setOnRefreshListener(new MyListener());

        // initView runs before initData because initData can call fillPager and showPager from the
        // cache, and those need the tab state and listeners already in place.
        initView(view);
        initData();
        //注册广播
        initBroadCast();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Issues the same profile request that initData already sent, but only when a user is
        // logged in.
        requestData(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Requests the profile again on every resume, so balances changed on other screens show up
        // when the user returns here.
        sendRequestData();

        super.onResume();
        // Runs after super.onResume so the badge reflects the current unread total, which may have
        // fallen to zero while the fragment was hidden.
        unreadMsgShow();
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the fragment is destroyed before initBroadCast ever
        // ran, for example when no view was created.
        if (unreadMsgReceiver != null) {
            getContext().unregisterReceiver(unreadMsgReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void initView(View view) {
        // These rows are looked up by id instead of injected, so they only gain click handling
        // through these lines.
        view.findViewById(R.id.ll_live).setOnClickListener(this);
        view.findViewById(R.id.ll_following).setOnClickListener(this);
        view.findViewById(R.id.ll_fans).setOnClickListener(this);
        view.findViewById(R.id.ll_profit).setOnClickListener(this);
        view.findViewById(R.id.img_setting).setOnClickListener(this);
        view.findViewById(R.id.ll_level).setOnClickListener(this);
        view.findViewById(R.id.ll_diamonds).setOnClickListener(this);
        view.findViewById(R.id.rl_info_order_btn).setOnClickListener(this);

        mIvAvatar.setOnClickListener(this);

        img_mystate.setOnClickListener(this);
        img_state_single.setOnClickListener(this);
        mPrivateCore.setOnClickListener(this);
        img_store.setOnClickListener(this);

        // Starts on the grid tab: the grid icon is marked selected and both list views are hidden,
        // which leaves the grid as the only visible feed.
        img_mystate.setSelected(true);
        lv_mystate.setVisibility(View.GONE);
        lv_mystore.setVisibility(View.GONE);
    }

    public void unreadMsgShow() {
        // Total unread messages across all chat conversations; the badge is visible only when this
        // is above 0.
        unreadMsgCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        if (unreadMsgCount > 0) {
            tv_chat_num.setVisibility(View.VISIBLE);
        } else {
            tv_chat_num.setVisibility(View.GONE);
        }
    }

    void startAnim() {
        // Resolved from the stored root view on every call, so it must not run before onCreateView
        // has assigned view.
        view.findViewById(R.id.avloadingIndicatorView).setVisibility(View.VISIBLE);
    }

    void stopAnim() {
        view.findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
    }

    @Override
    protected void requestData(boolean refresh) {
        //发送数据
        if (AppContext.getInstance().isLogin()) {
            sendRequestData();
        }
    }

    /**
     * 服务端请求用户个人信息
     */
    private void sendRequestData() {
        // The uid and token come from the current login in AppContext; the response is handled by
        // stringCallback below.
        int uid = AppContext.getInstance().getLoginUid();
        String token = AppContext.getInstance().getToken();
        PhoneLiveApi.getMyUserInfo(uid, token, stringCallback);
    }

    /**
     * Errors are ignored, so any profile already drawn from the cache stays on screen when the
     * request fails.
     */
    StringCallback stringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(String s) {
            // The response can arrive after the fragment has been detached; without an activity,
            // neither the cache write nor the helper calls below have a context.
            if (getActivity() == null) {
                return;
            }
            // A non-null result is treated as the profile JSON; null leads only to a log line and
            // leaves the screen unchanged.
            String res = ApiUtils.checkIsSuccess(s, getActivity());
            if (res != null) {
                //访问服务器:进入"我的信息"界面,缓存设置myinfofrag
                CacheUtils.putString(getActivity(), "myinfofrag" + AppContext.getInstance().getLoginUid(), res);
                mInfo = new Gson().fromJson(res, UserBean.class);
                // Updating the shared login user keeps the votes and coin values that onClick
                // passes to the profit and diamonds screens in step with what is displayed here.
                AppContext.getInstance().updateUserInfo(mInfo);
                fillPager();
            } else {
                LogUtil.e(TAG, "onResponse==null");
            }
        }
    };

    /**
     * "我的信息"界面个人资料的缓存key
     */
    private String getCacheKey() {
        return "my_information" + AppContext.getInstance().getLoginUid();
    }

    /**
     * Writes mInfo into the header. An empty avatar string falls back to a bundled drawable, and
     * an empty nickname leaves the previous text untouched.
     */
    private void fillPager() {
        if (mInfo != null) {
            if (!"".equals(mInfo.getAvatar())) {
                mIvAvatar.setAvatarUrl(mInfo.getAvatar());
            } else {
                mIvAvatar.setImage(R.drawable.null_blacklist);
            }

            if (!"".equals(mInfo.getUser_nicename())) {
                mTvName.setText(mInfo.getUser_nicename());
            }
            tv_user_id.setText(String.valueOf(mInfo.getOkid()));
            mFollowNum.setText("" + mInfo.getAttentionnum());
            mFansNum.setText("" + mInfo.getFansnum());
            tv_info_u_live_num.setText("" + mInfo.getMcnt());
            String coin = mInfo.getCoin();
            // "".equals(null) is false, so a null coin passes the first test and is caught by the
            // second; both null and empty show "0.00".
            if (!"".equals(coin) && coin != null) {
                float coinNum = Float.valueOf(coin);
                // Values above 10000 are shown in units of ten thousand with two decimals: "12345"
                // becomes 1.2345, shown as "1.23万", and "25000" becomes "2.50万". Exactly 10000 is
                // not greater, so it takes the next branch; zero and negative values show "0.00".
                if (coinNum > 10000) {
                    DecimalFormat df = new DecimalFormat("###.00");
                    tv_my_account.setText(df.format(coinNum / 10000) + "万");
                } else if (coinNum > 0){
                    String coinStr = MathTransforUtils.keepTwoDecimal(Float.valueOf(coin));
                    tv_my_account.setText(coinStr);
                } else {
                    tv_my_account.setText("0.00");
                }
            } else {
                tv_my_account.setText("0.00");
            }

            // Votes follow exactly the same null, empty, ten-thousand and zero rules as coin, but
            // feed the profit text.
            String votes = mInfo.getVotes();
            if (!"".equals(votes) && votes != null) {
                float votesNum = Float.valueOf(votes);
                if (votesNum > 10000) {
                    DecimalFormat df = new DecimalFormat("###.00");
                    tv_my_profit.setText(df.format(votesNum / 10000) + "万");
                } else if (votesNum > 0) {
                    String votesStr = MathTransforUtils.keepTwoDecimal(Float.valueOf(votes));
                    tv_my_profit.setText(votesStr);
                } else {
                    tv_my_profit.setText("0.00");
                }
            } else {
                tv_my_profit.setText("0.00");
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each case maps a clicked view id to a screen or tab switch; ids that match no case fall
        // to default and do nothing.
        int id = v.getId();
        switch (id) {
            case R.id.iv_info_private_core://核心管理员
                UIHelper.showPrivateChatSimple(getActivity(), AppContext.getInstance().getLoginUid());
                break;
            case R.id.ll_fans://粉丝
                UIHelper.showFansActivity(getActivity(), AppContext.getInstance().getLoginUid());
                break;
            case R.id.img_mystate://我的动态--GridView
                clickMyGV();
                break;
            case R.id.img_state_single://我的动态--ListView
                clickMyLV();
                break;
            case R.id.img_store://我的收藏
                clickMyStore();
                break;
            case R.id.tv_click_refresh://点击刷新--我的动态
                AppContext.showToastAppMsg(getActivity(), "点击刷新...");
                break;
            case R.id.iv_hot_private_chat://私聊
                int uid = AppContext.getInstance().getLoginUid();
                // Opens the chat only for a positive login uid, so it does nothing when no user id
                // is set.
                if (uid > 0) {
                    UIHelper.showPrivateChatSimple(getActivity(), uid);
                }
                break;
            case R.id.ll_profit://收益
                // Both values are read from AppContext's login user, which stringCallback
                // refreshes through updateUserInfo.
                Bundle pBundle = new Bundle();
                pBundle.putString("votes", AppContext.getInstance().getLoginUser().getVotes());
                String diamonds = AppContext.getInstance().getLoginUser().getCoin();
                pBundle.putString("diamonds", diamonds);
                UIHelper.showProfitActivity(getActivity(), pBundle);
                break;
            case R.id.ll_level://等级
                UIHelper.showLevel(getActivity(), AppContext.getInstance().getLoginUid());
                break;
            case R.id.ll_diamonds://钻石
                Bundle dBundle = new Bundle();
                dBundle.putString("diamonds", AppContext.getInstance().getLoginUser().getCoin());
                UIHelper.showMyDiamonds(getActivity(), dBundle);
                break;
            case R.id.ll_following://关注
                UIHelper.showAttentionActivity(getActivity(), AppContext.getInstance().getLoginUid());
                break;
            case R.id.img_setting://"我的信息"-进入设置界面
                UIHelper.showMySetting(getActivity());
                break;
            case R.id.iv_avatar://"我的信息"-头像--用户详情界面
                UIHelper.showMyInfoDetailActivity(getActivity());
                break;
            case R.id.rl_info_order_btn://我的资料界面的订单
                UIHelper.showDedicateOrderActivity(getActivity(), AppContext.getInstance().getLoginUid());
                break;
            default:
                break;
        }
    }

    /**
     * Shows the grid tab. The spinner is stopped only if dynamics are already loaded; otherwise it
     * keeps running and the shared no-data panel is shown beside it. The grid and list tabs both
     * read mActiveInfoList.
     */
    private void clickMyGV() {
        if (mActiveInfoList.size() > 0) {
            stopAnim();
        }
        if (mActiveInfoList.size() < 1) {
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
        } else {
            ll_myDynamic_noData.setVisibility(View.GONE);
        }
        img_mystate.setSelected(true);
        img_state_single.setSelected(false);
        img_store.setSelected(false);
        gv_mystate.setVisibility(View.VISIBLE);
        lv_mystate.setVisibility(View.GONE);
        lv_mystore.setVisibility(View.GONE);
    }

    /**
     * Same as clickMyGV, but makes the single-column list the visible view and marks its icon
     * selected.
     */
    private void clickMyLV() {
        if (mActiveInfoList.size() > 0) {
            stopAnim();
        }
        if (mActiveInfoList.size() < 1) {
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
        } else {
            ll_myDynamic_noData.setVisibility(View.GONE);
        }
        img_mystate.setSelected(false);
        img_state_single.setSelected(true);
        img_store.setSelected(false);
        gv_mystate.setVisibility(View.GONE);
        lv_mystate.setVisibility(View.VISIBLE);
        lv_mystore.setVisibility(View.GONE);
    }

    /**
     * Shows the favourites tab. The no-data panel reflects mStoreInfoList, and if there is no
     * cached favourites JSON the spinner starts and the panel is hidden.
     */
    private void clickMyStore() {
        if (mStoreInfoList.size() > 0) {
            stopAnim();
            ll_myDynamic_noData.setVisibility(View.GONE);
        }
        if (mStoreInfoList.size() < 1) {
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
        } else {
            ll_myDynamic_noData.setVisibility(View.GONE);
        }

        // A missing cache entry means favourites have never loaded for this uid, so a spinner is
        // shown instead of the no-data panel.
        String mystoredynamicres = CacheUtils.getString(getActivity(), "mystoredynamic"
                + AppContext.getInstance().getLoginUid());
        if (mystoredynamicres== null) {
            startAnim();//开启动画
            ll_myDynamic_noData.setVisibility(View.GONE);
        }
        img_mystate.setSelected(false);
        img_state_single.setSelected(false);
        img_store.setSelected(true);

        gv_mystate.setVisibility(View.GONE);
        lv_mystate.setVisibility(View.GONE);
        lv_mystore.setVisibility(View.VISIBLE);

        String mystoredynamicres1 = CacheUtils.getString(getActivity(), "mystoredynamic"
                + AppContext.getInstance().getLoginUid());
        // With a cached copy, the rows are drawn immediately from it; without one, they come only
        // from the server.
        if (mystoredynamicres1 == null) {
            loadMyStoreDynamic();
        } else {
            getMyStoreInfoList(mystoredynamicres1);
        }

        // A server request is always issued here, so rows drawn from the cache are replaced when
        // the response arrives.
        loadMyStoreDynamic();
    }

    /**
     * 我的信息界面的:获取我收藏的动态信息
     */
    private void loadMyStoreDynamic() {
        // Uses the shared page index, so after any load-more this requests that later page instead
        // of page 0.
        PhoneLiveApi.getStoreInfo(AppContext.getInstance().getLoginUid(), page, AppContext.getInstance()
                .getToken(), myStoreCallback);
    }

    /**
     * A failed request shows the no-data panel; a successful one caches the JSON under the same
     * key that clickMyStore and initData read.
     */
    StringCallback myStoreCallback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e) {
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(String response) {
            if (getActivity() == null) {
                return;
            }
            String res = ApiUtils.checkIsSuccess(response, getActivity());
            LogUtil.e(TAG, "我的收藏myStoreCallback onResponse() res=" + res);
            if (res != null) {
                //缓存我的收藏
                CacheUtils.putString(getActivity(), "mystoredynamic"
                        + AppContext.getInstance().getLoginUid(), res);
                getMyStoreInfoList(res);
                showMyStorePager();//显示数据
            }
        }
    };

    /**
     * Order: cached profile, then the profile request, then cached dynamics and their request,
     * then cached favourites and their request. Showing the cache first means the screen is filled
     * while the requests are pending.
     */
    @Override
    public void initData() {
        getCacheDetailInfo();
        sendRequestData();

        //我的动态GridView
        String mydynamicres = CacheUtils.getString(getActivity(), "mydynamic" + AppContext.getInstance()
                .getLoginUid());
        if (mydynamicres != null) {
            getInfoList(mydynamicres);
        }
        // loadMyDynamic decides whether to show the spinner from the list size, so it has to run
        // after the cache has been parsed into mActiveInfoList.
        loadMyDynamic();

        //我的收藏ListView
        String mystoredynamicres = CacheUtils.getString(getActivity(), "mystoredynamic"
                + AppContext.getInstance().getLoginUid());
        if (mystoredynamicres != null) {
            getMyStoreInfoList(mystoredynamicres);
        }
        loadMyStoreDynamic();
    }

    private void getCacheDetailInfo() {
        String myinfofrag = CacheUtils.getString(getActivity(), "myinfofrag"
                + AppContext.getInstance().getLoginUid());
        // Guards against a missing entry before Gson parses it; a null bean from Gson leaves mInfo
        // unchanged.
        if (myinfofrag != null && myinfofrag != "") {
            UserBean myInfoDetailBean = new Gson().fromJson(myinfofrag, UserBean.class);
            if (myInfoDetailBean != null) {
                mInfo = myInfoDetailBean;
                fillPager();
            }
        }
    }

    /**
     * 初始我的收藏数据列表
     */
    private void getMyStoreInfoList(String res) {
        try {
            // The array is parsed before clear, so text that is not a JSON array throws here and
            // the previous list is kept as it was.
            JSONArray resUserListJsonArr = new JSONArray(res);
            Gson g = new Gson();
            mStoreInfoList.clear();
            for (int i = 0; i < resUserListJsonArr.length(); i++) {
                // Each element is taken back as JSON text and mapped by Gson onto
                // AttentionUserBean.
                mStoreInfoList.add(g.fromJson(resUserListJsonArr.getString(i),
                        AttentionUserBean.class));
            }
            showMyStorePager();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 对我收藏的数据列表加载更多
     */
    private void getMoreMyStoreInfoList(String res) {
        try {
            JSONArray resUserListJsonArr = new JSONArray(res);
            Gson g = new Gson();
            for (int i = 0; i < resUserListJsonArr.length(); i++) {
                mStoreInfoList.add(g.fromJson(resUserListJsonArr.getString(i),
                        AttentionUserBean.class));
            }
            showMyStorePager();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示我收藏的动态ListView视图
     */
    private void showMyStorePager() {
        // A non-empty list gets a new adapter over the same list. An empty list only notifies the
        // existing adapter, so rows that were cleared disappear; the no-data panel is not changed
        // in that case.
        if (mStoreInfoList.size() > 0) {
            myStoreLVAdapter = new MyStoreLVAdapter(getActivity(), mStoreInfoList);
            lv_mystore.setAdapter(myStoreLVAdapter);
            ll_myDynamic_noData.setVisibility(View.GONE);
        } else if (myStoreLVAdapter != null) {
            myStoreLVAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 服务端请求我的动态列表信息的回调
     */
    StringCallback myDynamicCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            stopAnim();
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(String response) {
            if (getActivity() == null) {
                return;
            }
            String res = ApiUtils.checkIsSuccess(response, getActivity());

            if (res == null) {
                UIHelper.showLoginSelectActivity(getActivity(), null);
                getActivity().finish();
            } else {
                //缓存我的动态
                CacheUtils.putString(getActivity(), "mydynamic" + AppContext.getInstance().getLoginUid(), res);
                getInfoList(res);
            }
        }
    };

    private void loadMyDynamic() {
        // The spinner is shown only when nothing was drawn from the cache; the request always asks
        // for page 0.
        if (mActiveInfoList.size() < 1) {
            startAnim();//开启动画
            ll_myDynamic_noData.setVisibility(View.GONE);
        }
        PhoneLiveApi.getActiveInfo(AppContext.getInstance().getLoginUid(), 0, myDynamicCallback);
    }

    /**
     * 显示我的动态GridView列表
     */
    private void showPager() {
        // Builds fresh grid and list adapters over the one mActiveInfoList each time, so both tabs
        // always show the same items.
        if (mActiveInfoList.size() > 0) {
            myDynamicGVAdapter = new MyDynamicGVAdapter(mActiveInfoList, getActivity());
            myDynamicLVAdapter = new MyDynamicLVAdapter(getActivity(), mActiveInfoList, "1");
            //将列表与适配器绑定
            gv_mystate.setAdapter(myDynamicGVAdapter);
            lv_mystate.setAdapter(myDynamicLVAdapter);
            ll_myDynamic_noData.setVisibility(View.GONE);
            stopAnim();//关闭动画
        } else {
            // 列表已清空，通知绑定它的适配器
            if (myDynamicLVAdapter != null) {
                myDynamicGVAdapter.notifyDataSetChanged();
                myDynamicLVAdapter.notifyDataSetChanged();
            }
            stopAnim();//关闭动画
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Replaces the dynamics in place, keeping the list instance the adapters hold; invalid JSON is
     * logged and leaves the list untouched.
     */
    private void getInfoList(String res) {
        try {
            JSONArray resUserListJsonArr = new JSONArray(res);
            Gson g = new Gson();
            mActiveInfoList.clear();
            for (int i = 0; i < resUserListJsonArr.length(); i++) {
                mActiveInfoList.add(g.fromJson(resUserListJsonArr.getString(i),
                        AttentionUserBean.class));
            }
            showPager();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载更过多的我的动态信息
     */
    private void getMoreInfoList(String res) {
        try {
            JSONArray resUserListJsonArr = new JSONArray(res);
            Gson g = new Gson();
            for (int i = 0; i < resUserListJsonArr.length(); i++) {
                mActiveInfoList.add(g.fromJson(resUserListJsonArr.getString(i),
                        AttentionUserBean.class));
            }
            showPager();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // ------------------------------------------------------------------------
    /**
     * 适配器，用于填充我收藏的动态
     */
    class MyStoreLVAdapter extends BaseAdapter {
        private List<AttentionUserBean> UserList;
        private Activity mActivity;

        public MyStoreLVAdapter(Activity mActivity, List<AttentionUserBean> list) {
            this.UserList = list;
            this.mActivity = mActivity;
        }

        @Override
        public int getCount() {
            return UserList.size();
        }

        @Override
        public Object getItem(int position) {
            return UserList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are not stable across changes to the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and looks up child views only for new rows; recycled rows get their cached
            // holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(AppContext.getInstance(), R.layout.my_dynamic_lv_item, null);
                viewHolder = new ViewHolder();
                viewHolder.my_icon = (AvatarView) convertView.findViewById(R.id.av_my_icon);
                viewHolder.dynamic_pic = (LoadUrlImageView) convertView.findViewById(R.id.iv_dynamic_pic_content);
                viewHolder.nick_name = (TextView) convertView.findViewById(R.id.tv_my_nickname);
                viewHolder.publish_time = (TextView) convertView.findViewById(R.id.tv_publish_time);
                viewHolder.dynamic_desc = (TextView) convertView.findViewById(R.id.tv_dynamic_desc);
                viewHolder.favor_count = (TextView) convertView.findViewById(R.id.tv_count_favor);
                viewHolder.comment_count = (TextView) convertView.findViewById(R.id.tv_count_comment);
                viewHolder.scan_time = (TextView) convertView.findViewById(R.id.tv_scan_time);
                viewHolder.tv_count_desc = (TextView) convertView.findViewById(R.id.tv_count_desc);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final AttentionUserBean userInfoBean = UserList.get(position);
            viewHolder.my_icon.setAvatarUrl(userInfoBean.getPortrait());
            viewHolder.dynamic_pic.setImageLoadUrl(userInfoBean.getDefault_image());

            viewHolder.nick_name.setText(userInfoBean.getNickname());
            viewHolder.publish_time.setText(userInfoBean.getAdd_time());
            // Descriptions are decoded with StringUtils.getDecodeString, and a null description
            // sets an empty string so a recycled row does not keep earlier text.
            if (userInfoBean.getDescription() != null) {
                viewHolder.dynamic_desc.setText(StringUtils.getDecodeString(userInfoBean.getDescription()));
            } else {
                viewHolder.dynamic_desc.setText("");
            }
            viewHolder.favor_count.setText(userInfoBean.getFav());
            viewHolder.comment_count.setText(userInfoBean.getComment());
            // The view-count time and its label are always hidden in this favourites list.
            viewHolder.scan_time.setVisibility(View.GONE);
            viewHolder.tv_count_desc.setVisibility(View.GONE);
            //动态图片点击事件,进入动态详情
            viewHolder.dynamic_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ACTION", 2);
                    bundle.putSerializable("infoBean", userInfoBean);
                    UIHelper.showStateDetialActivity(mActivity, bundle);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            public AvatarView my_icon;
            public LoadUrlImageView dynamic_pic;
            public TextView nick_name;//昵称
            public TextView publish_time;//发布时间
            public TextView dynamic_desc;//动态内容描述
            public TextView favor_count;//点赞数
            public TextView comment_count;//评论数
            public TextView scan_time;//浏览时间
            public TextView tv_count_desc;//点赞数描述
        }
    }

    /**
     * Pull-to-refresh reloads page 0 of both lists; load-more fetches the next page of both with a
     * single page increment.
     */
    private class MyListener implements PullToRefreshLayout.OnRefreshListener {


        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Both lists are emptied in place and their adapters notified, so the views are blank
            // until the page-0 responses refill them.
            if (mActiveInfoList != null) {
                mActiveInfoList.clear();
            }
            if (mStoreInfoList != null) {
                mStoreInfoList.clear();
            }
            // 列表已清空，通知绑定它们的适配器
            if (myDynamicLVAdapter != null) {
                myDynamicGVAdapter.notifyDataSetChanged();
                myDynamicLVAdapter.notifyDataSetChanged();
            }
            if (myStoreLVAdapter != null) {
                myStoreLVAdapter.notifyDataSetChanged();
            }
            // Resetting to 0 means the next load-more asks for page 1 of both lists.
            page = 0;
            PhoneLiveApi.getActiveInfo(AppContext.getInstance().getLoginUid(), page, myDynamicCallback);
            PhoneLiveApi.getStoreInfo(AppContext.getInstance().getLoginUid(), page, AppContext.getInstance()
                    .getToken(), myStoreCallback);
            // The Handler binds to the current thread's Looper and ends the refresh indicator 500
            // ms later, whether or not the responses have come in.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    main_pull_refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }.sendEmptyMessageDelayed(0, 500);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            StringCallback myDynamicLoadMoreCallback = new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    String res = ApiUtils.checkIsSuccess(response, getActivity());
                    // An empty page "[]" is skipped, so nothing is redrawn; page has still
                    // advanced by one.
                    if (res != null && !"[]".equals(res)) {
                        getMoreInfoList(res);
                    }
                }
            };

            // Incremented once and shared, so dynamics and favourites always request the same page
            // number.
            page++;
            /*-----------------进行更多数据访问-----------------*/
            PhoneLiveApi.getActiveInfo(AppContext.getInstance().getLoginUid(), page,
                    myDynamicLoadMoreCallback);

            StringCallback mStoreLoadMoreCallback = new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    String res = ApiUtils.checkIsSuccess(response, getActivity());
                    if (res != null && !"[]".equals(res)) {
                        getMoreMyStoreInfoList(res);
                    }
                }
            };
            PhoneLiveApi.getStoreInfo(AppContext.getInstance().getLoginUid(), page,
                    AppContext.getInstance().getToken(), mStoreLoadMoreCallback);
            // 显示完成信息
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    main_pull_refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }
}
