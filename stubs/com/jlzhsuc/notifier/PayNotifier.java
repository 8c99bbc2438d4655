package com.jlzhsuc.notifier;

/**
 * Stand-in for the aggregation SDK's PayNotifier: told how a payment ended.
 */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
