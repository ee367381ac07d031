/*
 * Signs request paths for the server. It hashes the path, uid, timestamp and token twice with MD5,
 * then appends the sign, timestamp and uid as query parameters after the API host. md5Padded turns
 * a digest into lowercase hex through bytesToHex.
 */
package com.zalriro.squashspark.utils;

import com.zalriro.squashspark.data.api.ApiConstants;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 访问服务器时对Url进行签名的工具集合
 */
public class UrlSigner {
    public static String md5Padded(String message) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }

        byte[] hexBytes = digest.digest(message.getBytes());

        String hex = bytesToHex(hexBytes);

        for (int i = 0; i < 32 - hex.length(); i++) {
            hex = "0" + hex;
        }

        return hex;
    }

    public static String buildSignedUrl(String url, String token, String uid) {
        // Seconds, read once so that the hash and the query use the same timestamp.
        Long timestamp = System.currentTimeMillis() / 1000;

        StringBuilder signSb = new StringBuilder();
        signSb.append(ApiConstants.host("http://clsquash.zalriro-overseas.com/"));
        signSb.append(url);
        signSb.append("?sign=");

        StringBuilder shortMd5Sb = new StringBuilder();
        // The hashed text lists uid, timestamp and token in that order, while the URL lists
        // timestamp and then uid. The token appears only inside the hash.
        shortMd5Sb.append(url);
        shortMd5Sb.append("&uid=" + uid);
        shortMd5Sb.append("&timestamp=" + timestamp);
        shortMd5Sb.append("&token=" + token);

        String md51 = md5Padded(shortMd5Sb.toString());
        // Keeps 28 characters, index 2 up to 29, of the first hex digest before hashing again.
        String md52 = md51.substring(2, 30);

        String md5 = md5Padded(md52);

        signSb.append(md5);
        signSb.append("&timestamp=" + timestamp);
        signSb.append("&uid=" + uid);

        return signSb.toString();
    }

    public static String bytesToHex(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");

        if (src == null || src.length <= 0) {
            return null;
        }

        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;

            String hv = Integer.toHexString(v);

            // Pads values below 16 to two digits, so 0x0a becomes "0a".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }

            stringBuilder.append(hv);
        }

        return stringBuilder.toString();
    }
}
