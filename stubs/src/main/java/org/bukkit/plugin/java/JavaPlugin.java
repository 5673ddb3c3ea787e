// Stand-in for the Bukkit 1.8 API: a plug-in loaded from a jar, with its data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private String name;
    private File dataFolder;
    private FileConfiguration config;

    /** Called by the server that loads the plug-in, with the name and commands of its plugin.yml. */
    public final void init(String name, Map<String, Map<String, Object>> commandEntries) {
        this.name = name;
        this.dataFolder = new File("plugins", name);
        for (Map.Entry<String, Map<String, Object>> entry : commandEntries.entrySet()) {
            Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
            commands.put(entry.getKey().toLowerCase(), new PluginCommand(entry.getKey(),
                    usage == null ? "/" + entry.getKey() : usage.toString()));
        }
    }

    @Override
    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Map<String, PluginCommand> getCommands() {
        return commands;
    }

    /**
     * Bukkit also finds "plugin:command"; this stub matches only the plain name.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Reads only the data folder's config.yml; Bukkit also sets the config.yml packed in the
     * plug-in's jar as defaults.
     */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            System.out.println("Could not save config.yml of " + name + ": " + e);
        }
    }
}
