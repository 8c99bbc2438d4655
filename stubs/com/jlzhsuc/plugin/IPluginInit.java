package com.jlzhsuc.plugin;

/**
 * Stand-in for the aggregation SDK's plug-in entry point: the SDK creates it
 * by the class name in its settings and lets it register its plug-ins.
 */
public interface IPluginInit {
    void registerPlugins(PluginManager manager);
}
