package org.cocos2dx.javascript.sdk;

import android.util.Log;

import com.facebook.a_2;
import com.facebook.e;
import com.facebook.g;
import com.facebook.i;
import com.facebook.login.m;
import com.facebook.login.o;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

/**
 * Every result goes to JS under EnumJSEventKeyLogin as a JSON string. "state" is a string: "1" for
 * success, "-1" for failure or an unsupported call, and "-2" from the no-argument a() callback.
 * "serialID" names the request.
 */
public class LGLoginHandle {

    private static final String TAG = "LGLoginHandle";
	
	//获取当前账号
    public static String currentUser(){
		a_2 AccessToken = a_2.a();
        if (AccessToken != null && !AccessToken.o() ) {
            Map<String, Object> dic= new HashMap<String, Object>();
            dic.put("openID",AccessToken.m());
            dic.put("isRealNameVerified",false);
            JSONObject obj =new JSONObject(dic);
            String JsonString =  obj.toString();
           return JsonString;
        }
            return "{}";
    }
    //游客登录
    public static void guestLogin(){
        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doGuestLogin();
            }
        });
    }
    /**
     * Guest login is never supported, so this always reports state "-1" with serialID
     * "guestLogin".
     */
    public static void doGuestLogin(){
        Log.d(TAG, "不支持游客登录");
        Map<String, Object> obj = new HashMap<String, Object>();
        obj.put("state", "-1");
        obj.put("serialID", "guestLogin");
        obj.put("errMsg", "不支持游客登录");
        JSONObject callBack = new JSONObject(obj);


        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
    }
    //切换账号
    public static void switchUser(){

        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LGLoginHandle.doSwitchUser();
            }
        });

    }
    private static void doSwitchUser(){
        Log.d(TAG, "不支持切换账号");
        Map<String, Object> obj = new HashMap<String, Object>();
        obj.put("state", "-1");
        obj.put("serialID", "switchUser");
        obj.put("errMsg", "不支持切换账号");
        JSONObject callBack = new JSONObject(obj);



        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
    }
    //绑定账号
    public static void bindUser(){
        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "不支持绑定");
                Map<String, Object> obj = new HashMap<String, Object>();
                obj.put("state", "-1");
                obj.put("serialID", "bindUser");
                obj.put("errMsg", "不支持绑定");
                JSONObject callBack = new JSONObject(obj);



                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
            }
        });



    }
    //登录FB
    public static void userLogin() {
        Log.d(TAG, "登录FB");
        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LGLoginHandle.loginFbWithEventKey("userLogin");
            }
        });

    }
    /**
     * Each call replaces AppActivity.callbackManager and registers a new callback. That callback
     * captures serialId, so results carry the serialId of the latest call.
     */
    public static void loginFbWithEventKey(String serialId) {
        AppActivity.callbackManager = e.a_2.a();

        // 定义与Facebook交互的登录管理对象
        m mLoginManager = m.a();

        // 注册登录回调
        mLoginManager.a(AppActivity.callbackManager, new g<o>() {
            @Override
            public void a(o result) {
                Log.d(TAG, "FBLOGIN----fb登陆:fbLogin>onSuccess");
                Log.d(TAG, "FBLOGIN-绑定用户成功" + result.toString());
                Map<String, Object> obj= new HashMap<String, Object>();
                obj.put("state","1");
                obj.put("serialID",serialId);
                // openID comes from the same m() accessor that currentUser() uses. Both paths
                // therefore report the same ID format.
                obj.put("openID",result.a().m());
                JSONObject callBack =new JSONObject(obj);



                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
            }

            @Override
            public void a() {
                // Sends state "-2" with no openID or errMsg.
                Log.d(TAG, "FBLOGIN-绑定用户，用户未登录，请先执行游客登录");
                Map<String, Object> obj= new HashMap<String, Object>();
                obj.put("state","-2");
                obj.put("serialID",serialId);
                JSONObject callBack =new JSONObject(obj);



                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
            }

            @Override
            public void a(i error) {
                Log.d(TAG, "FBLOGIN----fb登陆:fbLogin>onError");
                Map<String, Object> obj= new HashMap<String, Object>();
                Log.d(TAG, "FBLOGIN-绑定用户失败" + error);
                // The error is only logged. JS receives just state "-1" and serialID, with no
                // message.
                obj.put("state","-1");
                obj.put("serialID",serialId);
                JSONObject callBack =new JSONObject(obj);



                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
            }
        });

        // 打开登录页面
        m.a().a(AppActivity.getActivity(), Arrays.asList("public_profile"));
    }
    //注销账号
    public static void logOutAccount(){
        Log.d(TAG, "登出账户");
        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LGLoginHandle.doLogOutAccount();
            }
        });

    }
    /**
     * Does nothing when there is no token or o() is true. No event is emitted in either case, so
     * JS gets no reply.
     */
    public static void doLogOutAccount(){
        a_2 accessToken = a_2.a();
        Log.d(TAG,"FBLOGIN----fb登陆:accessToken>accessToken" + accessToken);
        if (accessToken != null && !accessToken.o() ) {
            m.a().b();
            return;
        }
    }
    //实名认证
    public static void realNameVerify(){
        Log.d(TAG, "收到实名认证调用");
        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LGLoginHandle.doRealNameVerify();
            }
        });

    }
    public static void doRealNameVerify(){
        Map<String, Object> obj= new HashMap<String, Object>();
        obj.put("state","-1");
        obj.put("serialID","realNameVerify");
        obj.put("errMsg", "不支持实名认证");
        JSONObject callBack =new JSONObject(obj);



        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
    }
    /**
     * Always false, matching doGuestLogin, which never creates a guest session.
     */
    public static boolean isGuestUser(){
        return false;
    }
    //注册防沉迷
    public static void initAntiAddiction(){
        Map<String, Object> obj= new HashMap<String, Object>();
        obj.put("state","-1");
        obj.put("serialID","antiAddiction");
        obj.put("errMsg", "不支持注册防沉迷回调");
        JSONObject callBack =new JSONObject(obj);
        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
    }
}
