package lobby;

import org.bukkit.entity.Player;

/**
 * Takes off the boots that the boots menu put on.
 */
public class BootsManager {

	public static void removeBoots(Player p) {
		p.getInventory().setBoots(null);
	}
}
