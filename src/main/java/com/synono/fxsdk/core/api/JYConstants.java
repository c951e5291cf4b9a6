/*
 * Holds string and integer constants shared by the SDK. Each string field is filled once, when the
 * class is first initialized, by passing two byte arrays to StringDecoder.decode; OS_VER instead
 * copies the device's Android release string. The nested Status class holds integer codes from 101
 * to 108. Nothing here changes after initialization, so any thread can read these values without
 * further setup.
 */
package com.synono.fxsdk.core.api;

import android.os.Build;

import com.synono.pack.StringDecoder;

/**
 * Every field is static, so all of them are set in declaration order on first use of the class. If
 * a decode call throws, the class fails to initialize and callers see an
 * ExceptionInInitializerError.
 */
public class JYConstants {

    /**
     * The value comes from a method call, not a literal, so Java does not treat it as a
     * compile-time constant. Other classes read it at run time, and a change to the decoder inputs
     * takes effect without recompiling them.
     */
    public static final String SDK_VERSION            = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_WEB_NAME            = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String CLIENT                 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String FIND_PWD               = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String REG                    = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String FPWD                   = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String UBIND                  = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String BIND                   = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String QUICK_LOGIN            = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * The SUBMIT_ group is built the same way as the fields above. Its names only group the
     * values; the code here gives no meaning or format to any of them.
     */
    public static final String SUBMIT_ROLE_ID         = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_ROLE_NAME       = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_ROLE_LEVEL      = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_SERVER_ID       = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_SERVER_NAME     = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_GENDER          = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_VIP             = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_CREATE_TIME     = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_FIGHT_VALUE     = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_ROLE_PROFESSION = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_BALANCE         = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_PARTY_NAME      = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_EXT             = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String SUBMIT_TYPE            = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * There are six JY_SUBMIT_TYPE_ values. Nothing in this class checks that their decoded
     * strings differ, so a caller that compares them should not rely on them being distinct.
     */
    public static final String JY_SUBMIT_TYPE_ENTER   = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_SUBMIT_TYPE_CREATE  = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_SUBMIT_TYPE_UPGRADE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_SUBMIT_TYPE_SELECT  = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_SUBMIT_TYPE_EXIT    = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_SUBMIT_TYPE_UPLEVEL = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * The PAY_ fields are decoded one by one, like every other string field. Their order here
     * affects only the order of initialization.
     */
    public static final String PAY_MONEY              = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_ORDER_ID           = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_ORDER_NAME         = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_RATE               = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_EXT                = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_ROLE_ID            = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_ROLE_NAME          = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_ROLE_LEVEL         = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_SERVER_ID          = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_SERVER_NAME        = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_ROLE_VIP           = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_ROLE_BALANCE       = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_PARTNER_PRE_DATA   = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_PARTNER_ORDER      = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_PARTNER_DATA       = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PAY_PARTNER_STATUS     = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * The remaining JY_ strings are decoded the same way. This class does not check whether any of
     * them is a well-formed URL.
     */
    public static final String JY_USER_AGREEMENT      = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_PRIVACY             = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_SERVICE_URL         = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_GIG_BAG_URL         = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_ACCOUNT_URL         = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_COUPON_URL          = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_PAY_URL             = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String JY_SERVICE_QQ          = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * This is read once from Build.VERSION.RELEASE at class initialization and stays fixed for the
     * life of the process. It is the only string here that does not come from the decoder.
     */
    public static final String OS_VER                 = Build.VERSION.RELEASE;

    /**
     * Status is a static nested class, so reading its codes does not initialize JYConstants or run
     * any of the decode calls.
     */
    public static class Status {
        /**
         * These are compile-time int constants, and the compiler copies them into each class that
         * uses them. If a value changes, every caller must be recompiled, or it keeps the old
         * number.
         */
        public static final int SERVER_ERR  = 101;
        public static final int HTTP_ERR    = 102;
        public static final int CHANNEL_ERR = 103;
        public static final int SDK_ERR     = 104;
        /**
         * The codes go up by one from 101, so each one is distinct and a plain switch or equality
         * check can tell them apart.
         */
        public static final int USER_CANCEL = 105;
        public static final int AUTH_ERROR = 106;
        /**
         * PAY_SUCC and PAY_KNOWN follow the error codes as 107 and 108, so a caller cannot treat
         * the range 101 to 108 as errors only.
         */
        public static final int PAY_SUCC   = 107;
        public static final int PAY_KNOWN  = 108;
    }
}
