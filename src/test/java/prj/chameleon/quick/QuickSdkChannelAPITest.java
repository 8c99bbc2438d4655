/*
 * Runs QuickSdkChannelAPI under Robolectric against the stub SDK singletons and checks the code
 * and JSON that each call hands its IDispatcherCb, plus the log lines that the stubs write under
 * Sdk.TAG and Manager.TAG. setUp builds a new channel and clears the log before each test, so a
 * test reads only its own lines. The stubs' singletons outlive each test, so tearDown puts back
 * the two flags that tests change. Result records what a call reported, and start and login wrap
 * the calls that most tests begin with.
 */
package prj.chameleon.quick;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.jlzhsuc.Payment;
import com.jlzhsuc.Platform;
import com.jlzhsuc.Sdk;
import com.jlzhsuc.User;
import com.qk.plugin.tencent.xinge.Manager;
import com.qk.plugin.tencent.xinge.ParamsUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import prj.chameleon.channelapi.IDispatcherCb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuickSdkChannelAPITest {
    /**
     * Init reports 0 only with both APP_ID and APP_KEY set: leaving out APP_ID gives 4, and
     * leaving out APP_KEY gives INIT_FAILED below. CHANNEL_ID c7 comes back as the login's
     * channel, and RATE 10 comes back as config.rate.
     */
    private static final String CONFIG = "{\"APP_ID\":\"10001\",\"APP_KEY\":\"key\",\"CHANNEL_ID\":\"c7\",\"RATE\":\"10\"}";

    /**
     * One set-up activity is shared by every call; finishing it makes the stub User cancel the
     * next login.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private QuickSdkChannelAPI channel;
    /**
     * Counts calls to the account listener passed by login(), which the channel makes when an
     * account is signed out without the game asking.
     */
    private int signOuts;

    /**
     * Keeps only the last code and data; code is an Integer so that null shows the callback never
     * ran.
     */
    static class Result implements IDispatcherCb {
        Integer code;
        JSONObject data;

        @Override
        public void onFinished(int code, JSONObject data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Replaces channel, so later calls in the test go to the new one; setConfigJson must come
     * before initCfg, which reads the JSON, and both before init.
     */
    private Result start(String config) throws Exception {
        channel = new QuickSdkChannelAPI();
        channel.setConfigJson(new JSONObject(config));
        channel.initCfg();
        Result init = new Result();
        channel.init(activity, false, init);
        return init;
    }

    private Result login() {
        Result login = new Result();
        channel.login(activity, login, () -> signOuts++);
        return login;
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Before
    public void setUp() throws Exception {
        start(CONFIG);
        // Drops init's lines, so counts such as the three role lines in the upload test start from
        // zero.
        ShadowLog.reset();
    }

    @After
    public void tearDown() {
        // Payment and Platform are singletons for the whole run, so a paid flag left set would
        // make another test's buy succeed.
        Payment.getInstance().setPaid(false);
        Platform.getInstance().setShowExitDialog(true);
    }

    @Test
    public void initCfgAndInit() throws Exception {
        assertEquals("10", channel.config.rate);
        assertEquals("", channel.config.productName);
        // Starting again with the full config still reports 0, while a config without APP_ID
        // reports 4.
        assertEquals(Integer.valueOf(0), start(CONFIG).code);
        assertEquals(Integer.valueOf(4), start("{\"APP_KEY\":\"key\"}").code);
    }

    @Test
    public void loginGivesAccountWithUrlSafeOneLineTokenAndCancelGives4() throws Exception {
        // 60 bytes that standard Base64 wraps and writes with '+'.
        String token = new String(new char[20]).replace("\0", "~?>");
        // The next sign-in uses this token instead of a random UUID, so the token sent on can be
        // compared with it.
        User.getInstance().setNextToken(token);
        Result login = login();
        assertEquals(Integer.valueOf(0), login.code);
        // The uid and name handed to the game are the ones the stub logged as "signed in {uid=...,
        // userName=...".
        assertTrue(logs(Sdk.TAG).toString().contains("uid=" + login.data.getString("uid") + ", userName=" + login.data.getString("name") + ","));
        assertEquals("c7", login.data.getString("channel"));
        String sent = login.data.getString("token");
        // (?s) lets the pattern cross line breaks, so a wrapped token or any '+' or '/' fails this
        // assertion.
        assertFalse(sent.matches("(?s).*[+/\\s].*"));
        assertEquals(token, new String(Base64.decode(sent, Base64.URL_SAFE)));

        // A finishing activity makes the stub User call onCancel, which the channel reports as 4.
        activity.finish();
        assertEquals(Integer.valueOf(4), login().code);
    }

    @Test
    public void logoutGives22ThenWithNobodySignedIn23() {
        login();
        Result first = new Result();
        channel.logout(activity, first);
        assertEquals(Integer.valueOf(22), first.code);
        Result second = new Result();
        // The stub User has cleared its account on the first logout, so this one fails and reports
        // 23 instead of 22.
        channel.logout(activity, second);
        assertEquals(Integer.valueOf(23), second.code);
    }

    @Test
    public void switchAccountSignsOutOldAndDeliversNewAccountToLastLogin() throws Exception {
        assertTrue(channel.isSupportSwitchAccount());
        Result login = login();
        String oldUid = login.data.getString("uid");
        // Cleared so that the next assertion can only pass if the switch itself calls the login
        // callback.
        login.code = null;
        // The stub Extend treats function 107 as a switch: it signs in a new account and passes it
        // to the switch notifier.
        assertTrue(channel.switchAccount(activity, new Result()));
        assertEquals(1, signOuts);
        assertEquals(Integer.valueOf(0), login.code);
        assertNotEquals(oldUid, login.data.getString("uid"));

        // After a switch, this login calls no callback and signs nobody in: the log holds two
        // sign-ins, one from the first login and one from the switch.
        Result next = login();
        assertNull(next.code);
        assertEquals(2, logs(Sdk.TAG).toString().split("signed in ").length - 1);
    }

    @Test
    public void uploadUserDataSendsNewRoleOrUpdateByActionAndBuyUsesKeptRole() throws Exception {
        JSONObject role = new JSONObject("{\"serverID\":\"s1\",\"roleName\":\"Hero\",\"roleID\":\"r1\",\"partyName\":\"unknown队\"}");
        // The same JSON is changed in place; four actions give three lines, a new role first and
        // then two updates, so one action sends nothing.
        for (int action : new int[]{2, 1, 3, 4}) {
            channel.uploadUserData(activity, role.put("action", action));
        }
        List<String> sent = logs(Sdk.TAG);
        assertEquals(3, sent.size());
        assertTrue(sent.get(0).startsWith("new role "));
        assertTrue(sent.get(1).startsWith("role update ") && sent.get(2).startsWith("role update "));
        // The channel replaces "unknown" in the party name before handing the role to the SDK.
        assertTrue(sent.get(0).contains("partyName=无帮派队"));

        Result unpaid = new Result();
        // realPayMoney 650 with count 2 becomes amount 650 / 100 = 6.5; the stub Payment is
        // unpaid, so it calls onFailed and the channel reports 11.
        channel.buy(activity, "o1", "r1", "Hero", "s1", "月卡", "card", "", 2, 650, "", unpaid);
        assertEquals(Integer.valueOf(11), unpaid.code);
        // Index 3, because the three role lines come first.
        String pay = logs(Sdk.TAG).get(3);
        assertTrue(pay, pay.contains("cpOrderID=o1, goodsName=月卡, count=2, amount=6.5, goodsID=650,"));
        assertTrue(pay, pay.contains("for role {serverID=s1, serverName=, gameRoleName=Hero, gameRoleID=r1,"));

        Payment.getInstance().setPaid(true);
        Result paid = new Result();
        // charge sends the currency name as the goods name, with count 1 and amount 600 / 100 =
        // 6.0.
        channel.charge(activity, "o2", "r1", "Hero", "s1", "元宝", "", 10, 600, false, "", paid);
        assertEquals(Integer.valueOf(0), paid.code);
        assertTrue(logs(Sdk.TAG).get(4).contains("goodsName=元宝, count=1, amount=6.0, goodsID=600,"));
    }

    @Test
    public void exitGives25WithContent32WhenSdkShowsDialogElse26() throws Exception {
        Result shown = new Result();
        channel.exit(activity, shown);
        // With its dialog shown, the stub Sdk confirms the exit at once, and the channel reports
        // 25 with content 32.
        assertEquals(Integer.valueOf(25), shown.code);
        assertEquals(32, shown.data.getInt("content"));

        Platform.getInstance().setShowExitDialog(false);
        Result own = new Result();
        channel.exit(activity, own);
        assertEquals(Integer.valueOf(26), own.code);
    }

    @Test
    public void lifecycleHooksReachSdk() {
        channel.onCreate(activity);
        channel.onStart(activity);
        channel.onRestart(activity);
        channel.onPause(activity);
        channel.onResume(activity, new Result());
        channel.onStop(activity);
        channel.onDestroy(activity);
        channel.onNewIntent(activity, new Intent());
        channel.onActivityResult(activity, 1, 0, null);
        // Each hook reaches the stub Sdk once and in call order, which logs just its name.
        assertEquals(Arrays.asList("onCreate", "onStart", "onRestart", "onPause", "onResume", "onStop",
                "onDestroy", "onNewIntent", "onActivityResult"), logs(Sdk.TAG));
    }

    @Test
    public void pushPluginRegistersAfterInitSuccessOnly() throws Exception {
        // The stub Sdk calls the AFTER_INIT plug-ins on every init, so the push plug-in logs
        // again; the stub push token is a UUID without dashes, which the \w+ pattern matches.
        start(CONFIG);
        List<String> plugin = logs(Manager.TAG);
        assertTrue(plugin.get(plugin.size() - 1).matches("register push sucess,token:\\w+"));
        assertEquals(0, ShadowToast.shownToastCount());

        ShadowLog.reset();
        // Without APP_KEY, init fails, the plug-in is told INIT_FAILED, and it does not register
        // for push.
        start("{\"APP_ID\":\"10001\"}");
        assertTrue(logs(Manager.TAG).contains("call AfterInitPlugin INIT_FAILED"));
        assertFalse(logs(Manager.TAG).toString().contains("register push"));
    }

    @Test
    public void emptyAccessIdAndKeyToastButStillRegister() throws Exception {
        String id = ParamsUtils.sAccessId;
        String key = ParamsUtils.sAccessKey;
        ParamsUtils.sAccessId = "";
        ParamsUtils.sAccessKey = "";
        // ParamsUtils keeps these values in static fields for the whole run, so finally puts them
        // back even if start throws.
        try {
            start(CONFIG);
        } finally {
            ParamsUtils.sAccessId = id;
            ParamsUtils.sAccessKey = key;
        }
        assertTrue(ShadowToast.showedToast("腾讯信鸽的AccessId为空，请检查后台配置是否正确"));
        assertTrue(ShadowToast.showedToast("腾讯信鸽的AccessKey为空，请检查后台配置是否正确"));
        List<String> plugin = logs(Manager.TAG);
        // The stub XGPushManager fails when accessId is not above zero or the key is empty, so the
        // log shows token null and errCode -1.
        assertTrue(plugin.get(plugin.size() - 1).startsWith("register push sucess,token:null, errCode:-1"));
    }
}
