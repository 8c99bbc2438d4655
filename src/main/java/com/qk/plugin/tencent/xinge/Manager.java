/*
 * The host calls this to register the module's plugins. It binds one AfterInitPlugin to the
 * AFTER_INIT node, so push setup runs once the host's initialization has finished.
 */
package com.qk.plugin.tencent.xinge;

import android.util.Log;

import com.jlzhsuc.plugin.IPluginInit;
import com.jlzhsuc.plugin.PluginManager;
import com.jlzhsuc.plugin.PluginNode;

/**
 * 此项目实现其插件Manager接口
 * 只做一件事：注册此插件支持的所有的节点插件，以便让宿主项目来调用
 */
public class Manager implements IPluginInit {
    public static final String TAG = "plugin.tencent.xinge";

    @Override
    public void registerPlugins(PluginManager manager) {
        Log.d(TAG, "registerPlugins");
        /**
         * 在初始化完成后调用插件
         */
        manager.registerPlugin(PluginNode.AFTER_INIT, new AfterInitPlugin());
    }
}
