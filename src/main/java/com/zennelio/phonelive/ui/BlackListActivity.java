/*
 * initData replaces mBlackList with the server's list, the adapter reads that field on every bind,
 * and each unblock button carries its row's BlackBean as the view tag, which onClick hands to
 * relieveBlack.
 */
package com.zennelio.phonelive.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.ApiUtils;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.bean.BlackBean;
import com.zennelio.phonelive.utils.LogUtil;
import com.zennelio.phonelive.widget.AvatarView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 黑名单 (UIHelper.showBlackListActivity): the users the logged-in user has blocked; each row's
 * button unblocks its user through pullTheBlack and takes the row away.
 */
public class BlackListActivity extends BaseActivity {
    private static final String TAG = "BlackListActivity";
    /**
     * Replaced as a whole when the list loads and shrunk by one entry per successful unblock; it
     * starts empty, so the empty view shows until data arrives.
     */
    private List<BlackBean> mBlackList = new ArrayList<>();
    private BlackAdapter mAdapter = new BlackAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initView() {
        setTitle(R.string.black_list);
        ListView listView = (ListView) findViewById(R.id.lv_black_list);
        // The ListView shows tv_black_empty whenever the adapter has no rows, both before loading
        // and after the last unblock.
        listView.setEmptyView(findViewById(R.id.tv_black_empty));
        listView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Needs both the login uid and the token; on a network error the list simply stays as it
        // was.
        PhoneLiveApi.getBlackList(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.e(TAG, "getBlackList: " + e);
                    }

                    @Override
                    public void onResponse(String response) {
                        String res = ApiUtils.checkIsSuccess(response, BlackListActivity.this);
                        if (res != null) {
                            // Parses the checked result as a JSON array of BlackBean; the adapter
                            // sees the new list because it reads the field, not a copy.
                            mBlackList = new Gson().fromJson(res, new TypeToken<List<BlackBean>>() {
                            }.getType());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * bean is the object the tapped row was built from, captured as final so the callback can
     * still reach it after the request returns.
     */
    private void relieveBlack(final BlackBean bean) {
        PhoneLiveApi.pullTheBlack(AppContext.getInstance().getLoginUid(), bean.getId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.e(TAG, "pullTheBlack: " + e);
            }

            @Override
            public void onResponse(String response) {
                // Only a checked result equal to "0" removes the row; any other result leaves the
                // list as it is.
                if ("0".equals(ApiUtils.checkIsSuccess(response, BlackListActivity.this))) {
                    mBlackList.remove(bean);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only unblock buttons get this activity as their listener, so every view arriving here
        // carries a BlackBean tag.
        relieveBlack((BlackBean) v.getTag());
    }

    private class BlackAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mBlackList.size();
        }

        @Override
        public Object getItem(int position) {
            return mBlackList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old children; everything below is rebound on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_black_list, parent, false);
            }
            BlackBean bean = mBlackList.get(position);
            ((AvatarView) convertView.findViewById(R.id.av_black_head)).setAvatarUrl(bean.getAvatar());
            ((TextView) convertView.findViewById(R.id.tv_black_name)).setText(bean.getUser_nicename());
            View relieve = convertView.findViewById(R.id.tv_black_relieve);
            // Tag and listener are set on every bind so a reused row's button points at its
            // current user.
            relieve.setTag(bean);
            relieve.setOnClickListener(BlackListActivity.this);
            return convertView;
        }
    }
}
