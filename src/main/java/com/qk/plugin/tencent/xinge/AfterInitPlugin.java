/*
 * Runs after the host finishes its own initialization. On INIT_SUCCESS it shows a toast on the UI
 * thread for each missing XG push credential, then sets up the push library with the access id and
 * key from ParamsUtils and registers the device. INIT_FAILED and any other status are only logged.
 * callPlugin expects the host activity as its first argument and a PluginStatus as its second.
 */
package com.qk.plugin.tencent.xinge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jlzhsuc.plugin.IPlugin;
import com.jlzhsuc.plugin.PluginStatus;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class AfterInitPlugin implements IPlugin {
	@Override
	public void callPlugin(Object... objects) {
		Log.d(Manager.TAG, "call AfterInitPlugin");
		// The casts rely on the host passing at least two arguments in this order; any other types
		// throw ClassCastException.
		final Activity activity = (Activity) objects[0];
		Log.d(Manager.TAG, "call AfterInitPlugin, activity = " + activity);
		PluginStatus status = (PluginStatus) objects[1];
		switch (status) {
		case INIT_SUCCESS:
			Log.d(Manager.TAG, "call AfterInitPlugin INIT_SUCCESS");
			if (TextUtils.isEmpty(ParamsUtils.sAccessId)) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, "腾讯信鸽的AccessId为空，请检查后台配置是否正确", Toast.LENGTH_SHORT).show();
					}
				});
			}
			if (TextUtils.isEmpty(ParamsUtils.sAccessKey)) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, "腾讯信鸽的AccessKey为空，请检查后台配置是否正确", Toast.LENGTH_SHORT).show();
					}
				});
			}
			// The warnings do not stop setup: push registration still runs when one or both
			// credentials are empty.
			initXingGePush(activity);
			break;
		case INIT_FAILED:
			Log.d(Manager.TAG, "call AfterInitPlugin INIT_FAILED");
			break;
		default:
			break;
		}
	}

	public void initXingGePush(Activity activity) {
		Log.d(Manager.TAG, "initXingGePush");
		// Debug output of the push library is switched on every time, with no condition.
		XGPushConfig.enableDebug(activity, true);
		// An empty id becomes 0. A non-empty id must be a decimal long or parseLong throws
		// NumberFormatException; for example "2100" gives 2100L.
		XGPushConfig.setAccessId(activity, TextUtils.isEmpty(ParamsUtils.sAccessId) ? 0 : Long.parseLong(ParamsUtils.sAccessId));
		XGPushConfig.setAccessKey(activity, ParamsUtils.sAccessKey);
		// The registration result is only logged and is never reported back to the host.
		XGPushManager.registerPush(activity, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				Log.d(Manager.TAG, "register push sucess,token:" + data);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.e(Manager.TAG, "register push sucess,token:" + data + ", errCode:" + errCode + ",msg:" + msg);
			}
		});
	}
}
