package com.synono.pack;

import android.text.TextUtils;
import android.util.Base64;

public class BlockCipherUtils
{
    public static final String DEFAULT_KEY = StringDecoder.decode(new byte[  ] {  }, new byte[  ] {  });
    public static String decrypt(String key, String content)
    {
        if (TextUtils.isEmpty(content))
        {
            return "";
        }

        String result = "";
        try
        {
            result = CipherCore.decrypt(key, content);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public static String encrypt(String key, String content)
    {
        if (TextUtils.isEmpty(content))
        {
            return "";
        }

        String result = null;
        try
        {
            result = CipherCore.encrypt(key, content);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    //使用整体反转后的key加密
    public static String encrypt(String content)
    {
        if (TextUtils.isEmpty(content))
        {
            return "";
        }
        String result = null;
        try
        {
            result = CipherCore.encrypt(new StringBuffer(DEFAULT_KEY).reverse().toString(), content);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    //使用整体反转后的key解密
    public static String decrypt(String data)
    {
        if (TextUtils.isEmpty(data))
        {
            return "";
        }

        String result = "";
        try
        {
            result = CipherCore.decrypt(new StringBuffer(DEFAULT_KEY).reverse().toString(), data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 使用key和iv的加密和解密，密文为Base64
     */
    public static String encryptWithIv(String key, String ivStr, String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            //keyInBytes的长度固定为24
            byte[] keyInBytes = TextCipher.md5Hex(key).toLowerCase().substring(0, 24).getBytes(
                StringDecoder.decode(new byte[  ] {  }, new byte[  ] {  }));
            byte[] ivInBytes = ivStr.getBytes(StringDecoder.decode(new byte[  ] {  }, new byte[  ] {  }));
            byte[] dataInBytes = data.getBytes(StringDecoder.decode(new byte[  ] {  }, new byte[  ] {  }));
            byte[] encrypted = TripleDesUtils.encryptCbc(keyInBytes, ivInBytes, dataInBytes);
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String decryptWithIv(String key, String ivStr, String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        try {
            byte[] keyInBytes = TextCipher.md5Hex(key).toLowerCase().substring(0, 24).getBytes(
                StringDecoder.decode(new byte[] {}, new byte[] {}));
            byte[] ivInBytes  = ivStr.getBytes(StringDecoder.decode(new byte[] {}, new byte[] {}));
            byte[] dataInBytes = Base64.decode(data, Base64.DEFAULT);
            byte[] value      = TripleDesUtils.decryptCbc(keyInBytes, ivInBytes, dataInBytes);
            return new String(value, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
