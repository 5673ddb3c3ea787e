// Stand-in for the Bukkit 1.8 API: an event a listener may stop.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
