package com.jlzhsuc;

import android.app.Activity;
import android.util.Log;

import com.jlzhsuc.entity.GameRoleInfo;
import com.jlzhsuc.entity.OrderInfo;

import java.util.UUID;

/**
 * Stand-in for the aggregation SDK's Payment (a billing service, not rebuilt): logs the order and
 * answers unpaid, unless a test's own call has set it paid.
 */
public class Payment {
    private static final Payment INSTANCE = new Payment();

    private boolean paid;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.d(Sdk.TAG, "pay " + order + " for role " + role);
        if (paid) {
            Platform.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), order.getCpOrderID(), order.getExtrasParams());
        } else {
            Platform.getInstance().payNotifier.onFailed(order.getCpOrderID(), "not paid", "");
        }
    }

    /**
     * A test's own call: true makes the payments that follow succeed.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
