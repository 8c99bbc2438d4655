/*
 * Makes the calls that a game would make, one after another, against the stubs: config, create,
 * init, login, two role uploads, buy, charge, switch, logout, new intent and exit. Because initCfg
 * runs before init, the rate printed comes from RATE. The buy fails because the stub Payment
 * starts unpaid. The charge fails too, unless a paid flag is still set in the stub singleton.
 */
package prj.chameleon.quick;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.channelapi.IDispatcherCb;

/**
 * The start: does the game's part, printing each callback's code and JSON and every log line.
 * Run: mvn -B test -Dtest=QuickSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class QuickSdkExample {
    /**
     * Labels each callback with the call that it answers, so the printed codes can be matched to
     * their calls.
     */
    private static IDispatcherCb print(final String call) {
        return new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject data) {
                System.out.println(">>> " + call + ": code " + code + ", json " + data);
            }
        };
    }

    @Test
    public void run() throws Exception {
        // Sends every Log line to standard output, so the SDK's own lines print between the >>>
        // lines.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickSdkChannelAPI channel = new QuickSdkChannelAPI();
        channel.setConfigJson(new JSONObject("{\"APP_ID\":\"10001\",\"APP_KEY\":\"key\",\"CHANNEL_ID\":\"c1\",\"RATE\":\"10\"}"));
        channel.initCfg();
        System.out.println(">>> initCfg: rate " + channel.config.rate);
        channel.onCreate(activity);
        channel.init(activity, true, print("init"));
        channel.login(activity, print("login"), () -> System.out.println(">>> account listener: signed out"));
        JSONObject role = new JSONObject("{\"action\":2,\"serverID\":\"1\",\"roleName\":\"Hero\",\"roleID\":\"r1\",\"partyName\":\"unknown\"}");
        channel.uploadUserData(activity, role);
        // The same JSON is changed in place to action 3 and gains a roleLevel, so it is sent as an
        // update of role r1.
        channel.uploadUserData(activity, role.put("action", 3).put("roleLevel", 2));
        // By the same rule that the test checks (650 becomes 6.5), realPayMoney 3000 is sent as
        // amount 30.0.
        channel.buy(activity, "order-1", "r1", "Hero", "1", "月卡", "card", "", 1, 3000, "", print("buy"));
        channel.charge(activity, "order-2", "r1", "Hero", "1", "元宝", "", 10, 600, false, "", print("charge"));
        // The stub Extend signs the current account out and signs in a new one, so the account
        // listener prints before the switch's own result.
        channel.switchAccount(activity, print("switchAccount"));
        channel.logout(activity, print("logout"));
        channel.onNewIntent(activity, new Intent());
        channel.exit(activity, print("exit"));
    }
}
