package com.jlzhsuc.notifier;

/**
 * Stand-in for the aggregation SDK's InitNotifier: told how the SDK's init ended.
 */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
