/*
 * Opens a three-row navigation chest when a player right-clicks while holding a compass, and
 * teleports them when they click one of its entries. Menu labels are read from config.yml once,
 * when the listener is constructed, and the click handler matches the clicked item's display name
 * against those same translated labels. Each warp click re-reads the file to fetch one of the
 * SetSpawn entries 1 to 6. The two handlers share nothing except the inventory title and these
 * display names, so a label change must stay in step on both sides.
 */
package lobby;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class NavigationListener implements Listener {
	
	/**
	 * The relative path is resolved against the server's working directory, not the plugin's data
	 * folder.
	 */
	File configFile = new File("plugins//zLobby//config.yml");
	/**
	 * Loaded only once per listener instance, so edits to the message keys are not seen until a
	 * new listener is created.
	 */
	YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
	/**
	 * A value that is not a string makes this cast throw while the listener is being constructed.
	 */
	String freebuildWarp = (String) config.get("Config.Messages.Warps.freebuild");
	String einsvseinsWarp = (String) config.get("Config.Messages.Warps.einsvseins");
	String skywarsWarp = (String) config.get("Config.Messages.Warps.skywars");
	String bedwarsWarp = (String) config.get("Config.Messages.Warps.bedwars");
	String ffaWarp = (String) config.get("Config.Messages.Warps.ffa");
	String jumpleagueWarp = (String) config.get("Config.Messages.Warps.jumpleague");
	String prefix = (String) config.get("Config.Prefix");

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		// Either right-click variant opens the menu, while left clicks and physical actions are
		// ignored.
		if (e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Only a held compass continues from here.
			if (!e.getMaterial().equals(Material.COMPASS)) {
				return;
			}

			// Diamond
			ItemStack i = new ItemStack(Material.DIAMOND_PICKAXE);
			// Each entry follows the same steps: create the stack, take its meta, rename it, and
			// write the meta back, because changes to the meta only reach the stack through
			// setItemMeta.
			ItemMeta itemMeta = i.getItemMeta();
			itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', freebuildWarp));
			i.setItemMeta(itemMeta);

			// Amboss
			ItemStack i2 = new ItemStack(Material.ANVIL);
			ItemMeta itemMeta2 = i2.getItemMeta();
			itemMeta2.setDisplayName(ChatColor.translateAlternateColorCodes('&', einsvseinsWarp));
			i2.setItemMeta(itemMeta2);
			
			// Truhe
			ItemStack i3 = new ItemStack(Material.CHEST);
			ItemMeta itemMeta3 = i3.getItemMeta();
			itemMeta3.setDisplayName(ChatColor.translateAlternateColorCodes('&', skywarsWarp));
			i3.setItemMeta(itemMeta3);
					
			// Bett
			ItemStack i4 = new ItemStack(Material.BED);
			ItemMeta itemMeta4 = i4.getItemMeta();
			itemMeta4.setDisplayName(ChatColor.translateAlternateColorCodes('&', bedwarsWarp));
			i4.setItemMeta(itemMeta4);
			
			// Angel
			ItemStack i5 = new ItemStack(Material.FISHING_ROD);
			ItemMeta itemMeta5 = i5.getItemMeta();
			itemMeta5.setDisplayName(ChatColor.translateAlternateColorCodes('&', ffaWarp));
			i5.setItemMeta(itemMeta5);
			
			// Blau
			ItemStack i6 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)11);
			ItemMeta itemMeta6 = i6.getItemMeta();
			// The two-space name is what the click handler uses to recognise filler panes.
			itemMeta6.setDisplayName("  ");
			i6.setItemMeta(itemMeta6);

			// White
			ItemStack i7 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)0);
			ItemMeta itemMeta7 = i7.getItemMeta();
			itemMeta7.setDisplayName("  ");
			i7.setItemMeta(itemMeta7);
			
			// Lobby
			ItemStack i8 = new ItemStack(Material.NETHER_STAR);
			ItemMeta itemMeta8 = i8.getItemMeta();
			// This label is a literal rather than a config value, and the click handler compares
			// against the same literal.
			itemMeta8.setDisplayName("§f§lSpawn");
			i8.setItemMeta(itemMeta8);
			
			// JumpLeague
			ItemStack i9 = new ItemStack(Material.GOLD_BOOTS);
			ItemMeta itemMeta9 = i9.getItemMeta();
			itemMeta9.setDisplayName(ChatColor.translateAlternateColorCodes('&', jumpleagueWarp));
			i9.setItemMeta(itemMeta9);

			// 27 slots make three rows of nine, and the title is the only thing the click handler
			// uses to identify this menu.
			Inventory inv = player.getServer().createInventory(null, 27, "§aNavigation");
			player.playSound(player.getLocation(), Sound.CHEST_OPEN, 3, 2);
	
			// Setzt die Items
			inv.setItem(0, i6);
			// Slots fill row by row, so slot 13 is row 1, column 4, the centre where the star
			// sits; the warp items take slots 2, 6, 10, 16, 20 and 24, and panes fill the rest.
			inv.setItem(1, i7);
			inv.setItem(2, i);
			inv.setItem(3, i7);
			inv.setItem(4, i6);
			inv.setItem(5, i7);
			inv.setItem(6, i2);
			inv.setItem(7, i7);
			inv.setItem(8, i6);
			inv.setItem(9, i7);
			inv.setItem(10, i4);
			inv.setItem(11, i7);
			inv.setItem(12, i6);
			inv.setItem(13, i8);
			inv.setItem(14, i6);
			inv.setItem(15, i7);
			inv.setItem(16, i3);
			inv.setItem(17, i7);
			inv.setItem(18, i6);
			inv.setItem(19, i7);
			inv.setItem(20, i5);
			inv.setItem(21, i7);
			inv.setItem(22, i6);
			inv.setItem(23, i7);
			inv.setItem(24, i9);
			inv.setItem(25, i7);
			inv.setItem(26, i6);
			player.openInventory(inv);
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// The title match ignores case, and any other inventory passes through untouched.
		if (e.getInventory().getName().equalsIgnoreCase("§aNavigation")){
			// Clicks on empty slots return before anything is cancelled.
			if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
				return;
			}
			// Any exception thrown below, such as from a clicked item whose meta has no display
			// name, ends the handler without a message.
			try {
			// The cast assumes only players can click inventories.
			Player player = (Player) e.getWhoClicked();
			//Diamond
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', freebuildWarp))) {
				// Cancelling keeps the item in the menu instead of letting the player take it;
				// every branch below also cancels in its else, so each click that reaches them is
				// cancelled.
				e.setCancelled(true);
				// The file is reloaded on every warp click, so new SetSpawn values take effect
				// without restarting.
				File file = new File("plugins//zLobby//config.yml");
		        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				// A missing key reads as 0.0, so an unset spawn sends the player to the origin.
				double x = cfg.getDouble("Config.SetSpawn.1.X");
				double y = cfg.getDouble("Config.SetSpawn.1.Y");
				double z = cfg.getDouble("Config.SetSpawn.1.Z");
				float yaw = (float) cfg.getDouble("Config.SetSpawn.1.Yaw");
				float pitch = (float) cfg.getDouble("Config.SetSpawn.1.Pitch");
				// Welt holds the world name, and getWorld returns null when no loaded world has
				// that name.
				World world = Bukkit.getWorld(cfg.getString("Config.SetSpawn.1.Welt"));
				Location loc = new Location(world, x, y, z, yaw, pitch);
				player.teleport(loc);
				player.playSound(player.getLocation(), Sound.CLICK, 3, 2);
				player.closeInventory();
			} else {
				e.setCancelled(true);
			}

			//Glas
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("  ")) {
				e.setCancelled(true);
				player.playSound(player.getLocation(), Sound.CLICK, 3, 2);
			} else {
				e.setCancelled(true);
			}

			//Amboss
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', einsvseinsWarp))) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				e.setCancelled(true);
				File file = new File("plugins//zLobby//config.yml");
		        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				// Key 2 belongs to the anvil entry, just as key 1 belongs to the pickaxe.
				double x = cfg.getDouble("Config.SetSpawn.2.X");
				double y = cfg.getDouble("Config.SetSpawn.2.Y");
				double z = cfg.getDouble("Config.SetSpawn.2.Z");
				float yaw = (float) cfg.getDouble("Config.SetSpawn.2.Yaw");
				float pitch = (float) cfg.getDouble("Config.SetSpawn.2.Pitch");
				World world = Bukkit.getWorld(cfg.getString("Config.SetSpawn.2.Welt"));
				Location loc = new Location(world, x, y, z, yaw, pitch);
				player.teleport(loc);
				player.playSound(player.getLocation(), Sound.CLICK, 3, 2);
				player.closeInventory();
			} else {
				e.setCancelled(true);
			}
			//Truhe
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', skywarsWarp))) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				e.setCancelled(true);
				File file = new File("plugins//zLobby//config.yml");
		        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				// Key 3 belongs to the chest entry.
				double x = cfg.getDouble("Config.SetSpawn.3.X");
				double y = cfg.getDouble("Config.SetSpawn.3.Y");
				double z = cfg.getDouble("Config.SetSpawn.3.Z");
				float yaw = (float) cfg.getDouble("Config.SetSpawn.3.Yaw");
				float pitch = (float) cfg.getDouble("Config.SetSpawn.3.Pitch");
				World world = Bukkit.getWorld(cfg.getString("Config.SetSpawn.3.Welt"));
				Location loc = new Location(world, x, y, z, yaw, pitch);
				player.teleport(loc);
				player.playSound(player.getLocation(), Sound.CLICK, 3, 2);
				player.closeInventory();
			} else {
				e.setCancelled(true);
			}
			//Bett
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', bedwarsWarp))) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				e.setCancelled(true);
				File file = new File("plugins//zLobby//config.yml");
		        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				// Key 4 belongs to the bed entry.
				double x = cfg.getDouble("Config.SetSpawn.4.X");
				double y = cfg.getDouble("Config.SetSpawn.4.Y");
				double z = cfg.getDouble("Config.SetSpawn.4.Z");
				float yaw = (float) cfg.getDouble("Config.SetSpawn.4.Yaw");
				float pitch = (float) cfg.getDouble("Config.SetSpawn.4.Pitch");
				World world = Bukkit.getWorld(cfg.getString("Config.SetSpawn.4.Welt"));
				Location loc = new Location(world, x, y, z, yaw, pitch);
				player.teleport(loc);
				player.playSound(player.getLocation(), Sound.CLICK, 3, 2);
				player.closeInventory();
			} else {
				e.setCancelled(true);
			}
			//Angel
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', ffaWarp))) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				e.setCancelled(true);
				File file = new File("plugins//zLobby//config.yml");
		        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				// Key 5 belongs to the fishing rod entry.
				double x = cfg.getDouble("Config.SetSpawn.5.X");
				double y = cfg.getDouble("Config.SetSpawn.5.Y");
				double z = cfg.getDouble("Config.SetSpawn.5.Z");
				float yaw = (float) cfg.getDouble("Config.SetSpawn.5.Yaw");
				float pitch = (float) cfg.getDouble("Config.SetSpawn.5.Pitch");
				World world = Bukkit.getWorld(cfg.getString("Config.SetSpawn.5.Welt"));
				Location loc = new Location(world, x, y, z, yaw, pitch);
				player.teleport(loc);
				player.playSound(player.getLocation(), Sound.CLICK, 3, 2);
				player.closeInventory();
			} else {
				e.setCancelled(true);
			}
			//Lobby
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f§lSpawn")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				e.setCancelled(true);
				player.playSound(player.getLocation(), Sound.CLICK, 3, 2);
				// The command runs as if the player typed it, so the player's own permissions
				// apply, and the menu is left open.
				player.performCommand("hub");
			} else {
				e.setCancelled(true);
			}
			//JumpLeague
			if (!e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', jumpleagueWarp))) {	
				e.setCancelled(true);
				return;
			}
			if (e.getCurrentItem().getType() == Material.AIR) {
				return;
			}
			e.setCancelled(true);
			File file = new File("plugins//zLobby//config.yml");
		        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				// Key 6 belongs to the gold boots entry.
				double x = cfg.getDouble("Config.SetSpawn.6.X");
				double y = cfg.getDouble("Config.SetSpawn.6.Y");
				double z = cfg.getDouble("Config.SetSpawn.6.Z");
				float yaw = (float) cfg.getDouble("Config.SetSpawn.6.Yaw");
				float pitch = (float) cfg.getDouble("Config.SetSpawn.6.Pitch");
				World world = Bukkit.getWorld(cfg.getString("Config.SetSpawn.6.Welt"));
				Location loc = new Location(world, x, y, z, yaw, pitch);
				player.teleport(loc);
				player.playSound(player.getLocation(), Sound.CLICK, 3, 2);
				player.closeInventory();
		} catch (Exception ex) {
			// The exception is dropped, and whatever cancellation was already set on the event
			// stays in place.
			return;
			}
				}
			}
}
