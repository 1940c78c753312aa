/*
 * Answers login requests from the JS side. Only Facebook login and logout are implemented. Guest
 * login, account switching, binding, real-name checks and anti-addiction each reply at once with a
 * failure JSON under a fixed serialID. Most entry points hop onto the UI thread with runOnUiThread
 * before doing the work, while currentUser, isGuestUser and initAntiAddiction run on the caller's
 * thread. loginFbWithEventKey registers a callback against a CallbackManager kept in AppActivity
 * and opens the login screen, and that callback later emits the result.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

/**
 * Every result goes to JS under EnumJSEventKeyLogin as a JSON string. "state" is a string: "1" for
 * success, "-1" for failure or an unsupported call, and "-2" from the onCancel() callback.
 * "serialID" names the request.
 */
public class LGLoginHandle {

    private static final String TAG = "LGLoginHandle";
	
	//获取当前账号
    public static String currentUser(){
		// Returns its answer directly rather than through an event. A live token yields a JSON
		// object with openID and isRealNameVerified, which is always false. A missing or expired
		// token yields "{}".
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired() ) {
            Map<String, Object> dic= new HashMap<String, Object>();
            dic.put("openID",accessToken.getUserId());
            dic.put("isRealNameVerified",false);
            JSONObject obj =new JSONObject(dic);
           return obj.toString();
        }
            return "{}";
    }
    //游客登录
    public static void guestLogin(){
        // Posts to the UI thread, so the reply arrives after this method has returned.
        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doGuestLogin();
            }
        });
    }
    /**
     * Public, so it can also be called directly without the UI-thread hop. The reply is a failure
     * under serialID "guestLogin".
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
    /**
     * Replies with state "-1" under serialID "switchUser", and nothing changes on the Facebook
     * side.
     */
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
        // Builds and emits the failure reply inside the posted Runnable itself, with serialID
        // "bindUser".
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
                // The literal "userLogin" becomes the serialID echoed in every reply from the
                // callback below.
                LGLoginHandle.loginFbWithEventKey("userLogin");
            }
        });

    }
    public static void loginFbWithEventKey(String serialId) {
        // A fresh CallbackManager replaces the one in the shared AppActivity field on each call,
        // so the callback registered below is bound to the newest manager.
        AppActivity.callbackManager = CallbackManager.Factory.create();

        // 定义与Facebook交互的登录管理对象
        LoginManager mLoginManager = LoginManager.getInstance();

        // 注册登录回调
        mLoginManager.registerCallback(AppActivity.callbackManager, new FacebookCallback<LoginResult>() {
            // The success reply carries state "1", the caller's serialId and the Facebook user ID
            // as openID.
            @Override
            public void onSuccess(LoginResult result) {
                Log.d(TAG, "FBLOGIN----fb登陆:fbLogin>onSuccess");
                Log.d(TAG, "FBLOGIN-绑定用户成功" + result.toString());
                Map<String, Object> obj= new HashMap<String, Object>();
                obj.put("state","1");
                obj.put("serialID",serialId);
                // openID comes from the same getUserId() accessor that currentUser() uses. Both paths
                // therefore report the same ID format.
                obj.put("openID",result.getAccessToken().getUserId());
                JSONObject callBack =new JSONObject(obj);



                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
            }

            // The cancel reply has state "-2" and no openID, so JS can tell a user abort apart
            // from an error.
            @Override
            public void onCancel() {
                Log.d(TAG, "FBLOGIN-绑定用户，用户未登录，请先执行游客登录");
                Map<String, Object> obj= new HashMap<String, Object>();
                obj.put("state","-2");
                obj.put("serialID",serialId);
                JSONObject callBack =new JSONObject(obj);



                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
            }

            // The FacebookException is only logged. JS receives state "-1" and the serialId
            // without an error message.
            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "FBLOGIN----fb登陆:fbLogin>onError");
                Map<String, Object> obj= new HashMap<String, Object>();
                Log.d(TAG, "FBLOGIN-绑定用户失败" + error);
                obj.put("state","-1");
                obj.put("serialID",serialId);
                JSONObject callBack =new JSONObject(obj);



                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
            }
        });

        // 打开登录页面
        LoginManager.getInstance().logInWithReadPermissions(AppActivity.getActivity(), Arrays.asList("public_profile"));
    }
    //注销账号
    public static void logOutAccount(){
        Log.d(TAG, "登出账户");
        // The logout itself runs on the UI thread. See doLogOutAccount for the case with no valid
        // token.
        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LGLoginHandle.doLogOutAccount();
            }
        });

    }
    /**
     * Does nothing when there is no token or it has expired. No event is emitted in either case, so
     * JS gets no reply.
     */
    public static void doLogOutAccount(){
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Log.d(TAG,"FBLOGIN----fb登陆:accessToken>accessToken" + accessToken);
        if (accessToken != null && !accessToken.isExpired() ) {
            LoginManager.getInstance().logOut();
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
    /**
     * Public like doGuestLogin. It emits state "-1" with serialID "realNameVerify" regardless of
     * the current token.
     */
    public static void doRealNameVerify(){
        Map<String, Object> obj= new HashMap<String, Object>();
        obj.put("state","-1");
        obj.put("serialID","realNameVerify");
        obj.put("errMsg", "不支持实名认证");
        JSONObject callBack =new JSONObject(obj);



        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
    }
    /**
     * Always false, since guest login is refused and so no guest accounts exist here.
     */
    public static boolean isGuestUser(){
        return false;
    }
    //注册防沉迷
    public static void initAntiAddiction(){
        // Unlike the other unsupported calls, this emits on the caller's thread with no
        // runOnUiThread hop.
        Map<String, Object> obj= new HashMap<String, Object>();
        obj.put("state","-1");
        obj.put("serialID","antiAddiction");
        obj.put("errMsg", "不支持注册防沉迷回调");
        JSONObject callBack =new JSONObject(obj);
        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyLogin, callBack.toString());
    }
}
