// Stand-in for Bukkit's Objective.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    public String title;
    public DisplaySlot slot;
    public final Map<String, Integer> scores = new LinkedHashMap<>();

    public void setDisplayName(String title) { this.title = title; }

    public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

    /**
     * Returned Score only writes into scores map.
     */
    public Score getScore(String entry) { return score -> scores.put(entry, score); }
}
