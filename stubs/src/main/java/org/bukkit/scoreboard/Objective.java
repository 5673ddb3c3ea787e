// Stand-in for the Bukkit 1.8 API: an objective, its title and a score per entry.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
    private final Map<String, Score> scores = new LinkedHashMap<String, Score>();
    private String displayName;
    private DisplaySlot slot;

    Objective(String name) {
        displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return slot;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public Score getScore(OfflinePlayer player) {
        Score score = scores.get(player.getName());
        if (score == null) {
            score = new Score(player.getName());
            scores.put(player.getName(), score);
        }
        return score;
    }

    /** The entries from the highest score down, as the sidebar shows them. */
    public List<Score> getScores() {
        List<Score> sorted = new ArrayList<Score>(scores.values());
        Collections.sort(sorted, (a, b) -> b.getScore() - a.getScore());
        return sorted;
    }
}
