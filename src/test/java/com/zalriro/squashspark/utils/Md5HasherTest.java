/*
 * Checks the URL that Md5Hasher.buildSignedUrl builds: the server taken from the squash.server
 * system property, then the path, then sign, timestamp and uid parameters. The test recomputes
 * sign from the path, the uid, the URL's own timestamp and the token. Without the property, both
 * Md5Hasher and UrlSigner keep the built-in host.
 */
package com.zalriro.squashspark.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

public class Md5HasherTest {
    @After
    public void clearServer() {
        System.clearProperty("squash.server");
    }

    private static String md5(String s) throws Exception {
        // Lowercase hex MD5 of the UTF-8 bytes, zero-padded to 32 characters.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    @Test
    public void signedUrlGoesToTheSetServerAndCarriesTheServersCheck() throws Exception {
        System.setProperty("squash.server", "http://127.0.0.1:8123");
        String url = Md5Hasher.buildSignedUrl("MemberCon/getUserInfo", "tok", "42");

        Matcher m = Pattern.compile("http://127\\.0\\.0\\.1:8123/MemberCon/getUserInfo\\?sign=([0-9a-f]{32})&timestamp=(\\d+)&uid=42").matcher(url);
        assertTrue(url, m.matches());
        // The first digest covers the path, uid, timestamp and token in this order. sign is the
        // MD5 of characters 2 to 29 of that digest's hex, 28 characters in all.
        String first = md5("MemberCon/getUserInfo&uid=42&timestamp=" + m.group(2) + "&token=tok");
        assertEquals(md5(first.substring(2, 30)), m.group(1));
    }

    @Test
    public void withoutTheSettingTheGivenHostStays() {
        assertTrue(Md5Hasher.buildSignedUrl("SportCon/getPlayDates", "t", "1").startsWith("http://clsquash.zalriro-overseas.com/SportCon/getPlayDates?sign="));
        assertTrue(UrlSigner.buildSignedUrl("SportCon/getPlayDates", "t", "1").startsWith("http://clsquash.zalriro-overseas.com/SportCon/getPlayDates?sign="));
    }
}
