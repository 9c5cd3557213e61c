/*
 * Checks the IMD5 digest format and the StringUtils encode and decode pair as plain unit tests,
 * with no Robolectric runner.
 */
package com.zennelio.phonelive.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class HelpersTest {

    @Test
    public void md5IsLowercaseHexWithLeadingZerosKept() {
        // the app compares this with the md5 the server sends for an SMS code
        assertEquals("e10adc3949ba59abbe56e057f20f883e", IMD5.getMessageDigest("123456".getBytes()));
        // This digest starts with a zero byte, so the check shows the leading 00 is kept and the
        // string stays 32 characters long.
        assertEquals("006f52e9102a8d3be2fe5614f42ba989", IMD5.getMessageDigest("168".getBytes()));
    }

    @Test
    public void textSurvivesEncodeAndDecode() {
        String text = "你好 a+b&c=100%";
        String encoded = StringUtils.getEncodeString(text);
        // Spaces, Chinese characters and & must all be escaped, and decoding must give back the
        // exact text, + and % included.
        assertFalse(encoded.contains(" ") || encoded.contains("你") || encoded.contains("&"));
        assertEquals(text, StringUtils.getDecodeString(encoded));
    }

    @Test
    public void textThatIsNotEncodedIsShownAsIs() {
        // A trailing % without two hex digits is not valid encoding, yet decoding must return the
        // input unchanged instead of failing.
        assertEquals("100%", StringUtils.getDecodeString("100%"));
    }
}
