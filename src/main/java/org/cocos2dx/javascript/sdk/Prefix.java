/*
 * Holds the app's fixed configuration as public static constants: ad and analytics IDs, login app
 * IDs and keys, storage names and log settings. The class has no behavior of its own.
 */
package org.cocos2dx.javascript.sdk;

public class Prefix {

    public static final String META_KEY_OHAYOO_CHANNEL = "OhayooChannel";

    public static final String UMENG_APPID = "YOUR_UMENG_APPID";

    /**
     * Three long values that their comments mark as used for encryption. Each is a single 64-bit
     * constant, unlike the string keys elsewhere here.
     */
    public static final long  HEADER_XXTEA_KEY = 0L;//加密用
    public static final long  DID_XXTEA_KEY = 0L;//加密用
    public static final long  SIGN_KEY = 0L;//加密用

    /**
     * Storage file and key names. Values stored earlier stay under the old names if these change.
     */
    public static final String SP_FILE_DEV_INFO = "dev_info";
    public static final String SP_OID_NAME = "oid_info";
    public static final String SP_KEY_OID = "dev_oid";
    public static final String SP_KEY_DEVICE_ID = "dev_did";


    public static final String CSJ_AD_ID = "YOUR_CSJ_AD_ID"; //穿山甲广告ID
    public static final String GDT_AD_ID = "YOUR_GDT_AD_ID";//广点通广告ID


    public static final String ALIYUN_ACCESS_KEY = "YOUR_ALIYUN_ACCESS_KEY";
    public static final String ALIYUN_ACCESS_SECRET = "YOUR_ALIYUN_ACCESS_SECRET";
    /**
     * The endpoint, project and store name together address where log entries go.
     */
    public static final String ALIYUN_LOG_ENDPOINT = "https://cn-hangzhou.log.aliyuncs.com";
    public static final String ALIYUN_LOG_PROJECT = "tinymill";
    public static final String ALIYUN_LOG_STORE = "store";


    public static final String LGSDK_CHANNEL = "googleplay";
    public static final String LGSDK_APPID =  "YOUR_LGSDK_APPID";//appid
    public static final String LGSDK_APPNAME = "Treasure Spawn Adventure";
    public static final String FB_APPID = "YOUR_FB_APPID";//fbappid
   
    public static final String LG_MOBILE_APPID = "YOUR_LG_MOBILE_APPID";
    public static final String LG_MOBILE_APPKEY = "YOUR_LG_MOBILE_APPKEY";
    public static final String LG_TELCOM_APPID = "YOUR_LG_TELCOM_APPID";
    public static final String LG_TELCOM_APPKEY = "YOUR_LG_TELCOM_APPKEY";
   
    public static final String LG_DEEP_APPID = "YOUR_LG_DEEP_APPID";
    public static final String LG_UNION_APPID = "YOUR_LG_UNION_APPID";
    public static final String LG_UNION_APPKEY = "YOUR_LG_UNION_APPKEY";

}
