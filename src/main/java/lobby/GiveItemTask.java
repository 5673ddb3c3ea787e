package lobby;

import org.bukkit.inventory.ItemStack;

class GiveItemTask implements Runnable {
	final EnderPearlListener outer;
	private final ItemStack item;

	GiveItemTask(final EnderPearlListener outer, final ItemStack item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public void run() {
		// Slot 4 is the middle of the nine-slot hotbar.
		this.outer.player.getInventory().setItem(4, this.item);
	}
}
