/*
 * Stops players from placing and breaking blocks unless they both hold zLobby.build and are an
 * operator. Either one alone is not enough, and when both hold, the event is explicitly
 * uncancelled.
 */
package lobby.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BuildProtectionListener implements Listener
{
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event)
	{
		Player player = event.getPlayer();
		if (player.hasPermission("zLobby.build") && player.isOp())
			event.setCancelled(false);
		else
			event.setCancelled(true);
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event)
	{
		Player player = event.getPlayer();
		if (player.hasPermission("zLobby.build") && player.isOp())
			event.setCancelled(false);
		else
			event.setCancelled(true);
	}
}
