// Stand-in for the Bukkit server, with a console that plays it.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final File dataFolder;
    public final World world = new World();
    public final List<Player> players = new ArrayList<>();
    public final Map<String, Command> commands = new HashMap<>();
    public final List<String> log = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();

    public Server(File plugins) throws Exception {
        // Each new Server replaces the static server, whereas Bukkit.setServer refuses a second
        // one.
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        dataFolder = new File(plugins, (String) yml.get("name"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put(name.toString().toLowerCase(), new Command());
        ((JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) server.run(line);
    }

    public void run(String line) {
        String[] w = line.trim().split(" +");
        try {
            if (w[0].equals("join")) {
                Player p = new Player(w[1], new Location(world, 0, 64, 0));
                players.add(p);
                world.entities.add(p);
                pluginManager.callEvent(new PlayerJoinEvent(p));
            } else if (w[0].equals("level")) player(w[1]).setLevel(Integer.parseInt(w[2]));
            else if (w[0].equals("tp")) player(w[1]).loc = at(w, 2);
            else if (w[0].equals("spawn")) world.entities.add(new Entity(at(w, 1)));
            else if (w[0].equals("time")) world.time = Long.parseLong(w[1]);
            else if (w[0].equals("tick")) tick(Integer.parseInt(w[1]));
            else if (w[0].equals("click")) {
                Player p = player(w[1]);
                if (p.open != null) pluginManager.callEvent(new InventoryClickEvent(p, p.open, p.open.items[Integer.parseInt(w[2])]));
            } else {
                Player s = player(w[0]);
                if (w[1].startsWith("/")) {
                    Command cmd = commands.get(w[1].substring(1).toLowerCase());
                    if (cmd == null) s.sendMessage("Unknown command.");
                    else cmd.executor.onCommand(s, cmd, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
                    return;
                }
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(s, line.trim().substring(w[0].length()).trim());
                pluginManager.callEvent(chat);
                // Sends to every online player, whereas Bukkit sends only to the event's
                // recipients.
                if (!chat.isCancelled()) for (Player p : players) p.sendMessage(String.format(chat.getFormat(), s.getName(), chat.getMessage()));
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            say("Cannot read: " + line);
        }
    }

    private Player player(String name) {
        Player p = Bukkit.getPlayer(name);
        if (p == null) throw new IllegalArgumentException(name);
        return p;
    }

    private Location at(String[] w, int i) {
        return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            world.time = (world.time + 1) % 24000;
            tasks.forEach((task, t) -> {
                if (--t[0] > 0) return;
                t[0] = t[1];
                task.run();
            });
        }
    }

    public void say(String line) {
        log.add(line);
        System.out.println(line);
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public List<Player> getOnlinePlayers() { return players; }

    public World getWorld(String name) { return name.equals("world") ? world : null; }

    /**
     * Ignores the owner and accepts any size, whereas Bukkit requires a multiple of 9.
     */
    public Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {delay, period});
        // Returns the task count rather than a unique id, and registering the same Runnable again
        // only replaces its timing.
        return tasks.size();
    }
}
