/*
 * Push settings screen with a list and two on/off toggles: one for reminders and one for whether
 * the user can be pushed to others. initData attaches the adapter, makes list taps show a toast,
 * and then asks the server for the user's push state. A "0" result turns the second toggle on.
 * Each tap on a toggle swaps its icon and flips a boolean field, and the second toggle also sends
 * a request to the server. Both flags start false, and only showCanPush and onClick change them.
 */
package com.zennelio.phonelive.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.adapter.PushManageAdapter;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 推送管理页面
 */
public class PushManageActivity extends BaseActivity {
    @InjectView(R.id.lv_pushed_message)
    ListView lv_pushed_message;

    @InjectView(R.id.iv_handle1)
    ImageView iv_handle1;
    @InjectView(R.id.iv_handle2)
    ImageView iv_handle2;

    /**
     * Backing list handed to PushManageAdapter in initData.
     */
    private List<UserBean> mUserList = new ArrayList<UserBean>();
    private PushManageAdapter mAdapter;
    /**
     * Reminder toggle state. It only changes locally on tap and is never sent in the shown
     * requests.
     */
    private boolean isRemaind;
    /**
     * Push toggle state. Set to true by a "0" from the server query, and flipped on each tap.
     */
    private boolean isShowPush;
    private String rid;
    private String TAG = "PushManageActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_manage;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {
        mAdapter = new PushManageAdapter(mUserList);
        // The adapter must be set before showPushMessage and showCanPush run, since their results
        // are meant for this list and the toggle icons.
        lv_pushed_message.setAdapter(mAdapter);

        lv_pushed_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppContext.showToastAppMsg(PushManageActivity.this, "直播or动态");
            }
        });

        showPushMessage();
        //查询自己能否被推送
        showCanPush();
    }

    /**
     * 查询是否能被推送
     */
    private void showCanPush() {
        StringCallback canPushCallBack = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                AppContext.showToastAppMsg(PushManageActivity.this, getString(R.string.error_please_request_again));
            }

            @Override
            public void onResponse(String response) {
                // Only a result of "0" turns the push switch on; null, any other value, or onError
                // (which shows a toast) leaves isShowPush false and the icon as laid out.
                String result = ApiUtils.checkIsSuccess(response);
                // Logs only whether the parsed result is null, not the raw response.
                LogUtil.e(TAG,"info===="+(result ==null));
                if ("0".equals(result)){
                    isShowPush = true;
                    iv_handle2.setImageResource(R.drawable.handle);
                }
            }
        };
        // The uid and token come from AppContext, and the answer arrives asynchronously in
        // canPushCallBack.
        PhoneLiveApi.isPushLiveInfo(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(), canPushCallBack);
    }

    public void showPushMessage() {
    }

    @Override
    @OnClick({R.id.rl_title_back, R.id.rl_handle1, R.id.rl_handle2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_back:
                finish();
                break;
            case R.id.rl_handle1://更改是否提醒
                // The icon reflects the value after the flip. For example, false shows "handle"
                // and the flag becomes true, which matches showCanPush drawing "handle" when
                // isShowPush is true. findViewById searches inside the tapped row to reach its
                // icon.
                if(!isRemaind){
                    ((ImageView) v.findViewById(R.id.iv_handle1)).setImageResource(R.drawable.handle);
                } else {
                    ((ImageView) v.findViewById(R.id.iv_handle1)).setImageResource(R.drawable.handled);
                }
                // The flip happens after the icon change, so the branch above tests the old value.
                isRemaind = !isRemaind;
                break;
            case R.id.rl_handle2://更改是否可以被推送
                // Same pattern as the reminder toggle. "handle" means the flag ends up true.
                if(!isShowPush){
                    ((ImageView) v.findViewById(R.id.iv_handle2)).setImageResource(R.drawable.handle);
                } else {
                    ((ImageView) v.findViewById(R.id.iv_handle2)).setImageResource(R.drawable.handled);
                }
                isShowPush = !isShowPush;
                // The request carries only the uid and token, not the new flag value. Its callback
                // is null, so no response or error is handled here.
                PhoneLiveApi.setPushLiveInfo(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(),null);
                break;
        }
    }
}
