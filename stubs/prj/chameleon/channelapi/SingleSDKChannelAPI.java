package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Stand-in for the channel framework's SingleSDKChannelAPI: SingleSDK is
 * the base that a channel extends. The game hands it the channel's config JSON with setConfigJson;
 * initCfg reads APP_ID, APP_KEY, LANDSCAPE and CHANNEL_ID from it.
 */
public class SingleSDKChannelAPI {
    public static class Config {
        public String appID;
        public String appKey;
        public String rate;
        public String productName;
        public boolean landscape;
    }

    public abstract static class SingleSDK {
        public final Config config = new Config();
        protected UserInfo userInfo = new UserInfo();
        protected String mGameChannelId;
        protected IAccountActionListener accountActionListener;
        private JSONObject configJson = new JSONObject();

        public void setConfigJson(JSONObject configJson) {
            this.configJson = configJson;
        }

        public JSONObject getConfigJson() {
            return configJson;
        }

        public void initCfg() {
            config.appID = configJson.optString("APP_ID");
            config.appKey = configJson.optString("APP_KEY");
            config.landscape = configJson.optBoolean("LANDSCAPE");
            mGameChannelId = configJson.optString("CHANNEL_ID");
        }

        public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

        public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
            this.accountActionListener = accountActionListener;
        }

        public abstract void logout(Activity activity, IDispatcherCb cb);

        public abstract void charge(Activity activity, String orderId, String roleId, String roleName,
                                    String serverId, String currencyName, String payInfo, int rate,
                                    int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb);

        public abstract void buy(Activity activity, String orderId, String roleId, String roleName,
                                 String serverId, String productName, String productID, String payInfo,
                                 int productCount, int realPayMoney, String notifyUrl, IDispatcherCb cb);

        public abstract void exit(Activity activity, IDispatcherCb cb);

        public void uploadUserData(Activity activity, JSONObject json) {
        }

        public abstract boolean switchAccount(Activity activity, IDispatcherCb cb);

        public abstract boolean isSupportSwitchAccount();

        public void onCreate(Activity activity) {
        }

        public void onStart(Activity activity) {
        }

        public void onRestart(Activity activity) {
        }

        public void onPause(Activity activity) {
        }

        public void onResume(Activity activity, IDispatcherCb cb) {
        }

        public void onStop(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
