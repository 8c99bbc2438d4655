/*
 * Adapts the game's SingleSDK interface to the channel SDK by forwarding each call to one of the
 * SDK singletons: Platform, Sdk, User, Payment or Extend. Asynchronous results come back through
 * notifier objects that init registers. Request methods store their IDispatcherCb in initCb,
 * loginCb, logoutCb, payCb or exitCb, and the matching notifier later completes that callback with
 * a numeric status. Role data that uploadUserData caches in userInfo, balance and partyName is
 * reused when buy builds an order. isSwitch ties an account switch to the next login call.
 */
package prj.chameleon.quick;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.ijunhai.sdk.common.util.Log;
import com.jlzhsuc.Extend;
import com.jlzhsuc.Payment;
import com.jlzhsuc.Platform;
import com.jlzhsuc.Sdk;
import com.jlzhsuc.User;
import com.jlzhsuc.entity.GameRoleInfo;
import com.jlzhsuc.entity.OrderInfo;
import com.jlzhsuc.entity.UserInfo;
import com.jlzhsuc.notifier.ExitNotifier;
import com.jlzhsuc.notifier.InitNotifier;
import com.jlzhsuc.notifier.LoginNotifier;
import com.jlzhsuc.notifier.LogoutNotifier;
import com.jlzhsuc.notifier.PayNotifier;
import com.jlzhsuc.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;

public class QuickSdkChannelAPI extends SingleSDKChannelAPI.SingleSDK {
    /**
     * Set by init and used only by uploadUserData; the lifecycle methods use the activity they
     * receive instead.
     */
    private Activity activity;

    /**
     * Cached by uploadUserData and attached to every order in buy; both stay empty until the first
     * role upload.
     */
    private String partyName = "";
    private String balance = "";

    /**
     * Set when the SDK reports a successful account switch, which has already sent a login result.
     * The next login call then only clears the flag and does not start another SDK login.
     */
    private boolean isSwitch = false;

    @Override
    public void initCfg() {
        super.initCfg();

        // optString returns an empty string when RATE or PRODUCT_NAME is absent, so a missing key
        // leaves an empty value rather than null.
        JSONObject json = getConfigJson();
        config.rate = json.optString("RATE");
        config.productName = json.optString("PRODUCT_NAME");
    }

    @Override
    public void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        Log.d("quick sdk init");
        initCb = cb;
        this.activity = activity;
        // Every notifier is registered before Sdk init, so the init notifier is already in place
        // when the SDK reports its result to initCb.
        Platform.getInstance().setIsLandScape(config.landscape);
        Platform.getInstance().setInitNotifier(myInitNotifier);
        Platform.getInstance().setLoginNotifier(myLoginNotifier);
        Platform.getInstance().setLogoutNotifier(myLogoutNotifier);
        Platform.getInstance().setSwitchAccountNotifier(mSwitchAccountNotifier);
        Platform.getInstance().setPayNotifier(myPayNotifier);
        Platform.getInstance().setExitNotifier(myExitNotifier);

