/*
 * Drives the account screens against a TestBackend that is started and stopped around each test:
 * registration across its steps, phone login, password reset, phone binding, the recommended-hosts
 * screen and the sex chooser. Helpers start a screen from an intent, follow the intent a screen
 * just started, type into fields and click through TestBackend.click. Results from chooser screens
 * are handed back by hand with choose() and answer(). Checks look at screen text, toasts, whether
 * a screen finishes, AppContext's login state and the backend's own records.
 */
package com.zennelio.phonelive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zennelio.phonelive.AppContext;
import com.zennelio.phonelive.R;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.api.remote.PhoneLiveApi;
import com.zennelio.phonelive.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * PHONE is the number registered, logged in or bound. OTHER_PHONE is a second account, or the
     * number used to ask for a code that does not belong to PHONE.
     */
    private static final String PHONE = "13812345678";
    private static final String OTHER_PHONE = "13812345679";
    private TestBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume; a null intent gives the screen no extras.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen that {@code from} opened, started with its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Fails the test if the screen started something else, then opens that exact intent so its
        // extras carry over.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        TestBackend.click(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast(int id) {
        // Toast texts are compared against the app's string resources, not literal text.
        return AppContext.getInstance().getString(id);
    }

    /** A six-digit code that is not {@code code}. */
    private static String wrong(String code) {
        // For "000000" this gives "000001", and for any other code "000000", so the result is six
        // digits and never equals code.
        return code.equals("000000") ? "000001" : "000000";
    }

    private PhoneNumLoginActivity login(String phone, String pwd) {
        // Each call opens a new login screen with no USERINFO extra.
        PhoneNumLoginActivity login = start(PhoneNumLoginActivity.class, null);
        type(login, R.id.et_enter_phonenum, phone);
        type(login, R.id.et_enter_code, pwd);
        click(login, R.id.btn_login);
        return login;
    }

    /** Opens a chooser for a result from row {@code id} of the second step. */
    private static ShadowActivity.IntentForResult choose(Activity second, int id) {
        click(second, id);
        // The click must start the chooser with startActivityForResult, or this returns null.
        return shadowOf(second).getNextStartedActivityForResult();
    }

    private static void answer(Activity second, ShadowActivity.IntentForResult request, Activity chooser) {
        assertTrue(chooser.isFinishing());
        // Passes the chooser's result code and data to the second step, as its onActivityResult
        // would receive them.
        shadowOf(second).receiveResult(request.intent, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
    }

    @Test
    public void registersANewPhoneEndToEnd() {
        LoginOrRegisterActivity entry = start(LoginOrRegisterActivity.class, null);
        click(entry, R.id.btn_register);
        RegisterFirstStepActivity first = next(entry, RegisterFirstStepActivity.class);
        type(first, R.id.et_enter_phonenum, PHONE);
        // Asking for the code first makes the backend record one for PHONE, which is then typed
        // in.
        click(first, R.id.btn_get_verificationcode);
        type(first, R.id.et_enter_code, "abc123");
        type(first, R.id.et_enter_verificationcode, backend.smsCode(PHONE));
        click(first, R.id.rl_register_next_step);

        CompleteInfoActivity complete = next(first, CompleteInfoActivity.class);
        TestBackend.settle();
        // Settling lets the info screen's backend call finish, after which the new user must be
        // logged in.
        assertTrue(AppContext.getInstance().isLogin());
        RegisterSecondStepActivity second = next(complete, RegisterSecondStepActivity.class);

        ShadowActivity.IntentForResult request = choose(second, R.id.ll_choose_gender);
        RegisterChooseSexActivity sex = start(RegisterChooseSexActivity.class, request.intent);
        click(sex, R.id.ll_choose_male_sex);
        answer(second, request, sex);

        click(second, R.id.ll_choose_birthday);
        // The birthday picker is a PopupWindow on the application, not the activity. Submitting it
        // unchanged must give 1998.6.16 and the matching constellation.
        PopupWindow popup = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btnSubmit).performClick();

        request = choose(second, R.id.ll_choose_introduce);
        RegisterModifySignActivity introduce = start(RegisterModifySignActivity.class, request.intent);
        type(introduce, R.id.edit_input, "爱唱歌");
        click(introduce, R.id.tv_save_sign);
        answer(second, request, introduce);

        // Male shows as 男 and is stored on the server as sex 1, as checked below.
        assertEquals("男", text(second, R.id.tv_choose_gender));
        assertEquals("1998.6.16", text(second, R.id.tv_choose_birthday));
        assertEquals("双子座", text(second, R.id.tv_choose_constellation));
        click(second, R.id.rl_register_complete);
        next(second, PhoneNumLoginActivity.class);

        UserBean me = AppContext.getInstance().getLoginUser();
        // The server's own profile for the new user must hold every choice made in the steps.
        JsonObject info = new Gson().fromJson(backend.info("getMyUserInfo",
                "uid", String.valueOf(me.getId()), "token", me.getToken()), JsonObject.class);
        assertEquals(1, info.get("sex").getAsInt());
        assertEquals("1998.6.16", info.get("birthday").getAsString());
        assertEquals("双子座", info.get("constellation").getAsString());
        assertEquals("爱唱歌", info.get("signature").getAsString());
        // The password typed on the first step must now log in.
        assertTrue(login(PHONE, "abc123").isFinishing());
    }

    @Test
    public void backingOutOfAChooserKeepsTheSecondStep() {
        RegisterSecondStepActivity second = start(RegisterSecondStepActivity.class, null);
        ShadowActivity.IntentForResult request = choose(second, R.id.ll_choose_gender);
        RegisterChooseSexActivity sex = start(RegisterChooseSexActivity.class, request.intent);
        // Back from the chooser returns no choice, so the gender stays empty.
        click(sex, R.id.iv_back_to_pre);
        answer(second, request, sex);
        assertEquals("", text(second, R.id.tv_choose_gender));
        assertFalse(second.isFinishing());
    }

    @Test
    public void aTakenPhoneIsRefused() {
        backend.register(PHONE, "abc123");
        RegisterFirstStepActivity first = start(RegisterFirstStepActivity.class, null);
        type(first, R.id.et_enter_phonenum, PHONE);
        click(first, R.id.btn_get_verificationcode);
        // A taken phone gets a toast, and no code is recorded for it.
        assertEquals(toast(R.string.please_enter_in_direct), ShadowToast.getTextOfLatestToast());
        assertNull(backend.smsCode(PHONE));

        // taken between the two steps: the server's message is shown
        Intent intent = new Intent().putExtra("phonenum", PHONE).putExtra("code", "xyz789");
        CompleteInfoActivity complete = start(CompleteInfoActivity.class, intent);
        TestBackend.settle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // When the server refuses, the screen closes and no login is saved.
        assertTrue(complete.isFinishing());
        assertFalse(AppContext.getInstance().isLogin());
    }

    @Test
    public void aLoginWithTheServerDownSaysSo() {
        // Nothing should answer on port 1 of the loopback address, so the login call fails with an
        // error rather than a refusal.
        PhoneLiveApi.setBaseUrl("http://127.0.0.1:1/");
        assertFalse(login(PHONE, "abc123").isFinishing());
        assertEquals(toast(R.string.error_please_request_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLiveLinkOpensTheLiveAsPushed() {
        // The host to watch is a second account; the app's user signs in separately on the
        // backend.
        UserBean host = backend.register(OTHER_PHONE, "abc123");
        backend.signIn(PHONE, "abc123");
        Bundle live = new Bundle();
        // IS_URL true with a USER_INFO user marks arrival from a live link, and each screen must
        // pass it on to the viewer as IS_PUSH.
        live.putBoolean("IS_URL", true);
        live.putSerializable("USER_INFO", host);
        Intent intent = new Intent().putExtra("USERINFO", live);

        PhoneNumLoginActivity login = start(PhoneNumLoginActivity.class, intent);
        type(login, R.id.et_enter_phonenum, PHONE);
        type(login, R.id.et_enter_code, "abc123");
        click(login, R.id.btn_login);
        Intent viewer = shadowOf(login).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getBundleExtra("USER_INFO").getBoolean("IS_PUSH"));

        // The same link intent opens the recommended-hosts screen, whose complete button must also
        // pass IS_PUSH on.
        RecommendHotActivity hot = start(RecommendHotActivity.class, intent);
        TestBackend.settle();
        click(hot, R.id.rl_commplete);
        assertTrue(shadowOf(hot).getNextStartedActivity().getBundleExtra("USER_INFO").getBoolean("IS_PUSH"));
    }

    @Test
    public void logsInWithTheRightPasswordOnly() {
        backend.register(PHONE, "abc123");
        Bundle live = new Bundle();
        live.putBoolean("IS_URL", false);
        Intent intent = new Intent().putExtra("USERINFO", live);
        LoginOrRegisterActivity entry = start(LoginOrRegisterActivity.class, intent);
        click(entry, R.id.btn_phone_login);
        PhoneNumLoginActivity login = next(entry, PhoneNumLoginActivity.class);
        // The bundle is passed through from the entry screen even when IS_URL is false.
        assertTrue(login.getIntent().getBundleExtra("USERINFO").containsKey("IS_URL"));

        login = login(PHONE, "abc124");
        // The wrong password gets the server's own message, and nothing is saved.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(AppContext.getInstance().isLogin());

        login = login(PHONE, "abc123");
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppContext.getInstance().isLogin());
    }

    @Test
    public void resetsThePasswordThenLogsInWithTheNewOne() {
        backend.register(PHONE, "abc123");
        PhoneNumLoginActivity login = start(PhoneNumLoginActivity.class, null);
        click(login, R.id.tv_forgot_code);
        ResetCodeActivity reset = next(login, ResetCodeActivity.class);
        type(reset, R.id.et_enter_phonenum, PHONE);
        click(reset, R.id.btn_get_verificationcode);
        type(reset, R.id.et_enter_verification_code, backend.smsCode(PHONE));
        type(reset, R.id.et_set_new_code, "new456");
        click(reset, R.id.btn_reset_password);
        next(reset, LoginOrRegisterActivity.class);

        // After the reset, only the new password logs in.
        assertFalse(login(PHONE, "abc123").isFinishing());
        assertTrue(login(PHONE, "new456").isFinishing());
    }

    /** A user who has no phone yet (signed in elsewhere) and is the app's user. */
    private void signInWithoutPhone() {
        // seed returns the new users' ids in order. The one user has a token but no phone, and the
        // app is given that id and token as its saved login.
        int id = backend.seed("{\"users\":[{\"user_nicename\":\"无号\",\"token\":\"t1\"}]}").get(0);
        AppContext.getInstance().saveUserInfo(
                new Gson().fromJson("{\"id\":" + id + ",\"token\":\"t1\"}", UserBean.class));
    }

    @Test
    public void bindsAPhoneAndTheSafetyLevelRises() {
        signInWithoutPhone();
        // The controller is kept so the screen can be taken through pause, stop, restart and
        // resume below.
        org.robolectric.android.controller.ActivityController<AccountSafeActivity> controller =
                Robolectric.buildActivity(AccountSafeActivity.class).setup();
        AccountSafeActivity safe = controller.get();
        TestBackend.settle();
        assertEquals("未绑定", text(safe, R.id.tv_isbind));
        assertEquals("低", text(safe, R.id.tv_safe_level));

        click(safe, R.id.rl_bind_num);
        PhoneNumberBindActivity bind = next(safe, PhoneNumberBindActivity.class);
        type(bind, R.id.et_enter_phonenum, PHONE);
        click(bind, R.id.btn_get_verificationcode);
        type(bind, R.id.et_enter_verificationcode, backend.smsCode(PHONE));
        click(bind, R.id.tv_bind);
        assertTrue(bind.isFinishing());

        // Coming back to the screen must bring the new bind status, and settling lets that answer
        // arrive.
        controller.pause().stop().restart().start().resume();
        TestBackend.settle();
        assertEquals("已绑定", text(safe, R.id.tv_isbind));
        assertEquals("高", text(safe, R.id.tv_safe_level));
        click(safe, R.id.rl_bind_num);
        assertEquals(toast(R.string.you_have_bind_num), ShadowToast.getTextOfLatestToast());
        // Once the phone is bound, the bind row only shows a toast and starts nothing.
        assertNull(shadowOf(safe).getNextStartedActivity());
    }

    /**
     * On a bind screen: a code asked for OTHER_PHONE, then PHONE typed with that code. It passes
     * the screen's md5 check, but PHONE stays unbound and the screen open.
     */
    private void bindWithTheOtherPhonesCode(Activity bind) {
        type(bind, R.id.et_enter_phonenum, OTHER_PHONE);
        click(bind, R.id.btn_get_verificationcode);
        type(bind, R.id.et_enter_phonenum, PHONE);
        type(bind, R.id.et_enter_verificationcode, backend.smsCode(OTHER_PHONE));
        click(bind, R.id.tv_bind);
        assertFalse(bind.isFinishing());
        assertNull(backend.info("checkPhoneNumIsRegistered", "phone", PHONE));
    }

    @Test
    public void theServerTakesOnlyTheCodeSentToThePhone() {
        signInWithoutPhone();
        // The two bind screens give different refusal messages for the same case.
        bindWithTheOtherPhonesCode(start(PhoneNumberBindActivity.class, null));
        assertEquals("绑定未成功，请重新绑定", ShadowToast.getTextOfLatestToast());
        bindWithTheOtherPhonesCode(start(SMSTestActivity.class, null));
        assertEquals("验证失败，请再试一次", ShadowToast.getTextOfLatestToast());

        RegisterFirstStepActivity first = start(RegisterFirstStepActivity.class, null);
        type(first, R.id.et_enter_phonenum, PHONE);
        click(first, R.id.btn_get_verificationcode);
        // Extras for the info screen as if the first step had passed on a code other than the one
        // sent, made with wrong().
        Intent intent = new Intent().putExtra("phonenum", PHONE).putExtra("code", "abc123")
                .putExtra("verificationcode", wrong(backend.smsCode(PHONE)));
        start(CompleteInfoActivity.class, intent);
        TestBackend.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(backend.info("checkPhoneNumIsRegistered", "phone", PHONE));
    }

    @Test
    public void theBindRowWaitsForTheBindStatus() {
        signInWithoutPhone();
        // create().start() with no resume and no settle: the bind status has not arrived, so the
        // row must start nothing yet.
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).create().start().get();
        click(safe, R.id.rl_bind_num);
        assertNull(shadowOf(safe).getNextStartedActivity());

        // a token the server no longer takes (the password was reset elsewhere): its message, no status
        AppContext.getInstance().saveUserInfo(new Gson().fromJson(
                "{\"id\":" + AppContext.getInstance().getLoginUid() + ",\"token\":\"old\"}", UserBean.class));
        // The screen loads with the stale token. The server's expiry message is shown, the bind
        // status stays unknown, and the row again starts nothing.
        safe = start(AccountSafeActivity.class, null);
        TestBackend.settle();
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        click(safe, R.id.rl_bind_num);
        assertNull(shadowOf(safe).getNextStartedActivity());
    }

    @Test
    public void inputChecks() {
        // Ten digits, one short of PHONE's eleven, fails the phone check; the five-character
        // password after it fails the password check.
        login("1381234567", "abc123");
        assertEquals(toast(R.string.check_phone_num_correct), ShadowToast.getTextOfLatestToast());
        login(PHONE, "abc12");
        assertEquals(toast(R.string.check_code_six_sixtheen), ShadowToast.getTextOfLatestToast());

        signInWithoutPhone();
        SMSTestActivity sms = start(SMSTestActivity.class, null);
        type(sms, R.id.et_enter_phonenum, PHONE);
        click(sms, R.id.btn_get_verificationcode);
        String code = backend.smsCode(PHONE);
        // A code that differs from the recorded one is refused with a string-resource toast, and
        // the screen stays open.
        type(sms, R.id.et_enter_verificationcode, wrong(code));
        click(sms, R.id.tv_bind);
        assertEquals(toast(R.string.enter_wrong_verification_code), ShadowToast.getTextOfLatestToast());
        assertFalse(sms.isFinishing());
    }

    @Test
    public void recommendedHostsFollowToggleAndComplete() {
        // The host is the only seeded user. signIn then adds the app's user, and the list must
        // show just the host.
        int host = backend.seed("{\"users\":[{\"user_nicename\":\"主播\",\"sex\":2,\"signature\":\"晚八点\"}]}").get(0);
        UserBean me = backend.signIn(PHONE, "abc123");
        RecommendHotActivity hot = start(RecommendHotActivity.class, null);
        TestBackend.settle();
        ListView list = (ListView) hot.findViewById(R.id.lv_recommend_hot);
        assertEquals(1, list.getAdapter().getCount());
        // Passing no recycled view makes getView build a fresh row from the adapter's current
        // data.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("晚八点", ((TextView) row.findViewById(R.id.tv_sign)).getText().toString());

        TestBackend.click(row.findViewById(R.id.rl_is_attention));
        // After the tap, the server's follow state for the pair is "0", and a fresh row shows the
        // me_follow icon.
        assertEquals("0", backend.info("getIsFollow",
                "uid", String.valueOf(me.getId()), "touid", String.valueOf(host)));
        row = list.getAdapter().getView(0, null, list);
        assertEquals(R.drawable.me_follow, ProfileTest.drawable(row.findViewById(R.id.iv_is_attention)));
        click(hot, R.id.rl_commplete);
        next(hot, MainActivity.class);
    }

    @Test
    public void chooseSexInfoReturnsTheChoice() {
        RegisterChooseSexInfoActivity sex = start(RegisterChooseSexInfoActivity.class, null);
        click(sex, R.id.ll_choose_female_sex);
        // The screen finishes only after a delay, so the main looper is run 600 ms ahead before
        // checking.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(sex.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sex).getResultCode());
        // Female comes back as the string "2" under the sex extra.
        assertEquals("2", shadowOf(sex).getResultIntent().getStringExtra("sex"));
    }
}
