/*
 * Request helpers: getSign builds a signature that does not depend on field order, from either a
 * JSON object or a RequestParamBean's input map, and getVersionCode reads the app's own version
 * code.
 */
package com.peldanex.daxue.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.framelibrary.httprequest.RequestParamBean;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeSet;

public class Utils {

    /**
     * 签名：字段按名字排序，以 "名=值" 用 "&" 连接，取其 UTF-8 字节的 MD5（32 位小写十六进制）
     */
    public static String getSign(JSONObject fields) {
        StringBuilder text = new StringBuilder();
        // The TreeSet sorts keys in natural String order, so insertion order never changes the
        // result; for example {page: 1, iden: abc} signs the text iden=abc&page=1.
        for (String key : new TreeSet<>(fields.keySet())) {
            if (text.length() > 0) {
                text.append('&');
            }
            // Values are appended through their string form, so the number 1 and the string "1"
            // give the same text and the same sign.
            text.append(key).append('=').append(fields.get(key));
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(Charset.forName("UTF-8")));
            // Signum 1 reads the digest as unsigned, and %032x pads with leading zeros so the
            // result is always exactly 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
    }

    //与 getSign(JSONObject) 同一规则
    public static String getSign(RequestParamBean paramBean) {
        // Only the keys and values of the map matter; its insertion order is discarded by the
        // sort.
        return getSign(new JSONObject(paramBean.getInputs()));
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package manager cannot find this app's own package.
            return 0;
        }
    }
}
