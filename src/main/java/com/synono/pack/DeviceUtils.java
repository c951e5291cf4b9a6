/*
 * Static device helpers built on AppContext.get(), which must already hold a Context before any
 * method that uses it is called. They read build fields and a Settings.Secure value, and they
 * check a file name against a list of directory prefixes. getBestMacAddress tries three sources in
 * turn: getWifiMacAddress, getInterfaceMacAddress, then getCommandOutput. It stops at the first
 * result that differs from a decoded comparison value. The remaining methods run shell commands
 * through ShellUtils and then send a broadcast, start an activity or write nothing further, and
 * reboot goes through PowerManager.
 */
package com.synono.pack;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public final class DeviceUtils {

    /**
     * Always throws, so callers use only the static methods.
     */
    public DeviceUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断指定文件是否存在于任一目录中
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean existsInAnyLocation() {
        String fileName =StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] locations = new String[]{};
        for (String location : locations) {
            // Each prefix is joined directly to fileName with no separator added, so each location
            // needs its own trailing separator.
            File file = new File(location + fileName);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 读取 Settings.Secure 中的设置值
     *
     * @return 设置值
     */
    public static String getSecureSetting() {
        // Settings.Secure.getString returns null when the key has no stored value, and that null
        // is passed on to the caller.
        return Settings.Secure.getString(AppContext.get().getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 依次尝试 wifi MAC 地址、网卡 MAC 地址和命令输出，均不可用时返回空字符串
     *
     * @return 设备MAC地址
     */
    public static String getBestMacAddress() {
        String wifiMac = getWifiMacAddress();
        // equals is called on the decoded value, so a null wifiMac is not equal to it and is
        // returned as the result.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(wifiMac)) {
            return wifiMac;
        }

        String interfaceMac = getInterfaceMacAddress();
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(interfaceMac)) {
            return interfaceMac;
        }
        String commandOutput=getCommandOutput();
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(commandOutput)){
            return commandOutput;
        }
        // Reached only when all three sources returned the comparison value.
        return "";
    }

    /**
     * 执行两条命令，以第一条的输出拼接第二条，返回第二条的输出
     */
    public static String getCommandOutput(){
        // Runs without root. The first command's output is placed between a decoded prefix and
        // suffix to build the second command, and both commands must exit with code 0 and give
        // non-null output.
        ShellUtils.CommandResult firstResult = ShellUtils.execCmd(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if(firstResult.exitCode==0&& firstResult.output!=null){
            String firstOutput =firstResult.output;
            String command=StringDecoder.decode(new byte[]{}, new byte[]{})+firstOutput+StringDecoder.decode(new byte[]{}, new byte[]{});
            ShellUtils.CommandResult secondResult=ShellUtils.execCmd(command,false);
            if(secondResult.exitCode==0&&secondResult.output!=null){
                return secondResult.output;
            }
        }
        // Any failed step yields the same decoded value that getBestMacAddress treats as "no
        // result".
        return StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * 获取指定网卡的Mac地址
     *
     * @return 设备MAC地址
     */
    public static String getInterfaceMacAddress() {
        try {
            // getNetworkInterfaces may return null, and Collections.list then throws; the catch
            // below turns that into the fallback return.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Only an interface with a case-insensitive name match is read, and the first
                // match with a non-empty hardware address wins.
                if (networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (null != macBytes && macBytes.length > 0) {
                        StringBuilder mac = new StringBuilder();
                        for (byte b : macBytes) {
                            mac.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                        }
                        // Drops the last character of the joined per-byte text.
                        mac.deleteCharAt(mac.length() - 1);
                        return mac.toString();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取设备厂商
     * <p>如 Xiaomi</p>
     *
     * @return 设备厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取设备品牌
     *
     * @return 设备品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }


    /**
     * 获取wifi状态下Mac地址
     */
    public static String getWifiMacAddress(){
        try{
            // A service name that does not resolve to a WifiManager makes the cast throw, which
            // the catch turns into the fallback return.
            WifiManager wifiManager=(WifiManager) AppContext.get().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(wifiManager!=null){
                WifiInfo wifiInfo=wifiManager.getConnectionInfo();
                if(wifiInfo!=null){
                    // On Android 6.0 and later this returns a fixed placeholder value instead of
                    // the hardware address.
                    return wifiInfo.getMacAddress();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取设备型号
     * <p>如 MI2SC</p>
     *
     * @return 设备型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        // replaceAll treats the decoded string as a regular expression and removes every match
        // after trimming, while a null MODEL yields "".
        return model != null?model.trim().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), ""):"";
    }

    /**
     * 获取系统版本号
     *
     * @return 系统版本号
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 执行命令后发送广播
     */
    public static void execAndSendBroadcast() {
        // Runs with root, ignores the result, and sends the broadcast whether or not the command
        // succeeded.
        ShellUtils.execCmd(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
        Intent intent=new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
        AppContext.get().sendBroadcast(intent);

    }

    public static void setStoredFlagOne(){
        // Runs a root command and discards its result.
        ShellUtils.execCmd(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
    }

    public static void setStoredFlagTwo(){
        ShellUtils.execCmd(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
    }

    /**
     * 执行命令后启动界面
     */
    public static void execAndStartActivity(){
        ShellUtils.execCmd(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
        Intent intent= new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.get().startActivity(intent);
    }

    /**
     * 重启设备
     *
     * <p>需系统权限 {@code <uses-permission android:name="android.permission.REBOOT" />}</p>
     *
     * @param reason 重启原因
     */
    public static void reboot(String reason) {
        // A null manager or a missing REBOOT permission makes the call below throw, and the catch
        // only prints the stack trace.
        PowerManager manager = (PowerManager) AppContext.get().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            manager.reboot(reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
