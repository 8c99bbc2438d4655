package com.jlzhsuc.notifier;

/**
 * Stand-in for the aggregation SDK's LogoutNotifier: told how a sign-out ended.
 */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
