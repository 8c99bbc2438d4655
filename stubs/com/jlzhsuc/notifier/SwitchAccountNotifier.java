package com.jlzhsuc.notifier;

import com.jlzhsuc.entity.UserInfo;

/**
 * Stand-in for the aggregation SDK's SwitchAccountNotifier: told which account a switch signed in.
 */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
