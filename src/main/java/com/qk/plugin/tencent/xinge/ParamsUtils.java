/*
 * Holds the push settings in static fields that are read once, on first use of the class. Extend
 * must already serve its extras config and channel type by then.
 */
package com.qk.plugin.tencent.xinge;

import com.jlzhsuc.Extend;

/**
 * 统一读取参数
 */
public class ParamsUtils {
    public static String sAccessId = Extend.getInstance().getExtrasConfig("plugin_qk_xinge_access_id");
    public static String sAccessKey = Extend.getInstance().getExtrasConfig("plugin_qk_xinge_access_key");
    public static String sChannelId = String.valueOf(Extend.getInstance().getChannelType());
    public static String sUserId = null;
}
