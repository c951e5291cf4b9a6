/*
 * Forwards game events to the Tencent GDT action SDK through GDTAction and ActionUtils. initAds
 * starts GDTAction only when both an id and a channel from params are present, and otherwise
 * clears doGDT. Each non-empty event method checks doGDT first. Register and login also set the
 * user unique id, and purchases report the price's leading integer scaled by 100.
 */
package com.synono.fxsdk.core.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.synono.pack.StringDecoder;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.ChannelType;
import com.qq.gdt.action.GDTAction;

import java.util.Map;

class GDTAds implements IAds {

    private boolean doGDT = true;

    public GDTAds() {
    }

    @Override
    public void initAds(Context context, String key, String packageId, String channelId, Map<String, String> params, boolean isDebug) {
        String gdtId = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String gdtChn = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // As in the other trackers, a value is accepted only when it is non-empty and differs from
        // a fixed decoded string.
        boolean hasGdtId = !TextUtils.isEmpty(gdtId) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(gdtId);
        boolean hasGdtChn = !TextUtils.isEmpty(gdtChn) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(gdtChn);
        if (hasGdtId && hasGdtChn) {
            // The packageId argument is passed as the last init argument, and the channel type is
            // fixed to Tencent.
            GDTAction.init(context, gdtId, gdtChn, ChannelType.CHANNEL_TENCENT, packageId);
            return;
        }
        doGDT = false;
    }

    @Override
    public void onEvActive(Activity activity) {
    }

    @Override
    public void onEvRegister(Activity activity, String userId, String registerId) {
        if (!doGDT) return;
        ActionUtils.onRegister(userId, true);
        // The registerId, not userId, becomes the unique id here, while onEvLogin uses roleId for
        // both of its calls.
        GDTAction.setUserUniqueId(registerId);
    }

    @Override
    public void onEvPause(Activity activity) {
    }

    @Override
    public void onEvLogin(Activity activity, String loginId, String roleId) {
        if (!doGDT) return;
        ActionUtils.onLogin(roleId, true);
        GDTAction.setUserUniqueId(roleId);
    }

    @Override
    public String getMid(Context context) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onEvResume(Activity activity) {
        if (!doGDT) return;
        GDTAction.logAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onEvPay(Activity activity, String loginId, String roleId, String goodsId, String price) {
        if (!doGDT) return;
        try {
            // A missing separator makes indexOf return -1 and substring throw; the exception is
            // caught and no purchase is sent.
            String amount = price.substring(0, price.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            int money = Integer.parseInt(amount);
            // The amount goes in both as text and, scaled, as an int: a leading 12 sends "12" and
            // 1200. roleId fills both of the first two arguments, and the count is 1.
            ActionUtils.onPurchase(roleId, roleId, amount, 1, goodsId, StringDecoder.decode(new byte[]{}, new byte[]{}), money * 100, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean overWriteMid() {
        return false;
    }

    @Override
    public void onRoleCreate(Activity activity, String loginId, String roleId) {
        if (!doGDT) return;
        ActionUtils.onCreateRole(roleId);
    }

}
