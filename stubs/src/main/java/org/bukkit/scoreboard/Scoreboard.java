// Stand-in for the Bukkit 1.8 API: a scoreboard with its objectives.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<Objective>();

    /**
     * Ignores criteria and accepts a name already taken, where Bukkit throws.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective(name);
        objectives.add(objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        for (Objective objective : objectives) {
            if (objective.getDisplaySlot() == slot) {
                return objective;
            }
        }
        return null;
    }
}
