/*
 * Runs the plugin end to end on an in-process Server driven by console lines. Each test feeds
 * commands (join, tp, level, time, tick, click, or a player's chat or slash command) through run,
 * then checks the lines the server logged. playerdata reads the YAML file the plugin saved. A
 * fresh Server on a temporary folder is built before each test, which enables the plugin. Building
 * another Server on the same folder acts as a restart that reloads the saved files.
 */
package me.cyvafen.ultimatesurvival;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UltimateSurvivalTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;

    @Before
    public void start() throws Exception {
        // Constructing Server also makes it Bukkit's server and calls the plugin's onEnable, so
        // each test starts with an enabled plugin and an empty data folder.
        server = new Server(folder.getRoot());
    }

    private List<String> run(String... lines) {
        // Clearing first makes the result hold only this call's output. The copy keeps later runs
        // from changing a list already returned.
        server.log.clear();
        for (String line : lines) server.run(line);
        return new ArrayList<>(server.log);
    }

    private int playerdata(String path) {
        // Reads the file anew on each call, so it sees only what the plugin has saved. A missing
        // path gives 0.
        return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "UltimateSurvival/Playerdata.yml")).getInt(path);
    }

    @Test
    public void enableWritesPlayerdata() {
        // Enabling alone must create the player data file.
        assertTrue(new File(folder.getRoot(), "UltimateSurvival/Playerdata.yml").exists());
    }

    @Test
    public void daylightBurnsUnderOpenSkyByDay() {
        // bob at y 63.5 stands in block 63, which has no sky light. The entity at 5,64,5 is under
        // sky, while the one at 6,63,6 is not.
        run("join alice", "join bob", "tp bob 0 63.5 0", "spawn 5 64 5", "spawn 6 63 6", "time 1000");
        // Nothing burns during the first 19 ticks; the burn lines are expected on the 20th.
        assertEquals(asList(), run("tick 19"));
        assertEquals(asList("alice burns for 100 ticks", "alice burns for 100 ticks", "entity@5,64,5 burns for 100 ticks"), run("tick 1"));
        // Night time 13000 plus 20 more ticks must produce no burning.
        assertEquals(asList(), run("time 13000", "tick 20"));
    }

    @Test
    public void asShowsHelpAndOpensMenu() {
        run("join alice");
        // Only the third logged line of the help output is checked.
        assertEquals("[to alice] §6 /AS Menu | Opens the Control Menu.", run("alice /AS").get(2));
        run("alice /AS menu");
        Inventory menu = Bukkit.getPlayer("alice").open;
        assertEquals("§6Control Menu", menu.getName());
        // 27 slots are three rows of nine.
        assertEquals(27, menu.items.length);
        assertEquals("§aSet Home", menu.items[0].getItemMeta().getDisplayName());
        assertEquals("§bHome coordinates", menu.items[1].getItemMeta().getDisplayName());
    }

    @Test
    public void prestigeTradesLevel70ForAPoint() {
        // The first prestige at level 70 gives one point, and level 75 then earns a second, so
        // Prestige ends at 2.
        run("join alice", "level alice 70", "alice /AS prestige", "level alice 75");
        assertEquals(asList("[to alice] §aReset Level to 0, Added 1 Prestige Point."), run("alice /AS prestige"));
        assertEquals(2, playerdata("alice.Prestige"));
        // At level 69 the request is refused, and both level and points stay unchanged.
        assertEquals(asList("[to alice] §4Your not Level 70."), run("level alice 69", "alice /AS prestige"));
        assertEquals(69, Bukkit.getPlayer("alice").getLevel());
        assertEquals(2, playerdata("alice.Prestige"));
    }

    @Test
    public void menuSetsAndShowsHome() {
        // Position 10.5, 70, -3.2 floors to block 10, 70, -4, so the saved Z is -4, not -3.
        run("join alice", "join bob", "tp alice 10.5 70 -3.2");
        // bob never set a home, so slot 1 reports none.
        assertEquals(asList("[to bob] §4No Home set."), run("bob /AS menu", "click bob 1"));
        assertEquals(asList("[to alice] Home koordinaten: §a X: §r10§a Y: §r70§a Z: §r-4§a Saved."), run("alice /AS menu", "click alice 0"));
        assertEquals(-4, playerdata("alice.Home.Z"));
        run("alice /AS menu");
        // A click carrying no item is built directly to check that the menu cancels clicks even on
        // empty slots.
        InventoryClickEvent place = new InventoryClickEvent(Bukkit.getPlayer("alice"), Bukkit.getPlayer("alice").open, null);
        server.getPluginManager().callEvent(place);
        assertTrue(place.isCancelled());
        // After alice moves to 0,64,0, slot 1 still shows the saved 10,70,-4, and the click leaves
        // no menu open.
        assertEquals(asList("[to alice] Home coordinates: §a X: §r10§a Y: §r70§a Z: §r-4"), run("tp alice 0 64 0", "click alice 1"));
        assertNull(Bukkit.getPlayer("alice").open);
    }

    @Test
    public void chatWithoutClan() {
        run("join alice", "join bob");
        // Without a clan, an empty tag precedes the white name, and every online player receives
        // the line.
        assertEquals(asList("[to alice]  §falice: §fhi", "[to bob]  §falice: §fhi"), run("alice hi"));
        // A message starting with # is clan chat, which is refused outside a clan.
        assertEquals("[to alice] §6[Clan] §bDu bist in keinem Clan.", run("alice #hi").get(0));
    }

    @Test
    public void clanTagAndClanChatSurviveRestart() throws Exception {
        run("join alice", "join bob", "alice /clan create &6Wolf", "alice /clan invite bob", "bob /clan accept");
        // A new Server on the same folder reloads the saved config, so both memberships survive.
        server = new Server(folder.getRoot());
        run("join alice", "join bob", "join carol");
        // Index 2 is carol's copy, which shows alice's colored clan tag.
        assertEquals("[to carol] §4§o[§6Wolf§4§o] §falice: §fhey", run("alice hey").get(2));
        // Clan chat reaches only the two members, not carol.
        assertEquals(asList("[to alice] §b[ClanChat] bob: §bhi", "[to bob] §b[ClanChat] bob: §bhi"), run("bob #hi"));
        // After leaving, bob's chat carries no tag again.
        assertEquals("[to alice]  §fbob: §fyo", run("bob /clan leave", "bob yo").get(1));
        // Once the last member has left, the clan entry is gone and "&6Wolf" can be created again.
        assertEquals("[to bob] §6[Clan] §bDu hast den Clan §6Wolf §bgegründet.", run("alice /clan leave", "bob /clan create &6Wolf").get(1));
    }

    @Test
    public void clanRefusals() {
        run("join alice", "join bob", "alice /clan create Wolf");
        // In order: alice is already in a clan, "wolf" collides with "Wolf", dave is not online,
        // and bob holds no invite.
        assertEquals(asList("[to alice] §6[Clan] §bDu bist bereits in einem Clan.", "[to bob] §6[Clan] §bDiesen Clan gibt es bereits.",
                "[to alice] §6[Clan] §bDieser Spieler ist nicht online.", "[to bob] §6[Clan] §bDu hast keine Einladung."),
                run("alice /clan create Bear", "bob /clan create wolf", "alice /clan invite dave", "bob /clan accept"));
    }

    @Test
    public void joinShowsSidebarWithSavedPrestige() throws Exception {
        run("join alice", "level alice 70", "alice /AS prestige");
        server = new Server(folder.getRoot());
        // The prestige point saved before the restart shows on the sidebar, and the time is set
        // before the join so the sidebar reads 500.
        assertEquals(asList("[sidebar alice] §6»§7»§b Survival Info §7«§6«", "[sidebar alice] §7World Time: 500",
                "[sidebar alice] §cSunrise: 24000", "[sidebar alice] §aSunset: 12500", "[sidebar alice] §7Prestige Points: 1"),
                run("time 500", "join alice"));
        // Index 4 is the prestige line, and a player with no saved data shows 0.
        assertEquals("[sidebar carol] §7Prestige Points: 0", run("join carol").get(4));
    }
}
