/*
 * Shows the profile of the user whose id arrives in the intent extra "uid" (kept in ucuid). The
 * top part is a header with name, avatar, counts and follow/black state. Below it, three tabs show
 * two paged lists: the user's dynamics, as a grid or a list, and stored items. Each part is first
 * filled from a CacheUtils entry keyed by ucuid ("other", "mylv", "mystore"), then from
 * PhoneLiveApi, whose callbacks rewrite the cache and rebuild the shown data. One page counter is
 * shared by both lists: pull-to-refresh resets it to 0 and replaces the lists, while load-more
 * increments it and appends.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.adapter.MyDynamicGVAdapter;
import com.zennelio.phonelive.adapter.MyDynamicLVAdapter;
import com.zennelio.phonelive.adapter.MyStoreLVAdapter;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.AttentionUserBean;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.bean.UserInfoBean;
import com.zennelio.phonelive.cache.CacheUtils;
import com.zennelio.phonelive.utils.LogUtil;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;
import com.zennelio.phonelive.widget.GridViewForScrollView;
import com.zennelio.phonelive.widget.ListViewForScrollView;
import com.zennelio.phonelive.widget.PullToRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 个人中心
 */
public class HomePageActivity extends BaseActivity {
    @InjectView(R.id.av_home_page_uhead)
    AvatarView av_home_page_uhead;
    @InjectView(R.id.tv_home_page_uname)
    TextView tv_home_page_uname;
    @InjectView(R.id.tv_others_name)
    TextView tv_others_name;
    @InjectView(R.id.tv_info_u_live_num)
    TextView tv_info_u_live_num;
    @InjectView(R.id.tv_home_page_fans)
    TextView tv_home_page_fans;
    @InjectView(R.id.tv_home_page_follow)
    TextView tv_home_page_follow;
    @InjectView(R.id.tv_info_order_btn)
    TextView tv_info_order_btn;
    @InjectView(R.id.tv_home_page_id)
    TextView tv_home_page_id;
    @InjectView(R.id.img_mystate)
    ImageView img_mystate;
    @InjectView(R.id.img_state_single)
    ImageView img_state_single;
    @InjectView(R.id.img_store)
    ImageView img_store;
    @InjectView(R.id.tv_home_page_menu_follow)
    TextView mFollowState;
    @InjectView(R.id.tv_home_page_black_state)
    TextView mTvBlackState;
    @InjectView(R.id.gv_mystate)
    GridViewForScrollView gv_mystate;
    @InjectView(R.id.lv_mystate)
    ListViewForScrollView lv_mystate;
    @InjectView(R.id.lv_mystore)
    ListViewForScrollView lv_mystore;
    /**
     * One empty-state view serves all three tabs. Each callback and tab switch sets its visibility
     * from whichever list it is working on.
     */
    @InjectView(R.id.ll_myDynamic_noData)
    LinearLayout ll_myDynamic_noData;
    @InjectView(R.id.ll_myDynamic_loading_animation)
    LinearLayout ll_myDynamic_loading_animation;
    @InjectView(R.id.main_pull_refresh_view)
    PullToRefreshLayout mPullToRefreshView;
    @InjectView(R.id.loadmore_view)
    RelativeLayout loadmore_view;
    @InjectView(R.id.rl_onlive)
    RelativeLayout rl_onlive;
    @InjectView(R.id.ll_homepage_bottom)
    LinearLayout ll_homepage_bottom;

    private String TAG = "HomePageActivity";
    private MyDynamicGVAdapter myDynamicGVAdapter;
    private MyDynamicLVAdapter myDynamicLVAdapter;
    private MyStoreLVAdapter myStoreLVAdapter;
    /**
     * Id of the profile being shown, read from the "uid" extra; it is 0 when the extra is absent.
     * It keys both the requests and the three cache entries.
     */
    private int ucuid;
    /**
     * Header data. It is null until the header cache or the header response is parsed, so several
     * click paths check it before use.
     */
    private UserBean userBean;
    /**
     * Page index shared by the dynamics and store requests; 0 is the first page.
     */
    private int page = 0;//动态分页

