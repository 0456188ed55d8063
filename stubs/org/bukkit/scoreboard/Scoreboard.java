// Stand-in for Bukkit's Scoreboard.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
    public final List<Objective> objectives = new ArrayList<>();

    /**
     * Ignores name and criteria; duplicates are allowed.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective o = new Objective();
        objectives.add(o);
        return o;
    }
}
