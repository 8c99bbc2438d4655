package com.jlzhsuc.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the aggregation SDK's plugin host: keeps the plug-ins
 * registered at each node and calls them when the SDK reaches that node.
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    private final Map<PluginNode, List<IPlugin>> plugins = new EnumMap<>(PluginNode.class);

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void registerPlugin(PluginNode node, IPlugin plugin) {
        plugins.computeIfAbsent(node, n -> new ArrayList<>()).add(plugin);
    }

    public void callPlugins(PluginNode node, Object... objects) {
        for (IPlugin plugin : plugins.getOrDefault(node, new ArrayList<>())) {
            plugin.callPlugin(objects);
        }
    }
}