        Log.d("Product_Code = " + config.appID);
        Sdk.getInstance().init(activity, config.appID, config.appKey);

    }

    @Override
    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {

        // This is the switch case: the switch notifier already delivered the new account through
        // the earlier loginCb, so super.login is not called and cb is dropped.
        if (isSwitch) {
            isSwitch = false;
        } else {
            loginCb = cb;
            Log.d("quick login");
            super.login(activity, cb, accountActionListener);
            User.getInstance().login(activity);
        }
    }

    @Override
    public void logout(Activity activity, IDispatcherCb cb) {
        Log.d("quick sdk logout");
        // logoutCb is never cleared here. Once set, later logouts and switches that the SDK starts
        // itself report through it instead of through accountActionListener.
        logoutCb = cb;
        User.getInstance().logout(activity);
    }

    @Override
    public void charge(final Activity activity, final String orderId, String roleId, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
        // A currency charge becomes a one-item purchase: currencyName serves as the goods name,
        // with product ID "1" and count 1. rate and allowUserChange are not passed on.
        buy(activity, orderId, roleId, roleName, serverId, currencyName, "1", payInfo, 1, realPayMoney, notifyUrl, cb);
    }

    @Override
    public void buy(Activity activity, String orderId, String roleId, String roleName, String serverId, String productName, String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, IDispatcherCb cb) {
        Log.d("quick sdk buy");
        payCb = cb;
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        // The role fields come from the last uploadUserData call, not from the roleId, roleName
        // and serverId arguments.
        gameRoleInfo.setServerID(userInfo.serverID);
        gameRoleInfo.setServerName(userInfo.serverName);
        gameRoleInfo.setGameRoleName(userInfo.roleName);
        gameRoleInfo.setGameRoleID(userInfo.roleId);
        gameRoleInfo.setGameUserLevel(userInfo.roleLevel);
        gameRoleInfo.setVipLevel(String.valueOf(userInfo.vipLevel));
        gameRoleInfo.setGameBalance(balance);
        gameRoleInfo.setPartyName(partyName);

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(orderId);
        orderInfo.setGoodsName(productName);
        orderInfo.setCount(productCount);
        // realPayMoney is in cents: 650 gives amount 6.5, while the goods ID keeps the full "650".
        orderInfo.setAmount(realPayMoney/100.0);
        orderInfo.setGoodsID("" + realPayMoney);
        orderInfo.setExtrasParams("额外参数");

        Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
    }

    @Override
    public void exit(Activity activity, IDispatcherCb cb) {

        // Without an SDK exit dialog, status 26 is reported at once with no data. Otherwise exitCb
        // waits for the exit notifier.
        if (Platform.getInstance().isShowExitDialog()) {
            Log.d("quick sdk ShowExitDialog");
            exitCb = cb;
            Sdk.getInstance().exit(activity);
        } else {
            cb.onFinished(26, null);
        }
    }

    @Override
    public void uploadUserData(Activity context, JSONObject json) {
        Log.d("quick sdk uploadUserData");
        super.uploadUserData(context, json);
        // Action 4 is ignored entirely. Any other action updates the cache, but only actions 1 to
        // 3 send role info to the SDK; a missing action reads as 0.
        if (json.optInt("action") != 4) {
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            userInfo.serverID = json.optString("serverID");
            userInfo.serverName = json.optString("serverName");
            userInfo.roleName = json.optString("roleName");
            userInfo.roleId = json.optString("roleID");
            // optInt turns a missing or non-numeric level into 0. The cached level is then "0",
            // while the SDK copy below keeps the raw string; for roleLevel 12 both are "12".
            userInfo.roleLevel = String.valueOf(json.optInt("roleLevel"));
            userInfo.vipLevel = json.optInt("vipLevel");
            // The cached balance goes through optInt, so 12.7 is cached as "12" but stays "12.7"
            // in setGameBalance.
            balance = String.valueOf(json.optInt("balance"));
            partyName = json.optString("partyName");

            gameRoleInfo.setServerID(json.optString("serverID"));
            gameRoleInfo.setServerName(json.optString("serverName"));
            gameRoleInfo.setGameRoleName(json.optString("roleName"));
            gameRoleInfo.setGameRoleID(json.optString("roleID"));
            gameRoleInfo.setGameBalance(json.optString("balance"));
            gameRoleInfo.setVipLevel(json.optString("vipLevel"));
            gameRoleInfo.setGameUserLevel(json.optString("roleLevel"));
            // Only the SDK copy swaps 无帮派 in for "unknown"; the cached partyName that buy uses
            // keeps the original text.
            gameRoleInfo.setPartyName(json.optString("partyName").replace("unknown","无帮派"));
            gameRoleInfo.setRoleCreateTime(json.optString("role_create_time"));
            // Fields with no key in the uploaded JSON get fixed values, "0" or 无.
            gameRoleInfo.setPartyId("0");
            gameRoleInfo.setGameRoleGender("0");
            gameRoleInfo.setGameRolePower("0");
            gameRoleInfo.setPartyRoleId("0");
            gameRoleInfo.setPartyRoleName("0");
            gameRoleInfo.setProfessionId("0");
            gameRoleInfo.setProfession("0");
            gameRoleInfo.setFriendlist("无");
            // role info goes to the SDK through the activity saved at init
            switch (json.optInt("action")) {
                case 1:
                    User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);
                    break;
                case 2:
                    // Only action 2 passes true as the last flag; actions 1 and 3 send the same
                    // data with false.
                    User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true);
                    break;
                case 3:
                    User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean switchAccount(Activity activity, IDispatcherCb cb) {

        // The switch is delegated to Extend function 107, the same id that isSupportSwitchAccount
        // checks, and the method reports true every time.
        Extend.getInstance().callFunction(activity,107);
        return true;
    }

    @Override
    public boolean isSupportSwitchAccount() {

        return Extend.getInstance().isFunctionSupported(107);
    }


    /**
     * Each lifecycle hook calls the base class first and then the matching Sdk method with the
     * activity it was given.
     */
    @Override
    public void onCreate(Activity activity) {
        Log.d("quick sdk onCreate");
        super.onCreate(activity);
        Sdk.getInstance().onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.d("quick sdk onStart");
        super.onStart(activity);
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d("quick sdk onRestart");
        super.onRestart(activity);
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("quick sdk onPause");
        super.onPause(activity);
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity, IDispatcherCb cb) {
        Log.d("quick sdk onResume");
        super.onResume(activity, cb);
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.d("quick sdk onStop");
        super.onStop(activity);
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("quick sdk onDestroy");
        super.onDestroy(activity);
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.d("quick sdk onNewIntent");
        super.onNewIntent(activity, intent);
        // Unlike the other hooks, this SDK call receives only the intent.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d("quick sdk onActivityResult");
        super.onActivityResult(activity, requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    private IDispatcherCb initCb;
    /**
     * Completes initCb with 0 on success and 4 on failure; the failure message and trace are
     * dropped.
     */
    private InitNotifier myInitNotifier = new InitNotifier() {
        @Override
        public void onSuccess() {

            Log.d("quick sdk init success");
            initCb.onFinished(0, null);
        }

        @Override
        public void onFailed(String message, String trace) {

            Log.d("quick sdk init fail");
            initCb.onFinished(4, null);
        }
    };

    private IDispatcherCb loginCb;
    private LoginNotifier myLoginNotifier = new LoginNotifier() {
        @Override
        public void onSuccess(UserInfo quickUserInfo) {

            Log.d("quick login success");

            // Each login replaces userInfo with a new object, so role data cached by
            // uploadUserData is lost until the next upload.
            userInfo = new prj.chameleon.channelapi.UserInfo();
            userInfo.uid = quickUserInfo.getUID();
            userInfo.name = quickUserInfo.getUserName();
            // The token's bytes, in the platform default charset, are Base64-encoded URL-safe with
            // no line breaks. For example, the bytes of "ab?" become "YWI_".
            userInfo.sessionID = Base64.encodeToString(quickUserInfo.getToken().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

            JSONObject json = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mGameChannelId, false, "");
            loginCb.onFinished(0, json);
            Log.d("userInfo  = " + userInfo);
        }

        @Override
        public void onCancel() {
            Log.d("quick login cancel");
            loginCb.onFinished(4, null);
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.d("quick fail, message = " + message + ", trace = " + trace);
            loginCb.onFinished(4, null);
        }
    };

    private IDispatcherCb logoutCb;
    private LogoutNotifier myLogoutNotifier = new LogoutNotifier() {
        @Override
        public void onSuccess() {
            Log.d("quick sdk logout success");
            // A logout after logout() has been called answers 22 on logoutCb. A logout the SDK
            // starts before any logout() call goes to accountActionListener instead.
            if (logoutCb != null) {
                logoutCb.onFinished(22, null);
            } else
                accountActionListener.onAccountLogout();
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.d("quick sdk logout fail, message = " + message + ",trace = " + trace);
            // When no logoutCb is stored, a failure is only logged.
            if (logoutCb != null)
                logoutCb.onFinished(23, null);
        }
    };

    private SwitchAccountNotifier mSwitchAccountNotifier = new SwitchAccountNotifier() {
        @Override
        public void onSuccess(UserInfo quickUserInfo) {
            Log.d("quick sdk SwitchAccountNotifier success");
            // A switch is reported as a logout followed by a fresh login on loginCb, the callback
            // of the last login that was not skipped.
            isSwitch = true;
            if (logoutCb != null) {
                logoutCb.onFinished(22, null);
            } else
                accountActionListener.onAccountLogout();

            userInfo = new prj.chameleon.channelapi.UserInfo();
            userInfo.uid = quickUserInfo.getUID();
            userInfo.name = quickUserInfo.getUserName();
            userInfo.sessionID = Base64.encodeToString(quickUserInfo.getToken().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

            JSONObject json = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mGameChannelId, false, "");
            loginCb.onFinished(0, json);
            Log.d("userInfo  = " + userInfo);
        }

        @Override
        public void onCancel() {
            // Cancel and failure both report 23 on logoutCb, the same code as a failed logout, and
            // report nothing while logoutCb is unset.
            Log.d("quick sdk SwitchAccountNotifier onCancel");
            if (logoutCb != null)
                logoutCb.onFinished(23, null);
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.d("quick sdk SwitchAccountNotifier fail, message = " + message + ",trace = " + trace);
            if (logoutCb != null)
                logoutCb.onFinished(23, null);
        }
    };

    private IDispatcherCb payCb;
    private PayNotifier myPayNotifier = new PayNotifier() {
        @Override
        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            // Pay results map to 0 for success, 12 for cancel and 11 for failure; the order IDs
            // and extras from the SDK are not passed on.
            Log.d("quick sdk pay success");
            payCb.onFinished(0, null);
        }

        @Override
        public void onCancel(String cpOrderID) {
            Log.d("quick sdk pay cancel");
            payCb.onFinished(12, null);
        }

        @Override
        public void onFailed(String cpOrderID, String message, String trace) {
            Log.d("quick sdk pay fail,message = " + message + ",trace = " + trace);
            payCb.onFinished(11, null);
        }
    };

    private IDispatcherCb exitCb;
    private ExitNotifier myExitNotifier = new ExitNotifier() {
        // Both outcomes share one JSON object, and each put overwrites the same three keys, so
        // every exit result hands the caller the same instance.
        JSONObject cbJSon = new JSONObject();

        @Override
        public void onSuccess() {
            try {
                Log.d("quick sdk exit onSuccess");
                cbJSon.put("msg", "退出游戏");
                // Both outcomes report status 25: content 32 goes with 退出游戏 and content 33 with
                // 继续游戏.
                cbJSon.put("content", 32);
                cbJSon.put("extra", "");
                exitCb.onFinished(25, cbJSon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(String message, String trace) {
            try {
                Log.d("quick sdk exit onFail");
                cbJSon.put("msg", "继续游戏");
                cbJSon.put("content", 33);
                cbJSon.put("extra", "");
                exitCb.onFinished(25, cbJSon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

}
