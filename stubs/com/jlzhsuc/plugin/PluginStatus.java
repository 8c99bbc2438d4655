package com.jlzhsuc.plugin;

/**
 * Stand-in for the aggregation SDK's plug-in statuses.
 */
public enum PluginStatus {
    INIT_SUCCESS,
    INIT_FAILED
}
