package com.zalriro.squashspark.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TokenEncryptorTest {
    @Test
    public void tokenBecomesItsHmacSha256InHex() {
        // The stand-in server computes the same value to check signed URLs.
        assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8",
                TokenEncryptor.encrypt("The quick brown fox jumps over the lazy dog", "key"));
    }
}
