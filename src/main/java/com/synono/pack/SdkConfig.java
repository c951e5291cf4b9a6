/*
 * Reads SDK settings from a properties file that SystemUtils loads from CONFIG_PATH, then checks
 * them and fills in defaults, all inside the constructor. Construction fails with a
 * RuntimeException when the file can't be loaded or when the app ID or key is empty, so every
 * returned instance starts with both set. Callers read the values through the getters or the
 * public fields, and toString serialises a subset of them as JSON.
 */
package com.synono.pack;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

// 封装配置加载类，负责从properties文件中读取SDK配置信息
public class SdkConfig {    
    // 静态常量，定义配置文件的路径
    public static final String CONFIG_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{}) + File.separator + StringDecoder.decode(new byte[]{},
            new byte[]{});
    public final Context context;
    /**
     * The raw loaded properties are kept after parsing, so keys beyond the typed fields stay
     * reachable.
     */
    public Properties properties;
    public String appId;
    public String appKey;
    public String channel;
    public String platform;
    /**
     * This is true when the debug key is missing or empty, or when its value matches the enabling
     * string; any other value turns it off.
     */
    public boolean debugEnabled;
    public boolean sandbox;
    /**
     * This is the only optional setting with no fallback: it stays null when its key is absent.
     */
    public String serviceNumber;
    public String agreementUrl;
    public String privacyUrl;

    public SdkConfig(Context context) {                                            
        // 步骤1：加载属性文件
        Properties config = SystemUtils.loadProperties(context, CONFIG_PATH);        
        // The properties and context are stored before the null check, but the throw below means
        // no instance escapes with null properties.
        this.properties = config;                                                     
        this.context = context;                                                       

        // 步骤2：检查配置文件是否加载成功，失败抛出运行时异常
        if (config == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }

        // 步骤3：从配置文件中提取核心配置项
        this.appId = config.getProperty(StringDecoder.decode(new byte[]{},
            new byte[]{}));                      // 读取应用ID
        this.appKey = config.getProperty(StringDecoder.decode(new byte[]{},
            new byte[]{}));         // 读取应用密钥
        this.channel = config.getProperty(StringDecoder.decode(new byte[]{},
            new byte[]{}));        // 读取渠道标识
        this.platform = config.getProperty(StringDecoder.decode(new byte[]{},
            new byte[]{}));      // 读取平台标识

        // 步骤4：处理调试模式配置，提供默认值
        String debug = null;
        // The containsKey guard leaves debug null for a missing key, and isEmpty treats null like
        // an empty value, so debugging is enabled in that case.
        if (config.containsKey(StringDecoder.decode(new byte[]{},
            new byte[]{}))) {
            debug = config.getProperty(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        if (TextUtils.isEmpty(debug)) {                            // 检查调试模式配置是否为空
            debugEnabled = true;                                 // 默认开启调试模式
        } else if (debug.equals(StringDecoder.decode(new byte[]{},
            new byte[]{}))) {
            debugEnabled = true;
        } else {
            debugEnabled = false;                                // 其他情况关闭调试
        }
        
        // 步骤5：处理沙盒模式配置
        String sandboxValue = StringDecoder.decode(new byte[]{},
            new byte[]{});                     // 未配置时使用的默认值
        // The default assigned above keeps sandboxValue non-null when the key is absent, so the
        // equals call below always has a receiver. Matching is exact and case-sensitive.
        if (config.containsKey(StringDecoder.decode(new byte[]{},
            new byte[]{}))) {
            sandboxValue = config.getProperty(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        if (sandboxValue.equals(StringDecoder.decode(new byte[]{},
            new byte[]{}))) {
            sandbox = true;
        } else {
            sandbox = false;
        }
        
        // 步骤6：读取可选配置项
        if (config.containsKey(StringDecoder.decode(new byte[]{},
            new byte[]{}))) {
            // These three keys are read only when present. A missing agreement or privacy URL is
            // defaulted later, but the service number is not.
            serviceNumber = config.getProperty(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        if (config.containsKey(StringDecoder.decode(new byte[]{},
            new byte[]{}))) {
            agreementUrl = config.getProperty(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        if (config.containsKey(StringDecoder.decode(new byte[]{},
            new byte[]{}))) {
            privacyUrl = config.getProperty(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        
        // 步骤7：配置项验证和默认值设置
        if (TextUtils.isEmpty(appId)) {                            // 检查App ID是否存在
            // The app ID and key are mandatory. An empty value aborts construction instead of
            // falling back to a default, unlike channel, platform and the URLs.
            throw new RuntimeException(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        if (TextUtils.isEmpty(appKey)) {                           // 检查App Key是否存在
            throw new RuntimeException(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }
        if (TextUtils.isEmpty(channel)) {                          // 检查渠道配置是否存在
            channel = StringDecoder.decode(new byte[]{},
            new byte[]{});  // 使用默认渠道
        }
        if (TextUtils.isEmpty(platform)) {                         // 检查平台配置是否存在
            platform = StringDecoder.decode(new byte[]{},
            new byte[]{});    // 使用默认平台
        }
        // The URL defaults apply both when the key is absent and when it is present with an empty
        // value, because isEmpty covers null and empty.
        if (TextUtils.isEmpty(agreementUrl)) {                     // 检查用户协议链接是否存在
            agreementUrl = StringDecoder.decode(new byte[]{},
            new byte[]{});             // 使用默认用户协议链接
        }
        if (TextUtils.isEmpty(privacyUrl)) {                       // 检查隐私政策链接是否存在
            privacyUrl = StringDecoder.decode(new byte[]{},
            new byte[]{});   // 使用默认隐私政策链接
        }
    }

    /**
     * This factory behaves exactly like the constructor, exceptions included. Nothing is cached,
     * so each call builds a new instance and calls loadProperties again.
     */
    public static SdkConfig load(Context context) {
        return new SdkConfig(context);
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public String getChannel() {
        return channel;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    @Override
    public String toString() {
        // Only the app ID, key, platform, debug flag and one fixed extra entry are written;
        // channel, sandbox, the service number and the URLs are left out.
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), appId);
            json.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), appKey);
            json.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), platform);
            json.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), debugEnabled);
            json.put(StringDecoder.decode(new byte[]{},
            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
            new byte[]{}));
            
            return json.toString();
        } catch (JSONException e) {
            // When a JSONException occurs, the stack trace is printed and the method falls through
            // to a fixed fallback string instead of throwing.
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{},
            new byte[]{}); 
    }

    public String getAppId() {
        return this.appId;
    }
}
