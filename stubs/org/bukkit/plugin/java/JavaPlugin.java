// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
    private final File configFile = new File(getDataFolder(), "config.yml");
    /**
     * No defaults from a bundled config.yml are added.
     */
    private final FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);

    public void onEnable() {}

    public File getDataFolder() { return Bukkit.getServer().dataFolder; }

    public FileConfiguration getConfig() { return config; }

    /**
     * Throws on failure, whereas Bukkit logs it.
     */
    public void saveConfig() {
        try {
            config.save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Command getCommand(String name) { return Bukkit.getServer().commands.get(name.toLowerCase()); }
}
