// Stand-in for the Bukkit 1.8 API: something that happened, handed to every listener of its type.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    /** Used by the events that implement Cancellable. */
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
