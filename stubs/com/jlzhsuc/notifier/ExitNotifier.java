package com.jlzhsuc.notifier;

/**
 * Stand-in for the aggregation SDK's ExitNotifier: told whether the player confirmed the exit dialog.
 */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
