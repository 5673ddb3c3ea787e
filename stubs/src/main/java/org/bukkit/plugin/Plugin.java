// Stand-in for the Bukkit 1.8 API: a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
