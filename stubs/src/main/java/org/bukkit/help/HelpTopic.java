// Stand-in for the Bukkit 1.8 API: the help entry of one command.
package org.bukkit.help;

public class HelpTopic {
}
