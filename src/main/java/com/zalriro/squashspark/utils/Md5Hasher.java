/*
 * Hashes text with MD5 into lowercase hex and builds signed request URLs. buildSignedUrl relies on
 * md5Padded, which relies on bytesToHex. md5Hex is a separate helper that encodes its input as
 * UTF-8.
 */
package com.zalriro.squashspark.utils;

import com.zalriro.squashspark.data.api.ApiConstants;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
  public static String md5Hex (String message) {
    try {
      final MessageDigest md = MessageDigest.getInstance("MD5");
      try {
        md.update(message.getBytes("UTF8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      final byte[] digestedBytes = md.digest();
      final StringBuffer hexStringBuffer = new StringBuffer(200);

      for (int i = 0; i < digestedBytes.length; i++) {
        // Masking gives 0..255, and values below 16 get a leading zero so every byte takes two hex
        // digits.
        int temp = digestedBytes[i] & 0xff;
        if (temp < 0x10) {
          hexStringBuffer.append("0");
        }
        hexStringBuffer.append(Integer.toHexString(temp));
      }

      return hexStringBuffer.toString();
    } catch (NoSuchAlgorithmException e) {
      // Callers get null, not an exception, when the runtime has no MD5.
      return null;
    }
  }

  public static String buildSignedUrl(String url, String token, String uid) {
    // Seconds since the epoch, read once so that the hashed text and the query carry the same
    // value.
    Long timestamp = System.currentTimeMillis() / 1000;

    StringBuilder signSb = new StringBuilder();
    signSb.append(ApiConstants.host("http://clsquash.zalriro-overseas.com/"));
    signSb.append(url);
    signSb.append("?sign=");

    StringBuilder shortMd5Sb = new StringBuilder();
    // The hashed text is url&uid=..&timestamp=..&token=.., and the token appears only inside the
    // hash, never in the returned URL.
    shortMd5Sb.append(url);
    shortMd5Sb.append("&uid=" + uid);
    shortMd5Sb.append("&timestamp=" + timestamp);
    shortMd5Sb.append("&token=" + token);

    String md51 = md5Padded(shortMd5Sb.toString());
    // Characters 2 to 29 of the 32-character hex, 28 in all, are hashed again. Reproducing the
    // sign needs the same field order and the same slice.
    String md52 = md51.substring(2, 30);

    String md5 = md5Padded(md52);

    signSb.append(md5);
    signSb.append("&timestamp=" + timestamp);
    signSb.append("&uid=" + uid);

    return signSb.toString();
  }

  public static String bytesToHex (byte[] src) {
    StringBuilder stringBuilder = new StringBuilder("");

    // Null or empty input gives null rather than an empty string.
    if (src == null || src.length <= 0) {
      return null;
    }

    for (int i = 0; i < src.length; i++) {
      int v = src[i] & 0xFF;

      String hv = Integer.toHexString(v);

      if (hv.length() < 2) {
        stringBuilder.append(0);
      }

      stringBuilder.append(hv);
    }

    return stringBuilder.toString();
  }

  public static String md5Padded (String url) {
    MessageDigest digest = null;

    try {
      digest = MessageDigest.getInstance("md5");

    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException("没有md5这个算法！");

    }

    // getBytes() uses the platform default charset.
    byte[] result = digest.digest(url.getBytes());

    String hex = bytesToHex(result);

    for (int i = 0; i < 32 - hex.length(); i++) {
      hex = "0" + hex;
    }

    return hex;
  }
}
