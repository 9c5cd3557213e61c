/*
 * Recharge history screen. initData requests page "0" of the user's recharge records.
 * chargeCallback parses the returned JSON array into RechargeBean objects in the shared list info,
 * then shows either the list or the no-data layout. fillUI attaches a fresh RechargeAdapter, which
 * reads info live for count, items and row content. Rows show the coin amount divided by ten, the
 * add time and the raw status.
 */
package com.zennelio.phonelive.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.zennelio.phonelive.bean.RechargeBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @InjectView(R.id.lv_recharge_list)
    ListView lv_recharge_list;
    @InjectView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private String TAG = "RechargeRecordActivity";
    /**
     * Only page "0" is ever requested, because nothing in the shown code changes this value.
     */
    private String pager = "0";//分页
    /**
     * Shared between chargeCallback, which clears and refills it, and RechargeAdapter, which reads
     * it on every layout pass.
     */
    List<RechargeBean> info = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {
        PhoneLiveApi.getChargeRecord(AppContext.getInstance().getLoginUid(),AppContext.getInstance().getToken(),pager,chargeCallback);
    }

    StringCallback chargeCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            Log.e(TAG,"充值记录请求出错");

        }

        @Override
        public void onResponse(String s) {
            Log.e(TAG,"充值记录返回"+s);
            // A null result is treated as failure and shows the no-data layout. Otherwise res is
            // expected to hold a JSON array of records.
            String res = ApiUtils.checkIsSuccess(s, RechargeRecordActivity.this);
            if (res == null ){//获取数据失败
                rl_no_data.setVisibility(View.VISIBLE);
                lv_recharge_list.setVisibility(View.GONE);
            } else {
                try {
                    // Each element is turned back into a string with getString and parsed by Gson
                    // into a RechargeBean.
                    JSONArray resUserListJsonArr = new JSONArray(res);
                    Gson g = new Gson();
                    // Clearing first keeps a repeated response from appending duplicates to the
                    // earlier records.
                    info.clear();
                    for(int i = 0; i < resUserListJsonArr.length(); i ++){
                        info.add(g.fromJson(resUserListJsonArr.getString(i),RechargeBean.class));
                    }
                    // info is never null here, so only the size decides. An empty array shows the
                    // no-data layout.
                    if(info == null || info.size() == 0){
                        rl_no_data.setVisibility(View.VISIBLE);
                        lv_recharge_list.setVisibility(View.GONE);
                    } else {
                        rl_no_data.setVisibility(View.GONE);
                        lv_recharge_list.setVisibility(View.VISIBLE);
                        // A new adapter is created on every successful response instead of
                        // notifying an existing one.
                        fillUI();
                    }
                } catch (JSONException e) {
                    // A malformed array leaves the visibility unchanged and no adapter set,
                    // although info may already hold the elements parsed before the error.
                    e.printStackTrace();
                }
            }

        }
    };

    private void fillUI() {
        lv_recharge_list.setAdapter(new RechargeAdapter());
    }

    @Override
    @OnClick({R.id.rl_back_to_pre})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_to_pre:
                finish();
                break;
        }
    }

    private class RechargeAdapter extends BaseAdapter{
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
            // The position doubles as the id, so ids are stable only while info is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null){
                // Inflating with a null parent means the item root's layout params are not applied
                // from the ListView.
                convertView = getLayoutInflater().inflate(R.layout.item_recharge,null);
                holder = new ViewHolder();
                holder.tv_charge_num = (TextView) convertView.findViewById(R.id.tv_charge_num);
                holder.tv_charge_time = (TextView) convertView.findViewById(R.id.tv_charge_time);
                holder.tv_charge_state = (TextView) convertView.findViewById(R.id.tv_charge_state);
                // The holder is stored in the tag so recycled rows skip the three findViewById
                // lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            RechargeBean rechargeBean = info.get(position);
            // parseInt throws on a non-numeric or empty coin string. Integer division truncates,
            // so "125" shows as 12 and "9" as 0.
            int coin = Integer.parseInt(rechargeBean.getCoin());
            holder.tv_charge_num.setText(coin/10+"");
            holder.tv_charge_time.setText(rechargeBean.getAdd_time());
            // The status value is shown exactly as the server sent it, with no mapping.
            holder.tv_charge_state.setText(rechargeBean.getStatus());
            return convertView;
        }
        private class ViewHolder{
            TextView tv_charge_num;
            TextView tv_charge_time;
            TextView tv_charge_state;
        }
    }
}
