/*
 * Builds request URLs and signatures for SDK HTTP calls and opens external screens.
 * addCommonParams gathers app values from SdkState, the app signature, three device ids and, on
 * request, the login user, account and token, then appendParams joins them onto the URL. sign
 * turns request pairs into a sorted key-value string ending in SdkState's sign key, hashes it with
 * TextCipher.md5Hex and lowercases the result. openBrowser and openMarket start activities and
 * show a toast when that fails.
 */
package com.synono.pack;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RequestUtils {

    /**
     * 拼接参数
     */
    public static String appendParams(String url, HashMap<String, String> params) {
        String query = "";
        if (null != params) {
            StringBuilder builder = new StringBuilder();
            // HashMap order is unspecified, so parameter order in the URL is not fixed; a null
            // value is appended as the text "null".
            for (Map.Entry<String, String> item : params.entrySet()) {
                String key = item.getKey();
                String value = item.getValue();
                builder.append(key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String joined = builder.toString();
            // Cuts at the last pair delimiter to drop the one left after the final pair.
            query = joined.substring(0, joined.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // A null map leaves the query empty and returns the URL unchanged.
        if (!TextUtils.isEmpty(query)) {
            url = url + StringDecoder.decode(new byte[]{}, new byte[]{}) + query;
        }
        return url;
    }

    /**
     * 添加默认参数
     */
    public static String addDefaultParams(String url) {
        // Same parameters without the login user, account and token.
        return addCommonParams(url, false);
    }

    /**
     * 添加通用参数
     *
     * @param addSsoParams 是否添加额外参数
     */
    public static String addCommonParams(String url, boolean addSsoParams) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getSdkAppKey());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getSdkAppId());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getChannel());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getPlatform());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getSecretKey());
        // The signature is looked up for the package of JYSdkImpl's current activity.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSignUtil.getSignature(JYSdkImpl.getCurrentActivity().getPackageName()));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceIdProvider.obtain().getDeviceId());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceIdProvider.obtain().getLegacyDeviceId());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceIdProvider.obtain().getFallbackDeviceId());
        // Login values are read from SdkState at call time.
        if (addSsoParams) {//是否添加额外参数
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getLoginUserName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getLoginAccount());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getLoginToken());
        }
        return appendParams(url, params);
    }

    public static void openBrowser(Context context, String url) {
        try {
            // The URL is prefixed before parsing; any exception, including no matching activity,
            // is caught and shown as a toast.
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void openMarket(Context context) {
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ComponentName cn = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // NEW_TASK lets this start from a non-Activity context; only ActivityNotFoundException
            // is caught, so other exceptions reach the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null or empty arguments make it false and zero arguments make it true; ("Ab","aB") gives
     * true, ("Ab","") false.
     */
    public static boolean isAllEqualIgnoreCase(String... params) {
        String preString = null;
        for (String s : params) {
            if (TextUtils.isEmpty(s)) {
                return false;
            }
            if (preString != null && !s.equalsIgnoreCase(preString)) {
                return false;
            }
            preString = s;
        }
        return true;
    }

    /**
     * 获取签名
     *
     * @return 唯一签名字符串
     */
    public static String sign(List<NameValuePair> pairs) {
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < pairs.size(); i++) {
            // A later pair with a repeated key replaces the earlier value, and every value must be
            // non-null for toString.
            params.put(pairs.get(i).key, pairs.get(i).value.toString());
        }
        //取出所有参数的Key
        Set<String> set = params.keySet();
        String[] keys = new String[set.size()];
        Iterator<String> iterator = set.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            keys[i] = iterator.next();
            i++;
        }
        //对Key进行排序
        Arrays.sort(keys);
        //构造加密串
        StringBuilder builder = new StringBuilder();
        // The sorted order is String natural order, which is case-sensitive, so "B" comes before
        // "a".
        for (int j = 0; j < keys.length; j++) {
            String value = params.get(keys[j]);
            // Empty values drop their key too: pairs b=2, a=1, c="" give a, then b, with c
            // skipped.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            builder.append(keys[j]);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(value.trim());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The sign key is appended after the last pair's delimiter.
        String signStr = builder.toString() + SdkState.getSignKey();
        return TextCipher.md5Hex(signStr).toLowerCase();
    }
}
