/*
 * Collects the second registration step's profile details and submits them. Gender and
 * introduction come back from two child activities through onActivityResult, keyed by request
 * codes 10000 and 20000. Birthday and constellation come from a bottom popup with three
 * ScaleRulerView wheels, whose listeners write into the year, month and day fields. On complete,
 * the text of the four TextViews is sent with the stored login uid and token to
 * PhoneLiveApi.updateUserInfo; the phone-number login screen then opens and this one finishes. The
 * wheel values stay in fields between openings, so reopening the popup starts at the last scrolled
 * date.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.LogUtil;
import com.zennelio.phonelive.utils.TDevice;
import com.zennelio.phonelive.widget.ScaleRulerView;

import java.util.Calendar;

public class RegisterSecondStepActivity extends BaseActivity {
    private static final String TAG = "RegisterSecondStepActivity";
    PopupWindow popupWindowAgeCon;

    @InjectView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @InjectView(R.id.tv_choose_gender)
    TextView tv_choose_gender;
    @InjectView(R.id.tv_choose_birthday)
    TextView tv_choose_birthday;
    @InjectView(R.id.tv_choose_constellation)
    TextView tv_choose_constellation;

    //简介
    @InjectView(R.id.tv_choose_introduce)
    TextView tv_choose_introduce;

    /**
     * The start values and bounds for the wheels are held as floats because ScaleRulerView reports
     * float values; the listeners overwrite the three current values, and the submit handler
     * truncates them with (int). The day wheel is bounded 1 to 31 independently of the month
     * wheel.
     */
    private float mYearValue = 1998;
    private float mYearMaxValue = 2016;
    private float mYearMinValue = 1900;
    private float mMonthValue = 6;
    private float mMonthMaxValue = 12;
    private float mMonthMinValue = 1;
    private float mDayValue = 16;
    private float mDayMaxValue = 31;
    private float mDayMinValue = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_second_step;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        // setFlags replaces all of the paint's existing flags rather than adding one, which is why
        // anti-aliasing has to be switched back on right after the underline is set.
        tv_user_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG
        );
        tv_user_agreement.getPaint().setAntiAlias(true);// 抗锯齿
    }

    @Override
    public void initData() {
    }

    @Override
    @OnClick({R.id.iv_back_to_pre, R.id.ll_choose_gender, R.id.ll_choose_birthday, R.id.ll_choose_constellation, R.id.ll_choose_introduce, R.id.rl_register_complete})
    public void onClick(View v) {
        switch (v.getId()) {
            //注册第二步返回
            case R.id.iv_back_to_pre:
                finish();
                break;
            //选择性别
            case R.id.ll_choose_gender:
                AppContext.showToastAppMsg(this, "点击性别");
                Intent intent = new Intent(this, RegisterChooseSexActivity.class);
                // Request code 10000 is the value onActivityResult checks before reading the "sex"
                // extra.
                startActivityForResult(intent, 10000);
                break;
            //选择生日
            case R.id.ll_choose_birthday:
                AppContext.showToastAppMsg(this, "点击生日");
                showChooseAgeConstellation();
                // Both labels change color as soon as the popup opens, before any date is
                // submitted.
                tv_choose_birthday.setTextColor(getResources().getColor(R.color.base_text_font_color));
                tv_choose_constellation.setTextColor(getResources().getColor(R.color.base_text_font_color));
                break;
            //简介
            case R.id.ll_choose_introduce:
                AppContext.showToastAppMsg(this, "点击简介");
                Intent intent1 = new Intent(this, RegisterModifySignActivity.class);
                // Request code 20000 pairs with the "introduce" branch of onActivityResult; the
                // color change happens right after launching, whether or not an introduction is
                // later returned.
                startActivityForResult(intent1, 20000);
                tv_choose_introduce.setTextColor(getResources().getColor(R.color.base_text_font_color));
                break;
            case R.id.rl_register_complete:

                // The four TextViews are read as they currently stand, so whatever text they hold
                // is sent, chosen by the user or not.
                String gender = tv_choose_gender.getText().toString();
                String birthday = tv_choose_birthday.getText().toString();
                String constellation = tv_choose_constellation.getText().toString();
                String introduce = tv_choose_introduce.getText().toString();
                // No callback is passed, so the navigation below does not wait for the update
                // result.
                PhoneLiveApi.updateUserInfo(AppContext.getInstance().getLoginUid(), AppContext.getInstance().getToken(), gender, birthday, constellation, introduce);
                //跳转到登录页
                Intent intent2 = new Intent(this, PhoneNumLoginActivity.class);
                startActivity(intent2);
                finish();
                break;
        }
    }

    /*
    * 添加生日*/
    private void showChooseAgeConstellation() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.choose_age, null);
        int popHeight = (int) TDevice.dpToPixel(340);
        popupWindowAgeCon = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, popHeight);
        popupWindowAgeCon.setFocusable(true);
        popupWindowAgeCon.setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindowAgeCon.setBackgroundDrawable(dw);
        popupWindowAgeCon.showAtLocation(findViewById(R.id.ll_complete_info), Gravity.BOTTOM, 0, 0);
        final TextView mYear = (TextView) view.findViewById(R.id.tv_user_height_value);
        final TextView mMonth = (TextView) view.findViewById(R.id.tv_user_weight_value);
        final TextView mDay = (TextView) view.findViewById(R.id.tv_user_day_value);
        final Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        final Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("选择年龄星座");
        final ScaleRulerView mTvScaleWheelYear;
        final ScaleRulerView mTvScaleWheelMonth;
        final ScaleRulerView mTvScaleWheelDay;
        mTvScaleWheelYear = (ScaleRulerView) view.findViewById(R.id.scaleWheelView_year);
        mTvScaleWheelMonth = (ScaleRulerView) view.findViewById(R.id.scaleWheelView_month);
        mTvScaleWheelDay = (ScaleRulerView) view.findViewById(R.id.scaleWheelView_day);
        mTvScaleWheelYear.initViewParam(mYearValue, mYearMaxValue, mYearMinValue);
        mTvScaleWheelMonth.initViewParam(mMonthValue, mMonthMaxValue, mMonthMinValue);
        mTvScaleWheelDay.initViewParam(mDayValue, mDayMaxValue, mDayMinValue);
        mTvScaleWheelYear.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                mYear.setText("" + (int) value);
                mYearValue = value;
            }
        });
        mTvScaleWheelMonth.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                mMonth.setText("" + (int) value);
                mMonthValue = value;
            }
        });
        mTvScaleWheelDay.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                mDay.setText("" + (int) value);
                mDayValue = value;
            }
        });
        // Cancel only dismisses the popup: values already scrolled stay in the fields and reappear
        // on the next opening, while the on-screen birthday and constellation keep their previous
        // text.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowAgeCon.dismiss();

            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //计算星座
                Calendar c = Calendar.getInstance();
                // The age branches compare today's month and day with the chosen ones. For
                // example, if the current month is 3 and the chosen month is 6, the last branch
                // gives current year minus chosen year minus 1, since the birthday has not yet
                // come this year.
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DAY_OF_MONTH);
                String constel = "";
                int age;
                if (month > (int) mMonthValue) {
                    age = year - (int) mYearValue;
                } else if (month == (int) mMonthValue) {
                    //如果当前日小于选择的日
                    if (day < (int) mDayValue) {
                        age = year - (int) mYearValue - 1;
                    } else {
                        age = year - (int) mYearValue;
                    }
                } else {
                    age = year - (int) mYearValue - 1;
                }

                String[] constellStr = {"魔羯座", "水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
                // costellInt[i] is the last MMDD day of constellStr[i]; for example, 119 is
                // January 19, the last day of the first name.
                int[] costellInt = {119, 218, 320, 420, 520, 621, 722, 822, 922, 1022, 1121, 1221};
                //月日拼成 MMDD 形式的数字
                int bir = (int) mMonthValue * 100 + (int) mDayValue;
                // The loop picks the name whose range (costellInt[i], costellInt[i+1]] holds bir,
                // and dates up to 119 or after 1221 wrap to the first name. With the default month
                // 6 and day 16, bir is 616; nothing matches until i is 4, where 520 < 616 <= 621,
                // giving index 5. For month 1 and day 10, bir is 110, so the else-if picks index 0
                // on the first pass.
                for (int i = 0; i < constellStr.length - 1; i++) {
                    if (costellInt[i] < bir && bir <= costellInt[i + 1]) {
                        constel = constellStr[i + 1];
                        break;
                    } else if (bir <= costellInt[0] || costellInt[constellStr.length - 1] < bir) {
                        constel = constellStr[0];
                        break;
                    }
                }

                // The text is year.month.day without zero padding, so the default values show as
                // 1998.6.16.
                tv_choose_birthday.setText((int) mYearValue + "." + (int) mMonthValue + "." + (int) mDayValue);
                tv_choose_constellation.setText("" + constel);
                popupWindowAgeCon.dismiss();

            }
        });
    }

    /**
     * 两个个性设置的回调分别是
     * 性别 入口是 RegisterChooseSexActivity
     * 简介	入口是 RegisterModifySignActivity
     * <p/>
     * 都是startActivFoResult 跳转
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "resultCode==" + resultCode + ",requestCode==" + requestCode);
        // A child that finishes without setting a result intent arrives here with null data,
        // leaving the gender and introduction texts unchanged.
        if (data == null) {
            //未选择就返回
            return;
        }
        if (requestCode == 10000) {
            String sex = data.getStringExtra("sex");
            LogUtil.e(TAG, "性别：" + sex);
            // Only "1" and "2" change the label: "1" sets 男 and "2" sets 女, while any other or
            // missing value leaves the previous text in place.
            if ("1".equals(sex)) {
                tv_choose_gender.setText("男");
            } else if ("2".equals(sex)) {
                tv_choose_gender.setText("女");
            }

        }
        if (requestCode == 20000) {
            LogUtil.e(TAG, "简介：" + data.getStringExtra("introduce"));
            // An empty introduction keeps the current text instead of clearing it.
            if (!"".equals(data.getStringExtra("introduce"))) {
                tv_choose_introduce.setText(data.getStringExtra("introduce"));
            }
        }

    }
}
