/*
 * Produces a request's signature parts: getFCNO gives the current time in seconds, getFCTS a
 * random UUID without dashes, and getSign an MD5 hex over the sorted parameters, the time and the
 * key.
 */
package com.welbetix.public_library.mvp.utils;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Request signature: the request time (__fcno), a one-time key (__fcts) and an MD5 (__fccy) over
 * the sorted parameters, the time and the key.
 */
public class SignClient {
    public static String getFCNO() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getFCTS() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getSign(Map parameter, String requestTime, String requestKey, Context context) {
        StringBuilder text = new StringBuilder();
        // TreeMap orders by key, so {b=2, a=1} with time 100 and key k gives a=1&b=2&100k whatever
        // the map's order; the keys must be comparable to each other.
        for (Object entry : new TreeMap<Object, Object>(parameter).entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append(requestTime).append(requestKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so the digest is always 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
