/*
 * Bridges the Lua game code and the SYSDK platform. Lua calls static methods such as login, logout
 * and pay, which post SDK calls onto the UI thread of the activity stored by initPlatform. The
 * listener registered in initPlatform turns SDK action codes into strings that are sent back to
 * Lua on the GL thread. Lua callback handles wait in static fields between a request and the SDK's
 * reply, and _switchAccountFlag links the account-switch, login-success and login paths.
 * initPlatform must run before any method that reads _gameActivity, because that field is null
 * until then.
 */
package com.game.platform;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PlatformBT {


    /** 登陆回调ID */
    private static int _luaLoginFunc;
    /** 支付回调ID */
    private static int _luaPayFunc;
    /** 登出回调ID */
    private static int _luaLogoutFunc;
    /** 玩家的用户ID */
    private static String _uid = "";
    /** 玩家的token */
    private static String _token = "";
    private static final String TAG = "JNI_king";
    /** 游戏的Activity */
    private static Activity _gameActivity;

    /**
     * Set to 1 by action 5 and back to 0 by actions 3 and 6 or by login. While it is 1, a
     * login-success result is not sent to _luaLoginFunc, and login returns without calling
     * doLogin.
     */
    private static int _switchAccountFlag = 0;
    private static int _luaFuncLogout;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public static Activity getGameActivity() {
        // Null until initPlatform stores the activity; AppUtils and the runOnUiThread calls in the
        // other methods dereference it.
        return _gameActivity;
    }

    public static void setLuaLoginFunc(int luaFunc) {
        Log.e(TAG, "setLuaLoginFunc calling...luaFunc=" + luaFunc);
        _luaLoginFunc = luaFunc;
    }
    public static void setLuaLogoutFunc(int luaFunc) {
        Log.e(TAG, "setLuaLogoutFunc calling...luaFunc=" + luaFunc);
        _luaLogoutFunc = luaFunc;
    }
    public static void setLuaPayFunc(int luaFunc) {
        Log.e(TAG, "setLuaPayFunc calling...luaFunc=" + luaFunc);
        _luaPayFunc = luaFunc;
    }

    /**
     * Calls a global Lua function by name with one string argument. The call is queued on the GL
     * thread with queueEvent, so it runs after this method returns, and an exception from the Lua
     * side is logged instead of reaching the caller.
     */
    public static void javaCallLuaFunc(final String luaFunctionName,final String value) {

        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "javaCallLuaFunc calling...;luaFunctionName="+ luaFunctionName + ";value="+value);
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);

                }
            }
        });
    }

    /**
     * Delivers an SDK result string to a Lua callback handle on the GL thread. Both the handle and
     * the string are captured when the call is queued, so a later setLuaLoginFunc or setLuaPayFunc
     * does not redirect a result that is already queued.
     */
    public static void recallLua(String data, int luaFunc) {
        class LuaRunnable implements Runnable {
            public int luaFunc;
            public String data;
            public LuaRunnable(int luaFunc, String data) {
                this.luaFunc = luaFunc;
                this.data = data;
            }
            @Override
            public void run() {
                try {
                    // data may carry the login token, so it is not logged
                    Log.e(TAG, "recallLua calling...luaFunc="+ luaFunc);
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, data);
                    // The handle is released right after the call, so each handle that Lua hands
                    // in serves one result. login and pay store a fresh handle on every request.
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new LuaRunnable(luaFunc, data));
    }

    public static void goubleLogout(int FuncId)
    {
        _luaFuncLogout=FuncId;
    }

    /**
     * Stores the activity at once, then on the UI thread registers the SDK listener and
     * initializes the SDK. The listener is set first so that the results of init have a receiver.
     */
    public static void initPlatform(Activity activity) {
        _gameActivity=activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SYSDKPlatform.getInstance().setListener(new SYSDKListener() {
                        @Override
                        public void onCallBack(int action, Map<String, String> extra) {
                            String result = "";
                            String msg = null;
                            Log.e(TAG," action ===" + Integer.toString(action));
                            switch (action) {
                                // Action 9 finishes the activity and ends the process without
                                // asking the player.
                                case 9:
                                    msg = "第三方平台退出，请直接退出游戏";
                                    _gameActivity.finish();
                                    PlatformBT.killAppProcess();
                                    PlatformBT.tip(msg);
                                    break;
                                case 1:
                                    msg = "初始化成功回调";
                                    break;
                                case 2:
                                    msg = "初始化失败回调";
                                    PlatformBT.logToShow(msg,extra);
                                    break;
                                case 3:
                                    msg = "登录成功回调";
                                    PlatformBT.tip(msg);
                                    // A key missing from extra yields null, which becomes the text
                                    // null when result is built.
                                    _uid = extra.get("userId");
                                    _token = extra.get("token");
                                    String platformId = extra.get("platformId");
                                    String isHoliday = extra.get("isHoliday");
                                    Log.w(TAG,"login succ ,userid = " + _uid + ",platformId = " + platformId + ",isHoliday == " + isHoliday);
                                    // SDK登录成功返回数据
                                    // userId:用户id
                                    // token:用户token
                                    // platformId:SDK类型id
                                    // isHoliday:防成谜标记
                                    result = "success|" + _uid + "|" + _token+"|"+platformId+"|"+isHoliday;
                                    // For example, userId 1001, token abc, platformId 7 and
                                    // isHoliday 0 give success|1001|abc|7|0. That string reaches
                                    // Lua only when no account switch is pending; after action 5
                                    // it is dropped.
                                    if (_switchAccountFlag == 0)
                                    {
                                        recallLua(result, _luaLoginFunc);
                                    }
                                    // Cleared in both branches, so only the first login success
                                    // after action 5 is suppressed.
                                    _switchAccountFlag = 0;

                                    break;
                                case 4:
                                    msg = "登录失败回调";
                                    PlatformBT.logToShow(msg,extra);
                                    // The Lua login callback gets the bare string failed with no
                                    // separator, whereas pay results always end in a bar.
                                    recallLua("failed", _luaLoginFunc);
                                    break;
                                case 5: {
                                    msg = "账号注销成功回调";
                                    // Marks an account switch as pending. Lua learns of it through
                                    // the global function floatSwitchAccount instead of a callback
                                    // handle.
                                    _isSwitchAccount = true;
                                    _switchAccountFlag = 1;

                                    javaCallLuaFunc("floatSwitchAccount","");
                                    break;
                                }

                                case 6: {
                                    msg = "帐号切换失败回调";
                                    _isSwitchAccount = false;
                                    // A failed switch clears the pending flag, so the next login
                                    // success reaches Lua again.
                                    _switchAccountFlag = 0;
                                    PlatformBT.logToShow(msg,extra);

                                    break;
                                }

                                case 7:
                                    msg = "支付成功回调";
                                    // Pay outcomes go to _luaPayFunc as success| or failed| with
                                    // no order data; the order id travels only as extendInfo in
                                    // pay.
                                    recallLua("success|", _luaPayFunc);
                                    PlatformBT.tip(msg);
                                    break;
                                case 8:
                                    msg = "支付失败回调";
                                    recallLua("failed|", _luaPayFunc);
                                    PlatformBT.logToShow(msg, extra);
                                    break;
                                case 10: {
                                    msg = "游戏自己退出，请调起自己的退出框";



                                    // Confirming finishes the activity and ends the process.
                                    // Cancel has a null listener, so it only closes the dialog.
                                    new AlertDialog.Builder(_gameActivity)
                                            .setTitle("退出")
                                            .setMessage("是否退出游戏?")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    _gameActivity.finish();
                                                    PlatformBT.killAppProcess();
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .show();
                                    break;
                                }

                                case 13:
                                    msg = "防成谜查询成功回调";
                                    PlatformBT.tip(msg);
                                    break;
                                case 14:
                                    msg = "防成谜查询失败回调";
                                    break;
                                default:
                                    break;
                            }

                            // Logs every action, including codes with no case; a null extra is
                            // printed as null.
                            Log.d(TAG, "msg:" + msg + "\t result:"
                                    + (extra != null ? extra.toString() : null));
                        }
                    });

                    SYSDK.getInstance().setDebug(false);
                    // PlatformConfig.AppInfo supplies name, shortName and direction for init.
                    SYSDK.getInstance().init(_gameActivity, PlatformConfig.AppInfo());
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });

    }

    /**
     * Reports an SDK failure using the code and message keys of extra, so extra must be non-null.
     * tip itself only logs, so the text is logged twice, once at error level and once at warning
     * level.
     */
    public static void logToShow(String log,Map<String,String> extra)
    {


        Log.e(TAG,log + ":code = " + extra.get("code") + "   errMsg=" + extra.get("message"));

        PlatformBT.tip(log + ":code = " + extra.get("code") + "   errMsg=" + extra.get("message"));

    }

    /**
     * Records the Lua login callback on the UI thread. It then either answers at once from the
     * SDK's current user or starts an SDK login, whose result comes back as action 3 or 4.
     */
    public static void login(final int luaFunc) {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "login run calling...");
                    setLuaLoginFunc(luaFunc);
                    // Already logged in: the reply has the same
                    // success|userId|token|platformId|isHoliday form as action 3, but it is built
                    // from getUser and ignores _switchAccountFlag.
                    if (SYSDKPlatform.getInstance().isLogined()){
                        Map<String, String> userInfo = SYSDKPlatform.getInstance().getUser();
                        String uid=userInfo.get("userId");
                        String token=userInfo.get("token");
                        String platformId = userInfo.get("platformId");
                        String isHoliday = userInfo.get("isHoliday");
                        Log.w(TAG,"return back  == >>>> login succ ,userid = " + uid + ",platformId = " + platformId + ",isHoliday == " + isHoliday);

                        recallLua("success|"+ uid + "|" + token+"|"+platformId+"|"+isHoliday, _luaLoginFunc);
                    }else{

                        //登出处理中，不可以再次登陆。
                        if (1 == _switchAccountFlag)
                        {
                            // A logout is in progress, so this request gets no reply here and no
                            // SDK login is started. Clearing the flag lets the next login call go
                            // through.
                            _switchAccountFlag =0;
                            return;
                        }

                        SYSDKPlatform.getInstance().doLogin();


                    }
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    public static void doLogout(int luaFunc) {

    }

    /**
     * Asks the SDK for an account switch. The outcome arrives as action 5 or 6 in the listener,
     * not through the handle stored here.
     */
    public static void logout(final int luafunc) {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "logout run calling...");
                    setLuaLogoutFunc(luafunc);
                    SYSDKPlatform.getInstance().doAccountSwitch();
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });

    }

    /**
     * Maps the game's payment arguments onto the SDK parameter map and calls doPay on the UI
     * thread; the outcome comes back as action 7 or 8.
     */
    public static void pay(final int luaFunc, final String orderId, final int money, final String goodsName, final int gold, final String uid, final String username, final int lvl, final String serverId, final String serverName, final String vipLvl, final String unionName, final String extraInfo1, final String extraInfo2,final String goodsId)
    {
        _gameActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Log.e(TAG, "pay run calling...productName   " + goodsName);
                    setLuaPayFunc(luaFunc);
                    Map<String, String> params = new HashMap<String, String>();
                    // A goodsId of "0" makes the price serve as the product id. With money 6 and
                    // goodsId "0", productId and productPrice are both "6"; any other goodsId is
                    // passed through unchanged.
                    params.put("productId", goodsId.equals("0") ? Integer.toString(money) : goodsId);
                    params.put("productName", goodsName);
                    params.put("productDesc", goodsName);
                    params.put("productPrice", Integer.toString(money));
                    params.put("productCount", "1");
                    params.put("productType", "0");
                    params.put("coinName", "元宝");
                    params.put("coinRate", "10");
                    // The game's order id reaches the SDK only through extendInfo.
                    params.put("extendInfo", orderId);
                    params.put("roleId", uid);
                    params.put("roleName", username);
                    params.put("zoneId", serverId);
                    params.put("zoneName", serverName);
                    params.put("partyName", unionName);
                    params.put("roleLevel",Integer.toString(lvl));
                    params.put("roleVipLevel",vipLvl);
                    params.put("balance", Integer.toString(gold));
                    SYSDKPlatform.getInstance().doPay(params);

                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Reports role data to the SDK. levelUp sends only the level; any other actionType sends the
     * full role map, with isNewRole "1" only for createRole.
     */
    public static void submitLoginInfo(final String actionType, final String uid, final String username, final String serverId, final String serverName, final String lvl, final int vipLvl, final String gold, final String unionName, final String extraInfo1, final String extraInfo2) {
        // Evaluated on the calling thread before the post, so a null actionType throws here,
        // outside the try block below.
        final Boolean isCreateRole = actionType.equals("createRole");
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "submitLoginInfo run calling...");
                    if (actionType.equals("levelUp")) {
                        // lvl arrives as a string. A non-numeric value makes parseInt throw, the
                        // catch logs the exception, and the level-up is not reported.
                        SYSDKPlatform.getInstance().onRoleLevelUpgrade(Integer.parseInt(lvl));
                    } else {
                        Map<String, String> roleInfo = new HashMap<String, String>();
                        roleInfo.put("roleId", uid);
                        roleInfo.put("roleName", username);
                        roleInfo.put("zoneId", serverId);
                        roleInfo.put("zoneName", serverName);
                        roleInfo.put("partyName", unionName);
                        roleInfo.put("roleLevel", lvl);
                        roleInfo.put("roleVipLevel", Integer.toString(vipLvl));
                        roleInfo.put("balance", gold);
                        roleInfo.put("isNewRole", isCreateRole ? "1" : "0");
                        SYSDKPlatform.getInstance().setRoleInfo(roleInfo);
                    }
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Runs doExit on the calling thread, unlike login, logout and pay; funcID is only logged.
     */
    public static void exitGame(int funcID)
    {
        Log.e(TAG, "exit calling...");
        Log.e(TAG, "luaFunc=" + funcID);
        SYSDKPlatform.getInstance().doExit();

    }

    /**
     * Posts a warning-level log line prefixed with TIP on the UI thread; nothing is shown to the
     * player.
     */
    public static void tip(final String msg) {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.w(TAG,"TIP" + msg);
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * This hook and the lifecycle hooks after it forward the activity's events to SPluginWrapper
     * on the UI thread. The forwarded call runs after the hook returns, and any exception it
     * raises is logged.
     */
    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "onActivityResult run calling...");
                    SPluginWrapper.onActivityResult(requestCode, resultCode, data);
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    public static void onNewIntent(final Intent intent) {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "onNewIntent run calling...");
                    SPluginWrapper.onNewIntent(intent);
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    public static void onStart() {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "onStart run calling...");
                    SPluginWrapper.onStart();
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    public static void onRestart() {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "onRestart run calling...");
                    SPluginWrapper.onRestart();
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    public static void onResume() {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "onResume run calling...");
                    SPluginWrapper.onResume();
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    public static void onStop() {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "onStop run calling...");
                    SPluginWrapper.onStop();
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    public static void onPause() {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "onPause run calling...");
                    SPluginWrapper.onPause();
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    public static void onDestroy() {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "onDestroy run calling...");
                    SPluginWrapper.onDestroy();
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Relies on Android naming its main thread "main", so a background thread given that name
     * would also count.
     */
    public static boolean isMainThread() {
        return Thread.currentThread().getName().equals("main");
    }

    private static boolean _isSwitchAccount = false;
    /**
     * Reads _gameActivity, so initPlatform must have run. Actions 9 and 10 call it right after
     * finishing the activity.
     */
    public static void killAppProcess() {


        // kill every other running process of the app first, then release the SDK and end this one
        ActivityManager am = (ActivityManager) _gameActivity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo proc : procList) {
            // Skipping its own pid keeps this process alive long enough to release the SDK.
            if(proc.pid != Process.myPid()) {
                Process.killProcess(proc.pid);
            }
        }

        // Released before System.exit, while the process is still running, so the SDK can shut
        // down first.
        SYSDK.getInstance().release();

        System.exit(0);
        Process.killProcess(Process.myPid());

    }


}
