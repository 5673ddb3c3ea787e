/*
 * Lets the target player fly when run. The listener reference is stored, but run uses only the
 * target.
 */
package lobby.listeners;

import org.bukkit.entity.Player;

class FlightEnableTask implements Runnable {

    final LobbyListener listener;
    private final Player target;

    FlightEnableTask(LobbyListener listener, Player target) {
        this.listener = listener;
        this.target = target;
    }

    @Override
    public void run() {
        target.setAllowFlight(true);
    }
}
