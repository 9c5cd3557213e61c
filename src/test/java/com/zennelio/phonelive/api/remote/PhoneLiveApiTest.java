/*
 * Calls PhoneLiveApi against a TestBackend that is started before each test and stopped after it,
 * and reads each answer through ApiUtils.checkIsSuccess. The first test runs the account path in
 * order: ask for a code, register with it, log in, call with the token that login returned, then
 * call again with a token the server never issued.
 */
package com.zennelio.phonelive.api.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.zennelio.phonelive.TestBackend;
import com.zennelio.phonelive.bean.UserBean;
import com.zennelio.phonelive.utils.IMD5;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class PhoneLiveApiTest {
    private static final String PHONE = "13800000001";
    private TestBackend backend;

    /** Keeps the last answer handed to it. */
    static class Answer extends StringCallback {
        String response;

        @Override
        public void onError(Call call, Exception e) {
            // A failed request leaves text that is not the server envelope, so info() then returns
            // null, as it does for any malformed answer.
            response = "error: " + e;
        }

        @Override
        public void onResponse(String response) {
            this.response = response;
        }

        String info() {
            // The callback fills response only when the request completes, so the backend is
            // settled first to let the check read that answer rather than null.
            TestBackend.settle();
            return ApiUtils.checkIsSuccess(response);
        }
    }

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void registerLoginThenCallWithTheToken() {
        Answer code = new Answer();
        PhoneLiveApi.getMessageCode(PHONE, code);
        String md5 = code.info();
        String sent = backend.smsCode(PHONE);
        // The code request returns the lower-case MD5 hex digest of the code, not the code itself;
        // the test rebuilds that digest from the code the backend reports as sent.
        assertEquals(IMD5.getMessageDigest(sent.getBytes()).toLowerCase(), md5);

        Answer register = new Answer();
        PhoneLiveApi.isRegisterSuccess(PHONE, "secret1", sent, "", register);
        assertNotNull(register.info());

        Answer login = new Answer();
        PhoneLiveApi.AccountLogin(PHONE, "secret1", login);
        UserBean user = new Gson().fromJson(login.info(), UserBean.class);

        Answer me = new Answer();
        PhoneLiveApi.getMyUserInfo(user.getId(), user.getToken(), me);
        assertEquals(user.getUser_nicename(), new Gson().fromJson(me.info(), UserBean.class).getUser_nicename());

        Answer stale = new Answer();
        PhoneLiveApi.getMyUserInfo(user.getId(), "not-a-token", stale);
        assertNull(stale.info());
    }

    @Test
    public void wrongPasswordIsRefused() {
        backend.register(PHONE, "secret1");
        Answer login = new Answer();
        PhoneLiveApi.AccountLogin(PHONE, "secret2", login);
        assertNull(login.info());
        // A refused login still carries the envelope, and its data.code is 1 even though info()
        // gives null.
        assertEquals(1, new Gson().fromJson(login.response, com.zennelio.phonelive.bean.RegisterBean.class).getData().getCode());
    }
}
