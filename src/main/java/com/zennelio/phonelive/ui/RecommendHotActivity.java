/*
 * Shows a list of recommended users that can each be followed or unfollowed, and moves on when the
 * complete button is tapped. initView hides the action bar, keeps the incoming "USERINFO" bundle
 * and requests the recommendations. The response callback parses them with Gson into info, seeds
 * isAttenList with one true per entry, and only then sets the adapter. The adapter reads info and
 * isAttenList at the same position, so the two lists have to stay aligned. onClick later uses the
 * saved bundle to choose the next screen.
 */
package com.zennelio.phonelive.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.zennelio.phonelive.bean.RecommendHotBean;
import com.zennelio.phonelive.utils.LogUtil;
import com.zennelio.phonelive.utils.UIHelper;
import com.zennelio.phonelive.widget.AvatarView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecommendHotActivity extends BaseActivity {
    private static final String TAG = "RecommendHotActivity";
    @InjectView(R.id.lv_recommend_hot)
    ListView lv_recommend_hot;
    /**
     * Stays null until a response arrives with at least one entry, which is why the adapter is
     * only created after this is filled.
     */
    private List<RecommendHotBean.DataBean.InfoBean> info;
    private Bundle bundle;
    /**
     * Follow state per row, indexed like info, where true shows the following icon; every row
     * starts as followed.
     */
    private List<Boolean> isAttenList = new ArrayList<Boolean>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_hot;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        // May be null when the intent carries no "USERINFO" bundle, and onClick checks for that
        // before reading it.
        bundle = getIntent().getBundleExtra("USERINFO");

        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onResponse(String response) {
                LogUtil.e(TAG, "response==" + response);
                // A null result from checkIsSuccess stops here, so the list stays empty.
                String res = ApiUtils.checkIsSuccess(response);
                if (res != null) {
                    RecommendHotBean recommendHotBean = new Gson().fromJson(response, RecommendHotBean.class);
                    if (recommendHotBean.getRet() == 200 || recommendHotBean.getData().getCode() == 0) {
                        // A missing or empty info list leaves the list view without an adapter.
                        if (recommendHotBean.getData().getInfo() != null && recommendHotBean.getData().getInfo().size() > 0) {
                            info = recommendHotBean.getData().getInfo();
                            // For example, three users yield isAttenList [true, true, true], so
                            // every row first shows me_following.
                            for (int i = 0; i < info.size(); i++) {
                                isAttenList.add(true);
                            }
                            RecommendAdapter recommendAdapter = new RecommendAdapter();
                            lv_recommend_hot.setAdapter(recommendAdapter);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        };
        // Sends the request with the logged-in uid; the result arrives in stringCallback above.
        PhoneLiveApi.getRecommendHot(AppContext.getInstance().getLoginUid(), "0", stringCallback);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_commplete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_commplete:
                // When IS_URL is true, the passed USER_INFO is copied into a new bundle with
                // IS_PUSH set to true and handed to showLookLiveActivity. Otherwise, including
                // when there is no bundle at all, the main screen opens.
                if (bundle != null && bundle.getBoolean("IS_URL", false)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("USER_INFO", bundle.getSerializable("USER_INFO"));
                    bundle1.putBoolean("IS_PUSH", true);
                    UIHelper.showLookLiveActivity(RecommendHotActivity.this, bundle1);
                } else {
                    UIHelper.showMainActivity(RecommendHotActivity.this);
                }
                // Both paths close this screen, so going back does not return to it.
                finish();
                break;
        }
    }

    /**
     * getCount reads info directly, so the adapter must only be set once info is non-null, as the
     * response callback does.
     */
    class RecommendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return info.size();
        }

        @Override
        public Object getItem(int position) {
            return info.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call rather than reusing convertView, so each listener
            // below captures the views and position of its own row.
            View view = View.inflate(AppContext.getInstance(), R.layout.item_recommend_hot, null);
            AvatarView iv_recommend_avatar = (AvatarView) view.findViewById(R.id.iv_recommend_avatar);
            TextView tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
            final ImageView iv_sex_icon = (ImageView) view.findViewById(R.id.iv_sex_icon);
            TextView tv_sign = (TextView) view.findViewById(R.id.tv_sign);
            TextView tv_fans_num = (TextView) view.findViewById(R.id.tv_fans_num);
            RelativeLayout rl_is_attention = (RelativeLayout) view.findViewById(R.id.rl_is_attention);
            final ImageView iv_is_attention = (ImageView) view.findViewById(R.id.iv_is_attention);
            // The icon is taken from isAttenList, so a row scrolled back into view keeps the state
            // it was toggled to earlier.
            iv_is_attention.setImageResource(isAttenList.get(position) ? R.drawable.me_following : R.drawable.me_follow);
            final RecommendHotBean.DataBean.InfoBean infoBean = info.get(position);
            iv_recommend_avatar.setAvatarUrl(infoBean.getAvatar());
            tv_nick_name.setText(infoBean.getUser_nicename());
            // Sex "1" shows the male icon and "2" the female one; any other value leaves the
            // layout's default image.
            if ("1".equals(infoBean.getSex())) {
                iv_sex_icon.setImageResource(R.drawable.iv_male);
            } else if ("2".equals(infoBean.getSex())) {
                iv_sex_icon.setImageResource(R.drawable.iv_female);
            }
            tv_sign.setText(infoBean.getSignature());
            tv_fans_num.setText(infoBean.getFans());
            // Example: tapping row 2 while it is true sets it to false and shows me_follow; a
            // second tap sets it back to true. Both directions send the same showFollow call.
            rl_is_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggle this row's follow state in place
                    if (isAttenList.get(position)) {
                        isAttenList.set(position, false);
                        iv_is_attention.setImageResource(R.drawable.me_follow);
                    } else {
                        isAttenList.set(position, true);
                        iv_is_attention.setImageResource(R.drawable.me_following);
                    }
                    // getId is parsed with Integer.valueOf, so it must hold a decimal integer.
                    PhoneLiveApi.showFollow(AppContext.getInstance().getLoginUid(), Integer.valueOf(infoBean.getId()), null);
                }
            });
            return view;
        }
    }
}
