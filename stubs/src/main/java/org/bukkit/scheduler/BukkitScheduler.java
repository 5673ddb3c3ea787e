// Stand-in for the Bukkit 1.8 API: the main-thread scheduler, driven by the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
    private long currentTick;
    private int lastId;

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1).getTaskId();
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return repeat(plugin, task, delay, period).getTaskId();
    }

    /** A period of 0 runs every tick. */
    BukkitTask repeat(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(period, 1));
    }

    /** A delay of 0 runs on the next tick, as a delay of 1 does; a period below 0 runs once. */
    private BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(++lastId, plugin, task, currentTick + Math.max(delay, 1), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** One server tick: runs every task that is due. */
    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
            if (!task.cancelled && task.nextRun <= currentTick) {
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    System.out.println("Task #" + task.id + " for " + task.owner.getName() + " generated an exception");
                    e.printStackTrace(System.out);
                }
                task.nextRun = currentTick + task.period;
                task.cancelled |= task.period < 0;
            }
            if (task.cancelled) {
                tasks.remove(task);
            }
        }
    }

    public void cancelTasks(Plugin plugin) {
        for (BukkitTask task : tasks) {
            task.cancelled |= task.owner == plugin;
        }
    }
}
