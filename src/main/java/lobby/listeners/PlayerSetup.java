package lobby.listeners;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

/**
 * Puts a joining player into the state the double jump in LobbyListener.onPlayerMove needs.
 */
public class PlayerSetup {

    public static void setup(Player p) {
        p.setGameMode(GameMode.SURVIVAL);
        p.setAllowFlight(true);
    }
}
