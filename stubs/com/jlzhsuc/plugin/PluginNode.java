package com.jlzhsuc.plugin;

/**
 * Stand-in for the aggregation SDK's plug-in nodes.
 */
public enum PluginNode {
    AFTER_INIT
}