    /**
     * getInfoList replaces the contents and getMoreInfoList appends to them. Both the grid adapter
     * and the list adapter are built from this list.
     */
    private List<AttentionUserBean> mActiveInfoList = new ArrayList<AttentionUserBean>();// 个人动态list
    /**
     * getMyStoreInfoList replaces the contents and getMoreMyStoreInfoList appends to them.
     */
    private List<AttentionUserBean> mStoreInfoList = new ArrayList<AttentionUserBean>();// 个人收藏信息list

    private boolean isattention;
    private UserInfoBean mActiveInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_others;
    }

    @Override
    public void initView() {
        // The action bar is hidden; the layout's rl_back view takes the back action, which onClick
        // handles.
        getSupportActionBar().hide();
        mPullToRefreshView.setOnRefreshListener(new MyListener());
        // The screen starts on the grid tab: its icon is selected and the other two lists are
        // hidden, matching what clickMyGV sets.
        img_mystate.setSelected(true);
        lv_mystate.setVisibility(View.GONE);
        lv_mystore.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is requested again on each resume, so counts and follow state changed on
        // other screens show up when the user returns.
        sendRequestData();
    }

    @Override
    public void initData() {

        // ucuid must be set before any request or cache key below uses it.
        ucuid = getIntent().getIntExtra("uid", 0);
        LogUtil.e(TAG, "initData()==" + ucuid);
        sendRequestData();

        // Cached header, dynamics and store JSON are shown first. The requests that follow
        // overwrite both the screen and the cache when they succeed.
        getCacheDetailInfo();
        String mydynamicres = CacheUtils.getString(this, "mylv" + ucuid);
        // When no cached string comes back, the list stays empty, so loadMyDynamic below starts
        // the spinner.
        if (mydynamicres != null) {
            getInfoList(mydynamicres);
        }
        loadMyDynamic();

        String mystoredynamicres = CacheUtils.getString(this, "mystore" + ucuid);
        if (mystoredynamicres != null) {
            getMyStoreInfoList(mystoredynamicres);
        }
        loadMyStoreDynamic();

        // Follow state and black state are requested separately from the header, and both
        // callbacks only update labels.
        followUserOralready();
        //  判断是否已经拉黑
        showIsBlack();
    }

    /**
     * Sets the black label to the relieve text only when the result is "1"; any other result, or
     * an error, leaves the label as it is. userBean's isblack value is not changed here, so the
     * toggle in onClick still goes by the header's value.
     */
    private void showIsBlack() {
        StringCallback isBlackCallBack = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                String s = ApiUtils.checkIsSuccess(response);
                if ("1".equals(s)) {
                    mTvBlackState.setText(getString(R.string.relieveblack));
                }
            }
        };
        PhoneLiveApi.showIsBlack(AppContext.getInstance().getLoginUid(), ucuid, isBlackCallBack);
    }


    /**
     * First-page store callback, used by initData, clickMyStore and refresh. An error shows the
     * shared empty-state view.
     */
    StringCallback myStoreCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(String response) {
            // A non-null result is cached raw under "mystore"+ucuid and then parsed to replace
            // mStoreInfoList. A null result changes nothing.
            String res = ApiUtils.checkIsSuccess(response, HomePageActivity.this);
            Log.e(TAG, "收藏的数据" + res);
            if (res != null) {
                //缓存数据 用户下次启动app显示。
                CacheUtils.putString(HomePageActivity.this, "mystore" + ucuid, res);
                //更新UI和数据集合
                getMyStoreInfoList(res);
                showMyStorePager();
            }
        }
    };

    private void loadMyStoreDynamic() {
        // Requests the store list at the current page, sending the login token with it, which the
        // dynamics request does not do.
        PhoneLiveApi.getStoreInfo(ucuid, page, AppContext.getInstance().getToken(), myStoreCallback);
    }

    /**
     * Replacing parse for store items: each array element is read as a string and converted to an
     * AttentionUserBean with Gson.
     */
    private void getMyStoreInfoList(String res) {

        try {
            Log.e(TAG, "缓存的收藏的数据" + res);
            JSONArray resUserListJsonArr = new JSONArray(res);
            // clear runs only after the array is built. Text that is not a JSON array therefore
            // throws first and leaves the previous list in place.
            mStoreInfoList.clear();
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
     * Same parse as getMyStoreInfoList, but it appends, so a load-more page adds to the list.
     * Example: 10 items already shown plus a page of 10 gives 20 rows.
     */
    private void getMoreMyStoreInfoList(String res) {

        try {
            Log.e(TAG, "缓存的收藏的数据" + res);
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
     * A new adapter is built on each call instead of notifying the old one. With an empty list
     * nothing happens, so the previous adapter and the empty-state view stay as they were.
     */
    private void showMyStorePager() {
        if (mStoreInfoList.size() > 0) {
            myStoreLVAdapter = new MyStoreLVAdapter(
                    this, mStoreInfoList);
            lv_mystore.setAdapter(myStoreLVAdapter);
            ll_myDynamic_noData.setVisibility(View.GONE);
        }
    }

    StringCallback myMoreStoreCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(String response) {
            String res = ApiUtils.checkIsSuccess(response, HomePageActivity.this);
            Log.e(TAG, "收藏的数据" + res);
            // A failed result or an empty page "[]" is ignored. Loading more past the end
            // therefore leaves the list untouched, while page still advances.
            if (res != null && !"[]".equals(res)) {
                //更新UI和数据集合
                getMoreMyStoreInfoList(res);
            }
        }
    };

    /**
     * The spinner starts and the empty-state view is hidden only when no cached dynamics were
     * loaded. With cached rows already on screen, the request runs without the spinner.
     */
    private void loadMyDynamic() {

        if (mActiveInfoList.size() < 1) {
            startAnim();
            ll_myDynamic_noData.setVisibility(View.GONE);
        }
        PhoneLiveApi.getActiveInfo(ucuid, page, myDynamicCallback);
    }

    StringCallback myDynamicCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            stopAnim();
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(String response) {
            String res = ApiUtils.checkIsSuccess(response, HomePageActivity.this);
            Log.e(TAG, "动态数据" + res);
            // A null result from checkIsSuccess sends the user to the login selection screen and
            // closes this activity. Any other result is cached under "mylv"+ucuid and replaces
            // mActiveInfoList.
            if (res == null) {
                UIHelper.showLoginSelectActivity(HomePageActivity.this, null);
                finish();
            } else {
                //缓存数据 用户下次启动app显示。
                CacheUtils.putString(HomePageActivity.this, "mylv" + ucuid, res);
                //更新UI和数据集合
                getInfoList(res);
            }
        }
    };
    /**
     * Load-more callback for dynamics: errors and empty pages are dropped, and other pages are
     * appended through getMoreInfoList.
     */
    StringCallback myMoreDynamicCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(String response) {
            String res = ApiUtils.checkIsSuccess(response, HomePageActivity.this);
            Log.e(TAG, "动态数据" + res);
            if (res != null && !"[]".equals(res)) {

                //更新UI和数据集合
                getMoreInfoList(res);
            }
        }
    };

    /**
     * Replacing parse for dynamics, with the same element handling as getMyStoreInfoList.
     * Malformed array text leaves the old list, because clear runs after the array is built.
     */
    private void getInfoList(String res) {
        try {
            JSONArray resUserListJsonArr = new JSONArray(res);
            mActiveInfoList.clear();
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

    /**
     * Appending variant used by load-more; earlier pages stay in the list.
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

    /**
     * Both the grid and list adapters are rebuilt from the same list on every call. When the list
     * is non-empty, the empty-state view is hidden and the spinner stopped. When it is empty, the
     * spinner is stopped, the empty-state view shown and the live count set to "0".
     */
    private void showPager() {
        if (mActiveInfoList.size() > 0) {

            myDynamicGVAdapter = new MyDynamicGVAdapter(
                    mActiveInfoList, this);
            myDynamicLVAdapter = new MyDynamicLVAdapter(
                    this, mActiveInfoList, "1");
            gv_mystate.setAdapter(myDynamicGVAdapter);
            lv_mystate.setAdapter(myDynamicLVAdapter);
            ll_myDynamic_noData.setVisibility(View.GONE);
            stopAnim();
        } else {
            stopAnim();
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
            // fillPager also writes tv_info_u_live_num from getMcnt, so whichever of the two runs
            // last sets the text.
            tv_info_u_live_num.setText("0");
        }

    }

    @Override
    @OnClick({R.id.rl_back, R.id.av_home_page_uhead, R.id.ll_fans, R.id.real_home_page_follow,
            R.id.tv_info_order_btn, R.id.img_mystate, R.id.img_state_single,
            R.id.img_store, R.id.rl_onlive, R.id.ll_home_page_menu_follow,
            R.id.ll_home_page_menu_privatechat, R.id.ll_home_page_menu_lahei})
    public void onClick(View view) {
        // Every id in the @OnClick list reaches this switch through the injector's listeners.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.av_home_page_uhead://查看大图
                // This branch reads userBean, which is set only by the header response or the
                // header cache; before either there is nothing to show.
                if (userBean == null) {
                    break;
                }
                String avatar = userBean.getAvatar();
                Intent intent = new Intent(HomePageActivity.this, PhotoViewActivity.class);
                intent.putExtra("avatar", avatar);
                startActivity(intent);
                break;
            // The fans and follow list screens open for the shown user, ucuid, not for the
            // logged-in viewer.
            case R.id.ll_fans:
                UIHelper.showFansActivity(this, ucuid);
                break;
            case R.id.real_home_page_follow:
                UIHelper.showAttentionActivity(this, ucuid);
                break;
            case R.id.tv_info_order_btn:
                UIHelper.showDedicateOrderActivity(this, ucuid);
                break;
            case R.id.img_mystate:
                clickMyGV();
                break;
            case R.id.img_state_single:
                clickMyLV();
                break;
            case R.id.img_store:
                clickMyStore();
                break;
            case R.id.rl_onlive:
                // userBean goes into the bundle as is, so before the header loads the bundle
                // carries null under "USER_INFO".
                Bundle bundle = new Bundle();
                bundle.putSerializable("USER_INFO", userBean);
                UIHelper.showLookLiveActivity(this, bundle);
                break;
            case R.id.ll_home_page_menu_follow:
                setAttention();
                break;
            case R.id.ll_home_page_menu_privatechat:
                // openPrivateChat returns early while userBean is null.
                openPrivateChat();//私信
                break;
            case R.id.ll_home_page_menu_lahei:
                // The label and the local flag flip before the request. pullTheBlack sends the
                // same arguments in both directions, and its result is not read. Does nothing
                // until the header has loaded.
                if (userBean == null) {
                    break;
                }
                if ("1".equals(userBean.getIsblack())) {//已拉黑则解除
                    userBean.setIsblack("0");
                    mTvBlackState.setText(getString(R.string.pullblack));
                } else {
                    userBean.setIsblack("1");
                    mTvBlackState.setText(getString(R.string.relieveblack));
                }
                pullTheBlack();
                break;
        }
    }

    /**
     * The toggle goes by the label text: if it reads follow2 it switches to alreadyfollow,
     * otherwise back to follow2. showFollow gets a null callback, so its reply is not read and the
     * label stays changed whatever the result.
     */
    private void setAttention() {
        if (getString(R.string.follow2).equals(mFollowState.getText().toString())) {
            mFollowState.setText(getString(R.string.alreadyfollow));
        } else {
            mFollowState.setText(getString(R.string.follow2));
        }
        PhoneLiveApi.showFollow(AppContext.getInstance().getLoginUid(), ucuid, null);
    }

    /**
     * 获取上半个个人信息缓存
     */
    private void getCacheDetailInfo() {
        // Restores the header from the "other"+ucuid entry that userInfoCallback writes.
        String cachedUserJson = CacheUtils.getString(this, "other" + ucuid);
        Log.e(TAG, "缓存的上半个人信息" + cachedUserJson);
        if (cachedUserJson != null && cachedUserJson != "") {
            // Gson parses the cached header JSON into a UserBean; the null check covers the case
            // where Gson produces no object.
            UserBean cachedUser = new Gson().fromJson(cachedUserJson, UserBean.class);
            if (cachedUser != null) {
                userBean = cachedUser;
                fillPager();
            }
        }
    }

    /**
     * Header callback: a non-null result is cached raw under "other"+ucuid, then parsed into
     * userBean and shown. Errors are ignored, so a cached header stays on screen.
     */
    StringCallback userInfoCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(String s) {
            String res = ApiUtils.checkIsSuccess(s, HomePageActivity.this);
            if (res != null) {
                //缓存数据 用户下次启动app显示。
                CacheUtils.putString(HomePageActivity.this, "other" + ucuid, res);
                userBean = new Gson().fromJson(res, UserBean.class);
                fillPager();
            }
        }
    };

    /**
     * 请求主页用户信息
     */
    private void sendRequestData() {
        // The viewer's login uid is sent along with the profile id. fillPager later compares the
        // returned uid with the login uid to tell the viewer's own page from someone else's.
        int uid = AppContext.getInstance().getLoginUid();

        PhoneLiveApi.getHomePageUInfo(uid, ucuid, userInfoCallback);

    }

    /**
     * 填充上半部分的数据
     */
    private void fillPager() {
        // Does nothing while userBean is null. An avatar value of the text "null" is handled like
        // a missing avatar and shows the placeholder drawable.
        if (userBean != null) {
            // 加载头像
            if (userBean.getAvatar() != null && !userBean.getAvatar().equals("null")) {
                av_home_page_uhead.setAvatarUrl(userBean.getAvatar());
            } else {
                av_home_page_uhead.setImage(R.drawable.null_blacklist);
            }
            if (userBean.getUser_nicename() != "") {
                tv_home_page_uname.setText(userBean.getUser_nicename());
                tv_others_name.setText(userBean.getUser_nicename());
            }
            tv_info_u_live_num.setText(userBean.getMcnt());
            tv_home_page_id.setText(userBean.getOkid());//id
            tv_home_page_follow.setText(userBean.getAttentionnum());//关注数
            tv_home_page_fans.setText(userBean.getFansnum());//粉丝数
            // The follow label reads alreadyfollow only when isattention is "1"; any other value
            // shows follow2. followUserOralready may overwrite this label later.
            mFollowState.setText("1".equals(userBean.getIsattention()) ? getString(R.string.alreadyfollow)
                    : getString(R.string.follow2));

            // The live banner shows only when islive is "1" and the shown user is not the viewer.
            // getUid must hold a decimal integer for Integer.parseInt.
            if (userBean.getIslive().equals("1") && Integer.parseInt(userBean.getUid()) != AppContext.getInstance().getLoginUid()) {
                rl_onlive.setVisibility(View.VISIBLE);
            } else {
                rl_onlive.setVisibility(View.GONE);
            }

            // The bottom bar is hidden on the viewer's own page and shown on anyone else's.
            if (Integer.parseInt(userBean.getUid()) == AppContext.getInstance().getLoginUid()) {
                ll_homepage_bottom.setVisibility(View.GONE);
            } else {
                ll_homepage_bottom.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * 拉黑用户
     */
    private void pullTheBlack() {
        // Sends the viewer and target ids with no callback. By this point onClick has already
        // flipped the label and the local flag.
        PhoneLiveApi.pullTheBlack(AppContext.getInstance().getLoginUid(), ucuid, null);
    }

    /**
     * 发起私信
     */
    private void openPrivateChat() {
        // Requires the header to be loaded, even though the chat itself is opened with ucuid only.
        if (userBean == null) {
            return;
        }
        UIHelper.showPrivateChatWith(this, ucuid);

    }

    /**
     * Asks whether the viewer follows ucuid. The result is applied only when userBean already
     * exists; if the reply arrives first, it is dropped and the header's own isattention value
     * sets the label instead.
     */
    private void followUserOralready() {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtil.e(TAG, "getIsFollow()==onResponse()==" + response);
                String s = ApiUtils.checkIsSuccess(response);
                if (userBean != null) {
                    // Any result other than "1", including a failed one, is stored as "0".
                    userBean.setIsattention("1".equals(s) ? "1" : "0");
                    mFollowState.setText(userBean.getIsattention() == "0" ? getString(R.string.follow2)
                            : getString(R.string.alreadyfollow));
                }
            }
        };
        PhoneLiveApi.getIsFollow(AppContext.getInstance().getLoginUid(), ucuid, callback);
    }

    /**
     * 单击查看动态
     */
    private void clickMyGV() {
        // The spinner is hidden only when dynamics exist, so a first load still in progress keeps
        // it showing. With no dynamics, the empty-state view is shown.
        if (mActiveInfoList.size() > 0) {
            stopAnim();
        }
        if (mActiveInfoList.size() < 1) {
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
        }
        // Exactly one of the three tab icons is selected and only its list is visible; clickMyLV
        // and clickMyStore follow the same rule.
        img_mystate.setSelected(true);
        img_state_single.setSelected(false);
        img_store.setSelected(false);
        gv_mystate.setVisibility(View.VISIBLE);
        lv_mystate.setVisibility(View.GONE);
        lv_mystore.setVisibility(View.GONE);
    }

    /**
     * 动态详情
     */
    private void clickMyLV() {
        // The list-style tab uses the same dynamics list as the grid, with the same spinner and
        // empty-state rules as clickMyGV.
        if (mActiveInfoList.size() > 0) {
            stopAnim();
        }
        if (mActiveInfoList.size() < 1) {
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
        }
        img_mystate.setSelected(false);
        img_state_single.setSelected(true);
        img_store.setSelected(false);
        gv_mystate.setVisibility(View.GONE);
        lv_mystate.setVisibility(View.VISIBLE);
        lv_mystore.setVisibility(View.GONE);
    }

    private void clickMyStore() {
        // The empty-state view first follows the store list's size. It is then overridden when no
        // store cache exists: the spinner starts and the empty-state view is hidden while the
        // first request runs.
        if (mStoreInfoList.size() > 0) {
            stopAnim();
            ll_myDynamic_noData.setVisibility(View.GONE);
        }
        if (mStoreInfoList.size() < 1) {
            ll_myDynamic_noData.setVisibility(View.VISIBLE);
        }
        if (CacheUtils.getString(this, "mystore" + ucuid) == null) {
            startAnim();
            ll_myDynamic_noData.setVisibility(View.GONE);
        }
        img_mystate.setSelected(false);
        img_state_single.setSelected(false);
        img_store.setSelected(true);
        gv_mystate.setVisibility(View.GONE);
        lv_mystate.setVisibility(View.GONE);
        lv_mystore.setVisibility(View.VISIBLE);
        // A cached store string is parsed at once, so the tab shows something before the reply
        // arrives.
        String mystoredynamicres = CacheUtils.getString(this, "mystore" + ucuid);
        if (mystoredynamicres == null) {
            loadMyStoreDynamic();
        } else {
            getMyStoreInfoList(mystoredynamicres);
        }
        // A request is sent on every switch to this tab; its reply replaces the list and the cache
        // through myStoreCallback.
        loadMyStoreDynamic();
    }


    /*启动动画提示加载数据*/
    void startAnim() {
        // The spinner is looked up by id on each call rather than injected, so
        // avloadingIndicatorView must exist in activity_others.
        findViewById(R.id.avloadingIndicatorView).setVisibility(View.VISIBLE);
    }

    /*停止动画*/
    void stopAnim() {
        findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
    }

    /**
     * 下拉刷新加载监听
     */
    private class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Back to page 0 with both lists cleared, so the first-page callbacks rebuild the
            // lists and rewrite both caches. The adapters showing them are told at once.
            page = 0;
            if (mActiveInfoList != null) {
                mActiveInfoList.clear();
                // Checking only the list adapter is enough, because showPager creates both
                // dynamics adapters together.
                if (myDynamicLVAdapter != null) {
                    myDynamicGVAdapter.notifyDataSetChanged();
                    myDynamicLVAdapter.notifyDataSetChanged();
                }
            }
            if (mStoreInfoList != null) {
                mStoreInfoList.clear();
                if (myStoreLVAdapter != null) {
                    myStoreLVAdapter.notifyDataSetChanged();
                }
            }
            PhoneLiveApi.getActiveInfo(ucuid, page, myDynamicCallback);
            PhoneLiveApi.getStoreInfo(ucuid, page, AppContext.getInstance().getToken(), myStoreCallback);

            // The refresh indicator is closed after a fixed 500 ms with SUCCEED, whether or not
            // the replies have arrived. The Handler is created on the thread that calls onRefresh
            // and uses that thread's looper.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    mPullToRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }.sendEmptyMessageDelayed(0, 500);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // page is incremented once, before the dynamics request, and the store request reuses
            // the new value. Example: after a refresh page is 0, the first load-more asks both
            // lists for page 1, the next for page 2.
            PhoneLiveApi.getActiveInfo(ucuid, ++page, myMoreDynamicCallback);
            PhoneLiveApi.getStoreInfo(ucuid, page, AppContext.getInstance().getToken(), myMoreStoreCallback);

            // Uses the same fixed 500 ms close as refresh, here for the load-more footer.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    mPullToRefreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }
}
