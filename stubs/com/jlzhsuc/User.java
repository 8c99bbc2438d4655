package com.jlzhsuc;

import android.app.Activity;
import android.util.Log;

import com.jlzhsuc.entity.GameRoleInfo;
import com.jlzhsuc.entity.UserInfo;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the aggregation SDK's User (its sign-in service can't be had):
 * signs in a generated guest account, signs it out, and logs the game's role.
 */
public class User {
    private static final User INSTANCE = new User();

    private final Random random = new Random();
    private UserInfo account;
    private String nextToken;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        // The login dialog closes with its activity, as when the player cancels it.
        if (activity.isFinishing()) {
            Log.d(Sdk.TAG, "login cancelled");
            Platform.getInstance().loginNotifier.onCancel();
        } else {
            Platform.getInstance().loginNotifier.onSuccess(signIn());
        }
    }

    UserInfo signIn() {
        String uid = String.valueOf(10000000 + random.nextInt(90000000));
        String token = nextToken != null ? nextToken : UUID.randomUUID().toString();
        nextToken = null;
        account = new UserInfo(uid, "guest" + uid, token);
        Log.d(Sdk.TAG, "signed in " + account);
        return account;
    }

    public void logout(Activity activity) {
        if (account == null) {
            Platform.getInstance().logoutNotifier.onFailed("no account signed in", "");
        } else {
            Log.d(Sdk.TAG, "signed out " + account.getUID());
            account = null;
            Platform.getInstance().logoutNotifier.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.d(Sdk.TAG, (isCreate ? "new role " : "role update ") + role);
    }

    /**
     * A test's own call: the next account signed in gets this token instead of a generated one.
     */
    public void setNextToken(String token) {
        nextToken = token;
    }
}
