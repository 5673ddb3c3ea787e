// Stand-in for the Bukkit 1.8 API: a topic "/<name>" for every command and alias the server knows.
package org.bukkit.help;

import java.util.Map;

import org.bukkit.command.Command;

public class HelpMap {
    private final Map<String, Command> commands;

    /** Reads the server's live command map, keyed by lower-case name. */
    public HelpMap(Map<String, Command> commands) {
        this.commands = commands;
    }

    public HelpTopic getHelpTopic(String topicName) {
        boolean known = topicName.startsWith("/") && commands.containsKey(topicName.substring(1).toLowerCase());
        return known ? new HelpTopic() : null;
    }
}
