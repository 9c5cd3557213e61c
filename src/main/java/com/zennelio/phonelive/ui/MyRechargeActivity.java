/*
 * Lets the user pick or type a recharge amount, pay it through one of two payment helpers, and see
 * the current diamond balance. The amount is held in two places kept in step: the text of et_ye2,
 * and the field price, which the text watcher refreshes on every edit. Each of the four radio
 * groups has its own listener. Picking a preset in one group clears the other groups, writes its
 * price into et_ye2 and hides the keyboard, while rg9 opens et_ye2 for a typed amount. Checking
 * ll_ll12 or ll_ll13 in rg_rg4 reads et_ye2, starts a WeChat or Alipay payment with it, and then
 * resets the whole selection.
 */
package com.zennelio.phonelive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.WxPay.WChatPay;
import com.zennelio.phonelive.alipay.AliPay;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.InputMethodUtils;
import com.zennelio.phonelive.utils.MathTransforUtils;

public class MyRechargeActivity extends BaseActivity {

    private String TAG = "MyRechargeActivity";

    @InjectView(R.id.tv_ye1)
    TextView tv_ye1;

    @InjectView(R.id.et_ye2)
    EditText et_ye2;

    @InjectView(R.id.rg_rg1)
    RadioGroup rg_rg1;
    @InjectView(R.id.rg_rg2)
    RadioGroup rg_rg2;
    @InjectView(R.id.rg_rg3)
    RadioGroup rg_rg3;
    @InjectView(R.id.rg_rg4)
    RadioGroup rg_rg4;

    @InjectView(R.id.rg1)
    RadioButton rg1;
    @InjectView(R.id.rg2)
    RadioButton rg2;
    @InjectView(R.id.rg3)
    RadioButton rg3;
    @InjectView(R.id.rg4)
    RadioButton rg4;
    @InjectView(R.id.rg5)
    RadioButton rg5;
    @InjectView(R.id.rg6)
    RadioButton rg6;
    @InjectView(R.id.rg7)
    RadioButton rg7;
    @InjectView(R.id.rg8)
    RadioButton rg8;
    @InjectView(R.id.rg9)
    RadioButton rg9;
    @InjectView(R.id.ll_ll12)
    RadioButton ll_ll12;
    @InjectView(R.id.ll_ll13)
    RadioButton ll_ll13;

