/*
 * Checks ApiUtils.checkIsSuccess, which reads the server envelope of ret, data.code, data.msg and
 * data.info. It returns data.info as text only when ret is 200 and code is 0, and null otherwise.
 * The overload that takes a Context also shows data.msg as a toast when a call is refused.
 */
package com.zennelio.phonelive.api.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiUtilsTest {

    @Test
    public void successGivesInfoAsText() {
        // An array in info comes back as its JSON text, and a bare number as its digits, so 1
        // becomes "1".
        assertEquals("[{\"id\":1}]",
                ApiUtils.checkIsSuccess("{\"ret\":200,\"data\":{\"code\":0,\"msg\":\"\",\"info\":[{\"id\":1}]}}"));
        assertEquals("1", ApiUtils.checkIsSuccess("{\"ret\":200,\"data\":{\"code\":0,\"msg\":\"\",\"info\":1}}"));
    }

    @Test
    public void refusedCallGivesNullAndShowsItsMessage() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(ApiUtils.checkIsSuccess("{\"ret\":200,\"data\":{\"code\":1,\"msg\":\"账号或密码错误\",\"info\":\"\"}}", context));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badRetOrMalformedTextGivesNull() {
        assertNull(ApiUtils.checkIsSuccess("{\"ret\":400,\"data\":{\"code\":0,\"msg\":\"\",\"info\":1}}"));
        assertNull(ApiUtils.checkIsSuccess("<html>502</html>"));
        assertNull(ApiUtils.checkIsSuccess(null));
    }
}
