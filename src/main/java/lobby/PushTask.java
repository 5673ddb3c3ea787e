/*
 * When run, plays an ender-signal effect at a source player and knocks nearby players away from
 * it. Each player within 4 blocks on each axis gets a velocity pointing away from the source with
 * a fixed upward lift.
 */
package lobby;

import org.bukkit.Effect;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

class PushTask extends BukkitRunnable {
	final LobbyProtectionListener listener;
	private final Player source;

	PushTask(final LobbyProtectionListener listener, final Player player) {
		this.listener = listener;
		this.source = player;
	}

	@Override
	public void run() {
		this.source.getWorld().playEffect(this.source.getLocation(), Effect.ENDER_SIGNAL, 1);
		for (final Entity entity : this.source.getNearbyEntities(4.0, 4.0, 4.0)) {
			if (entity instanceof Player) {
				final Player player = (Player)entity;
				final double x = this.source.getLocation().getX();
				final double y = this.source.getLocation().getY();
				final double z = this.source.getLocation().getZ();
				final double x2 = player.getLocation().getX();
				final double y2 = player.getLocation().getY();
				final double z2 = player.getLocation().getZ();
				// Unit vector from the source toward the target, so push strength does not depend
				// on distance.
				final Vector normalize = new Vector(x2 - x, y2 - y, z2 - z).normalize();
				final Vector multiply = normalize.multiply(1.0);
				// setY replaces the vertical part, e.g. a target 3 blocks east gives (1, 0, 0)
				// then (1, 0.5, 0).
				final Vector velocity = multiply.setY(0.5);
				// Players holding this permission are left in place.
				if (!player.hasPermission("server.youtuber")) {
					player.setVelocity(velocity);
				}
			}
		}
	}
}
