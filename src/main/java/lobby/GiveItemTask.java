/*
 * When run, puts the stored item into hotbar slot 4 of the player held by the given listener.
 */
package lobby;

import org.bukkit.inventory.ItemStack;

class GiveItemTask implements Runnable {
	final EnderPearlListener listener;
	private final ItemStack item;

	GiveItemTask(final EnderPearlListener listener, final ItemStack item) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public void run() {
		this.listener.player.getInventory().setItem(4, this.item);
	}
}
