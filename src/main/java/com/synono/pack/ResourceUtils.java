package com.synono.pack;

import android.content.Context;
import android.util.Log;

/**
 * 资源文件查找工具
 */
public class ResourceUtils {
    public static String drawableType = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String layoutType = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String idType = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String stringType = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String styleType = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String colorType = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String dimenType = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String animType = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String menuType = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String styleableType = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 1.根据packageName、资源名称和类型获取资源id
     *
     * @param key  资源名称
     * @param type 资源类型
     * @return 资源id
     */
    public static int lookupIdentifier(String key, String type, Context ctx) {
        int identifier = 0x7f000000;
        try {
            identifier = ctx.getResources().getIdentifier(
                    key, type, ctx.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        }
        return identifier;
    }

    /**
     * 3.传递资源名称获取彩色资源id
     *
     * @param key 资源名称
     * @return 资源id
     */
    public static int findColorId(String key, Context ctx) {
        return lookupIdentifier(key, colorType, ctx);
    }

    /**
     * 4.传递资源名称获取Menu资源id
     *
     * @param key 资源名称
     * @return 资源id
     */
    public static int findMenuId(String key, Context ctx) {
        return lookupIdentifier(key, menuType, ctx);
    }

    /**
     * 5.传递资源名称获取布局资源id
     *
     * @param key 资源名称
     * @return 资源id
     */
    public static int findLayoutId(String key, Context ctx) {
        return lookupIdentifier(key, layoutType, ctx);
    }

    /**
     * 6.传递资源名称获取动画资源id
     *
     * @param key 资源名称
     * @return 资源id
     */
    public static int findAnimId(String key, Context ctx) {
        return lookupIdentifier(key, animType, ctx);
    }

    /**
     * 7.传递资源名称获取自定义资源id
     *
     * @param key 资源名称
     * @return 资源id
     */
    public static int findStyleableId(String key, Context ctx) {
        return lookupIdentifier(key, styleableType, ctx);
    }

    /**
     * 8.传递资源名称获组件资源的id
     *
     * @param key 资源名称
     * @return 资源id
     */
    public static int findViewId(String key, Context ctx) {
        return lookupIdentifier(key, idType, ctx);
    }

    /**
     * 9.传递资源名称获取字符串资源的id
     *
     * @param key 资源名称
     * @return 资源id
     */
    public static int findStringId(String key, Context ctx) {
        return lookupIdentifier(key, stringType, ctx);
    }

    /**
     * 10.传递资源名称获取style资源id
     *
     * @param key 资源名称
     * @return 资源id
     */
    public static int findStyleId(String key, Context ctx) {
        return lookupIdentifier(key, styleType, ctx);
    }

    /**
     * 11.传递资源名称获取dimen资源id
     *
     * @param key 资源名称
     * @return 资源id
     */
    public static int findDimenId(String key, Context ctx) {
        return lookupIdentifier(key, dimenType, ctx);
    }

    /**
     * 12.传递资源名称获取drawable资源id
     *
     * @param key 资源名称
     * @return 资源id
     */
    public static int findDrawableId(String key, Context ctx) {
        return lookupIdentifier(key, drawableType, ctx);
    }
}
