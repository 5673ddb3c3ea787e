// Stand-in for the Bukkit 1.8 API: a task waiting in the scheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's interface, this class lacks getOwner and isSync.
 */
public class BukkitTask {
    final int id;
    final Plugin owner;
    final Runnable runnable;
    final long period;
    long nextRun;
    boolean cancelled;

    BukkitTask(int id, Plugin owner, Runnable runnable, long nextRun, long period) {
        this.id = id;
        this.owner = owner;
        this.runnable = runnable;
        this.nextRun = nextRun;
        this.period = period;
    }

    public int getTaskId() {
        return id;
    }

    public void cancel() {
        cancelled = true;
    }
}
