// Stand-in for the Bukkit 1.8 API: a configuration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file reads as empty; an unreadable one is reported and reads as empty. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | RuntimeException e) {
            System.out.println("Cannot load " + file + ": " + e);
        }
        return config;
    }
}
