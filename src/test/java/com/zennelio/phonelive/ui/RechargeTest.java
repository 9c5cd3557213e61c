/*
 * Drives the recharge, recharge-record and profit/withdraw screens against the test backend. logIn
 * seeds one user with the token tk and saves a matching UserBean in AppContext, so screens opened
 * afterwards run as the owner of the seeded records and votes. open builds an activity and then
 * calls TestBackend.settle, so server answers are applied before the assertions run. The payment
 * result comes from a static paid flag on PayTask that the tests set by reflection. tearDown
 * resets that flag to false as well as stopping the backend, so a test that sets it cannot make a
 * later test's payment succeed.
 */
package com.zennelio.phonelive.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.UIHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private TestBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
        ReflectionHelpers.setStaticField(PayTask.class, "paid", false);
    }

    /** Seeds a user from the JSON fields given and logs the app in as that user. */
    private int logIn(String fields) {
        // seed returns the new ids in order, and get(0) is the only user seeded here. The fields
        // string is spliced in after the token, so it must be empty or start with a comma, as in
        // ",\"votes\":120".
        int id = backend.seed("{\"users\":[{\"token\":\"tk\"" + fields + "}]}").get(0);
        AppContext.getInstance().saveUserInfo(new Gson().fromJson("{\"id\":" + id + ",\"token\":\"tk\"}", UserBean.class));
        return id;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Goes through UIHelper.showMyDiamonds from a plain activity and opens whatever intent it
     * started, so the test covers how the balance is handed to the screen as well as the screen
     * itself.
     */
    private static MyRechargeActivity openRecharge() {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("diamonds", "12.5");
        UIHelper.showMyDiamonds(from, bundle);
        return open(MyRechargeActivity.class, shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void paymentReachesTheBillingStandInAndEndsUnpaidUnlessSetPaid() {
        MyRechargeActivity activity = openRecharge();
        // Choosing rg1 fills the amount field with 20.
        activity.findViewById(R.id.rg1).performClick();
        assertEquals("20", text(activity, R.id.et_ye2));
        // With paid still false the payment ends in the failure toast and clears the amount field.
        activity.findViewById(R.id.ll_ll12).performClick();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.et_ye2));

        // Sets paid to true so that the next payment, rg4's amount sent through ll_ll13, ends with
        // the success toast.
        ReflectionHelpers.setStaticField(PayTask.class, "paid", true);
        activity.findViewById(R.id.rg4).performClick();
        activity.findViewById(R.id.ll_ll13).performClick();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceIsShownAndAnEmptyAmountIsRefused() {
        MyRechargeActivity activity = openRecharge();
        // The balance 12.5 passed in as diamonds is shown with two decimals.
        assertEquals("12.50", text(activity, R.id.tv_ye1));
        activity.findViewById(R.id.ll_ll13).performClick();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        // A count of exactly one toast shows the empty amount is refused with no later toast from
        // a payment attempt.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void rechargeRecordsAreListed() {
        int id = logIn("");
        // A charge stored as 200 coin appears as 20 in its row, one tenth of the stored value.
        backend.seed("{\"charges\":[{\"uid\":" + id + ",\"coin\":200,\"status\":\"已到账\"}]}");
        RechargeRecordActivity activity = open(RechargeRecordActivity.class, null);
        ListView list = (ListView) activity.findViewById(R.id.lv_recharge_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("20", ((TextView) row.findViewById(R.id.tv_charge_num)).getText().toString());
        assertEquals("已到账", ((TextView) row.findViewById(R.id.tv_charge_state)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void noRechargeRecordsShowTheNoDataView() {
        logIn("");
        RechargeRecordActivity activity = open(RechargeRecordActivity.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_recharge_list).getVisibility());
    }

    @Test
    public void boundUserWithdrawsAndTheRecordAppears() {
        logIn(",\"votes\":120,\"unionid\":\"wx-1\"");
        ProfitActivity activity = open(ProfitActivity.class, null);
        // With 120 votes and an unionid the whole 120 is withdrawable and the withdraw button is
        // shown.
        assertEquals("120", text(activity, R.id.tv_canwithdraw));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_withdraw).getVisibility());

        TestBackend.click(activity.findViewById(R.id.btn_withdraw));
        // A successful withdrawal shows record_success in a dialog and drops the withdrawable
        // amount to 0.
        assertEquals(activity.getString(R.string.record_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_message)).getText().toString());
        assertEquals("0", text(activity, R.id.tv_canwithdraw));

        activity.findViewById(R.id.tv_profit_record).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        GetRecordActivity records = open(GetRecordActivity.class, next);
        RecyclerView recycler = (RecyclerView) records.findViewById(R.id.recycler);
        assertEquals(2, recycler.getAdapter().getItemCount()); // the total header and one record
        // The total header on the record screen shows the 120 that was withdrawn.
        assertEquals("120", text(records, R.id.tv_total));
    }

    @Test
    public void withdrawingWithNothingToWithdrawIsRefused() {
        logIn(",\"votes\":0,\"unionid\":\"wx-1\"");
        ProfitActivity activity = open(ProfitActivity.class, null);
        TestBackend.click(activity.findViewById(R.id.btn_withdraw));
        // With 0 votes the withdraw click ends in the record_error1 toast.
        assertEquals(activity.getString(R.string.record_error1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unboundUserBindsWeChatThroughTheSignIn() {
        // Without an unionid field the user starts unbound, so the withdraw button stays hidden
        // until binding.
        int id = logIn(",\"votes\":50");
        ProfitActivity activity = open(ProfitActivity.class, null);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_withdraw).getVisibility());

        TestBackend.click(activity.findViewById(R.id.btn_bindwx));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_withdraw).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_bindwx).getVisibility());
        // Binding is also checked on the server side: getWithdraw for this user must now report
        // bindwx as "1".
        assertEquals(true, backend.call("getWithdraw", "uid", String.valueOf(id), "token", "tk").contains("\"bindwx\":\"1\""));
    }

    @Test
    public void bindingWeChatAfterTheWithdrawInfoFailedShowsTheBinding() {
        logIn(",\"votes\":50");
        // The backend is down only while the screen opens, so its first withdraw info request
        // fails; binding afterwards must still show the withdraw button and load the 50 votes.
        backend.setDown(true);
        ProfitActivity activity = open(ProfitActivity.class, null);
        backend.setDown(false);
        TestBackend.click(activity.findViewById(R.id.btn_bindwx));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_withdraw).getVisibility());
        assertEquals("50", text(activity, R.id.tv_canwithdraw));
    }
}
