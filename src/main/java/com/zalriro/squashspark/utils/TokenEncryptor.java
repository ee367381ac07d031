package com.zalriro.squashspark.utils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns the server's token into the form the app stores and signs its URLs with.
 */
public class TokenEncryptor {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * HMAC-SHA256 of the token's UTF-8 bytes keyed with the key's UTF-8 bytes, as 64 lower-case
     * hex digits. The same token and key always give the same string.
     */
    public static String encrypt(String token, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA256"));
            return Md5Hasher.bytesToHex(mac.doFinal(token.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
