// Stand-in for the Bukkit 1.8 API: values and defaults under dotted paths, kept in a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> root = new LinkedHashMap<String, Object>();
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    /** The value at the path, else its default, else null. */
    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value != null ? value : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /** 0 where the path holds no number. */
    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        section.put(keys[keys.length - 1], value);
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults()) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                set(entry.getKey(), get(entry.getKey()));
            }
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(style).dump(root, out);
        }
    }

    /** Reads the file's values over the current ones; a missing file changes nothing. */
    void load(File file) throws IOException {
        if (file.exists()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Object loaded = new Yaml().load(in);
                if (loaded instanceof Map) {
                    root.putAll(section((Map<?, ?>) loaded));
                }
            }
        }
    }

    /** YAML reads a key such as 1 as a number; paths name every key as text. */
    private static Map<String, Object> section(Map<?, ?> map) {
        Map<String, Object> section = new LinkedHashMap<String, Object>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            section.put(String.valueOf(entry.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
        }
        return section;
    }
}