    /**
     * Both helpers are created in initView with this activity as context. mChangeRadio4 calls
     * initPay on them, so they must exist before the user can check a payment button.
     */
    private AliPay mAliPayUtils;
    private WChatPay mWChatPay;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_recharge;
    }

    @Override
    public void initView() {
        getSupportActionBar().hide();
        mAliPayUtils = new AliPay(this);
        mWChatPay = new WChatPay(this);
        rg_rg1.setOnCheckedChangeListener(mChangeRadio1);
        rg_rg2.setOnCheckedChangeListener(mChangeRadio2);
        rg_rg3.setOnCheckedChangeListener(mChangeRadio3);
        rg_rg4.setOnCheckedChangeListener(mChangeRadio4);

        et_ye2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for every change to the text, including setText calls made by the radio
                // listeners. So after any et_ye2.setText, price equals that text trimmed.
                price = et_ye2.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping the field resets every preset. setText("") comes last because clearing the
        // groups can fire their listeners, which write price back into et_ye2. Doing it last
        // leaves the field empty and, through the watcher, price empty too.
        et_ye2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rg_rg1.clearCheck();
                rg_rg2.clearCheck();
                rg_rg3.clearCheck();
                rg_rg4.clearCheck();
                et_ye2.setText("");
            }
        });
    }

    @Override
    public void initData() {

        // The launching Intent must carry a bundle "USERINFO" holding a numeric string under
        // "diamonds". A missing bundle or key, or text that Float.parseFloat cannot read, throws
        // here.
        Bundle bundle = getIntent().getBundleExtra("USERINFO");
        String diamonds = bundle.getString("diamonds");
        float diamondsValue = Float.parseFloat(diamonds);
        String kk = MathTransforUtils.keepTwoDecimal(diamondsValue);
        tv_ye1.setText(kk);

    }

    @Override
    @OnClick({R.id.rl_back_to_pre, R.id.rl_recharge})
    public void onClick(View view) {
        Intent intent;
        // rl_back_to_pre closes this screen, and rl_recharge opens RechargeRecordActivity on top
        // of it.
        switch (view.getId()) {
            //返回上个页面
            case R.id.rl_back_to_pre:
                finish();
                break;
            case R.id.rl_recharge:
                intent = new Intent(this, RechargeRecordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private int etprice;
    private String price;
    /**
     * Never reassigned in this class, so every initPay call passes "1" as its second argument.
     */
    private int number = 1;

    /**
     * Handles rg_rg1, whose presets rg1, rg2 and rg3 set price to 20, 30 or 50. Clearing the other
     * three groups leaves only one choice checked across all groups. When another listener clears
     * rg_rg1, this one fires with nothing checked: no branch runs, and et_ye2 just receives
     * whatever price holds at that moment. The calling listener's own setText then decides the
     * final text.
     */
    private RadioGroup.OnCheckedChangeListener mChangeRadio1 = new RadioGroup.OnCheckedChangeListener() {

        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (rg1.isChecked()) {
                rg_rg2.clearCheck();
                rg_rg3.clearCheck();
                rg_rg4.clearCheck();
                price = "20";
                hideEditText();
            }
            if (rg2.isChecked()) {
                rg_rg2.clearCheck();
                rg_rg3.clearCheck();
                rg_rg4.clearCheck();
                price = "30";
                hideEditText();
            }
            if (rg3.isChecked()) {
                rg_rg2.clearCheck();
                rg_rg3.clearCheck();
                rg_rg4.clearCheck();
                price = "50";
                hideEditText();
            }
            // Example: checking rg2 sets price to "30", the field shows 30, and the watcher sets
            // price to "30" again.
            et_ye2.setText(String.valueOf(price));
        }
    };


    /**
     * Follows the same pattern for rg_rg2. rg4, rg5 and rg6 set price to 100, 300 or 500 and clear
     * rg_rg1, rg_rg3 and rg_rg4.
     */
    private RadioGroup.OnCheckedChangeListener mChangeRadio2 = new RadioGroup.OnCheckedChangeListener() {

        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (rg4.isChecked()) {
                rg_rg1.clearCheck();
                rg_rg3.clearCheck();
                rg_rg4.clearCheck();
                price = "100";
                hideEditText();
            }
            if (rg5.isChecked()) {
                rg_rg1.clearCheck();
                rg_rg3.clearCheck();
                rg_rg4.clearCheck();
                price = "300";
                hideEditText();
            }
            if (rg6.isChecked()) {
                rg_rg1.clearCheck();
                rg_rg3.clearCheck();
                rg_rg4.clearCheck();
                price = "500";
                hideEditText();
            }
            et_ye2.setText(String.valueOf(price));
        }
    };

    /**
     * For rg_rg3, rg7 and rg8 are presets of 2000 and 10000, while rg9 selects a typed amount.
     */
    private RadioGroup.OnCheckedChangeListener mChangeRadio3 = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (rg7.isChecked()) {
                rg_rg1.clearCheck();
                rg_rg2.clearCheck();
                rg_rg4.clearCheck();
                price = "2000";
                hideEditText();
            }
            if (rg8.isChecked()) {
                rg_rg1.clearCheck();
                rg_rg2.clearCheck();
                rg_rg4.clearCheck();
                price = "10000";
                hideEditText();
            }
            if (rg9.isChecked()) {
                rg_rg1.clearCheck();
                rg_rg2.clearCheck();
                rg_rg4.clearCheck();
                // Emptying the field first makes price read back as empty through the watcher. The
                // check below then leaves et_ye2 blank for the user to type into, once
                // showEditText has given it focus.
                et_ye2.setText("");
                showEditText();
                price = et_ye2.getText().toString().trim();
                Log.e("TAG", "输入框输入金额   " + price);
            }

            // A null or empty price leaves the field empty instead of writing a value.
            if(price != null && !price.equals("")){
                et_ye2.setText(price);
            }else{
                et_ye2.setText("");
            }

        }
    };

    /**
     * rg_rg4 acts as a pair of pay buttons: ll_ll12 goes to mWChatPay and ll_ll13 to mAliPayUtils,
     * each with the trimmed et_ye2 text as the amount. Only the exact texts empty and "0" are
     * refused. A refusal shows a toast and unchecks rg_rg4, so the same button can be pressed
     * again.
     */
    private RadioGroup.OnCheckedChangeListener mChangeRadio4 = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (ll_ll12.isChecked()) {
                String priceto = et_ye2.getText().toString().trim();
                if (!(priceto.equals("") || priceto.equals("0"))) {
                    Log.e("TAG", "priceto  " + priceto + "number  " + number);
                    mWChatPay.initPay(priceto, String.valueOf(number));
                    // After the payment is handed off, the field and every group are cleared,
                    // rg_rg4 included, so no preset or pay button stays checked. The listener call
                    // caused by clearing rg_rg4 finds neither button checked and does nothing.
                    et_ye2.setText("");
                    rg_rg1.clearCheck();
                    rg_rg2.clearCheck();
                    rg_rg3.clearCheck();
                    rg_rg4.clearCheck();
                } else {
                    Toast.makeText(MyRechargeActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
                    rg_rg4.clearCheck();
                }
            }
            if (ll_ll13.isChecked()) {
                String priceto = et_ye2.getText().toString().trim();
                if (!(priceto.equals("") || priceto.equals("0"))) {
                    Log.e("TAG", "priceto  " + priceto + "number  " + number);
                    mAliPayUtils.initPay(priceto, String.valueOf(number));
                    et_ye2.setText("");
                    rg_rg1.clearCheck();
                    rg_rg2.clearCheck();
                    rg_rg3.clearCheck();
                    rg_rg4.clearCheck();
                } else {
                    Toast.makeText(MyRechargeActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
                    rg_rg4.clearCheck();
                }
            }
        }
    };

    /**
     * 显示输入框
     */
    protected void showEditText() {
        // Focusable in touch mode must be set before requestFocus, because on a touch screen the
        // view cannot take focus without it.
        et_ye2.setFocusable(true);
        et_ye2.setFocusableInTouchMode(true);
        et_ye2.requestFocus();
        //开启软键盘
        InputMethodUtils.toggleSoftKeyboardState(MyRechargeActivity.this);
    }

    /**
     * 隐藏输入法
     */
    protected void hideEditText() {
        //如果输入法在窗口上已经显示，则隐藏
        if (InputMethodUtils.isShowSoft(MyRechargeActivity.this)) {
            // Closing is only tried when the keyboard is reported as showing, so tapping a preset
            // with no keyboard open changes nothing here.
            InputMethodUtils.closeSoftKeyboard(MyRechargeActivity.this);
        }
    }

}
