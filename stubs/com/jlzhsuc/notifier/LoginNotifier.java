package com.jlzhsuc.notifier;

import com.jlzhsuc.entity.UserInfo;

/**
 * Stand-in for the aggregation SDK's LoginNotifier: told how a sign-in ended.
 */
public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
