package com.jlzhsuc.plugin;

/**
 * Stand-in for the aggregation SDK's plug-in type: called at the node that
 * it was registered at, with the arguments that the SDK gives.
 */
public interface IPlugin {
    void callPlugin(Object... objects);
}
