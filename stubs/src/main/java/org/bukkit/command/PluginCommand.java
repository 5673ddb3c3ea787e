// Stand-in for the Bukkit 1.8 API: a command declared in a plug-in's plugin.yml.
package org.bukkit.command;

import java.util.Collections;

public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name, Collections.<String>emptyList());
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** As on a server, a false answer from the executor shows the command's usage. */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean done = executor != null && executor.onCommand(sender, this, label, args);
        if (!done && !usage.isEmpty()) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return done;
    }
}
