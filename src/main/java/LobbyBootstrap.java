/*
 * Declares an empty Bukkit event listener with no handlers of its own.
 */
import org.bukkit.event.Listener;

public class LobbyBootstrap implements Listener {

}
