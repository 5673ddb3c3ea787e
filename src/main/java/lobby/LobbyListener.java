/*
 * Builds the lobby's chest-style menus and applies what players pick from them. A right-click with
 * a redstone comparator opens a 27-slot hub, and clicks in the hub and its pets, boots, particle
 * and settings menus are routed by the clicked item's display name. Picks write into state shared
 * on HubHelper: the activeParticles collection and the particleEffects map, both keyed
 * by Player, and the npcEntities map of pets, keyed by player name. A world change clears a player's particle
 * state and pet, and a quit clears the particle state. Menu items are rebuilt on every event, so
 * the names set when building must match the strings compared on click exactly.
 */
package lobby;

import app.effects.HubHelper;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds message settings read from config plus handlers for interact, inventory click, world
 * change and quit events; all per-player state it changes lives on HubHelper.
 */
public class LobbyListener implements Listener {

	/**
	 * A relative path, resolved against the server's working directory; java.io.File normalizes
	 * the doubled slashes to one separator.
	 */
	File configFile = new File("plugins//zLobby//config.yml");
	/**
	 * Read once, when the listener is constructed, so later edits to the file are not seen by this
	 * instance; a missing file yields an empty configuration.
	 */
	YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);

	/**
	 * These hold the raw config text with '&'-style color codes still in it; most messages
	 * translate them at send time. get has no default here, so a missing key leaves the field
	 * null.
	 */
	String prefix = (String) config.get("Config.Prefix");
	String serverName = (String) config.get("Config.ServerName");
	String noPermsMessage = (String) config.get("Config.Messages.NoPerms");


	/**
	 * Opens the hub menu on a right-click at air or at a block while a redstone comparator is
	 * held; every other interaction passes through, and this handler never cancels the event.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		final Player p = event.getPlayer();
		// getMaterial reports the held item's type, AIR for an empty hand. The single '|'
		// evaluates both comparisons but gives the same result as '||'.
		if (((event.getAction() == Action.RIGHT_CLICK_AIR) | (event.getAction() == Action.RIGHT_CLICK_BLOCK))
				&& event.getMaterial().equals(Material.REDSTONE_COMPARATOR)) {
			p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
			// Each menu entry is an ItemStack whose display name also serves as its identifier in
			// onInventoryClick, so changing this text means changing the matching comparison there
			// too.
			ItemStack boots = new ItemStack(Material.IRON_BOOTS);
			ItemMeta bootsMeta = boots.getItemMeta();
			bootsMeta.setDisplayName("§6Boots");
			boots.setItemMeta(bootsMeta);

			// The third constructor argument is the item's damage value, which selects the
			// spawn-egg variant shown; the second is the stack size of 1.
			ItemStack Pets = new ItemStack(Material.MONSTER_EGG, 1, (short) 51);
			ItemMeta Pet = Pets.getItemMeta();
			Pet.setDisplayName("§7Pets");
			Pets.setItemMeta(Pet);

			// Filler pane named with two spaces; any clicked item carrying exactly that name
			// closes the open menu with a teleport sound.
			ItemStack g = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
			ItemMeta gm = g.getItemMeta();
			gm.setDisplayName("  ");
			g.setItemMeta(gm);

			ItemStack Particles = new ItemStack(Material.BLAZE_POWDER);
			ItemMeta partikel = Particles.getItemMeta();
			partikel.setDisplayName("§6Partikel");
			Particles.setItemMeta(partikel);

			ItemStack Settings = new ItemStack(Material.REDSTONE, 1);
			ItemMeta Sets = Settings.getItemMeta();
			Sets.setDisplayName("§cSettings");
			Settings.setItemMeta(Sets);

			// 27 slots make three rows of nine. The null holder means the inventory belongs to no
			// block or entity, and the title is only shown; this class never checks it.
			Inventory i = p.getServer().createInventory(null, 27, "§7Settings");
			p.playSound(p.getLocation(), Sound.CHEST_OPEN, 3.0F, 2.0F);
			// Every slot from 0 to 26 gets a pane except 10, 12, 14 and 16. Slot 10 is row 1 times
			// 9 plus column 1, so the four entries sit in the middle row at columns 1, 3, 5 and 7
			// with a pane between each.
			i.setItem(0, g);
			i.setItem(1, g);
			i.setItem(2, g);
			i.setItem(3, g);
			i.setItem(4, g);
			i.setItem(5, g);
			i.setItem(6, g);
			i.setItem(7, g);
			i.setItem(8, g);
			i.setItem(9, g);
			i.setItem(10, Pets);
			i.setItem(11, g);
			i.setItem(12, boots);
			i.setItem(13, g);
			i.setItem(14, Settings);
			i.setItem(15, g);
			i.setItem(16, Particles);
			i.setItem(17, g);
			i.setItem(18, g);
			i.setItem(19, g);
			i.setItem(20, g);
			i.setItem(21, g);
			i.setItem(22, g);
			i.setItem(23, g);
			i.setItem(24, g);
			i.setItem(25, g);
			i.setItem(26, g);
			// Opening this inventory replaces whatever inventory view the player had open.
			p.openInventory(i);
		}
	}
	
	/**
	 * Reads the connection latency from the server's internal player handle; the cast throws
	 * ClassCastException for any Player that is not the v1_8_R3 CraftPlayer implementation.
	 */
	public int getPing(Player p){
		return ((CraftPlayer) p).getHandle().ping;
		
	}
	
	/**
	 * Routes a click by the clicked item's display name through a chain of separate if statements,
	 * not else-ifs, so every test runs on every click and a branch that opens a new menu is
	 * followed by the remaining tests on the same item. The source inventory is never checked, so
	 * an item with a matching name reacts the same in the hub, a submenu or the player's own
	 * inventory.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// One try covers the whole method, so the first exception stops all remaining branches and
		// is discarded by the catch at the end.
		try {
			// The cast assumes the clicker is a Player, since getWhoClicked is declared to return
			// a HumanEntity.
			final Player p = (Player) e.getWhoClicked();
			// A click outside the window or on an empty slot can make getCurrentItem or
			// getItemMeta return null, which throws on this chain; the catch then ends handling,
			// leaving the event as earlier branches set it.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Partikel")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				// Cancelling keeps the clicked menu item from being picked up or moved into
				// another slot.
				e.setCancelled(true);
				p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
				// The hub is closed before the particle menu is built and opened in its place.
				p.closeInventory();
				
				ItemStack Lava = new ItemStack(Material.LAVA_BUCKET);
				ItemMeta lavi = Lava.getItemMeta();
				lavi.setDisplayName("§c§lLava");
				Lava.setItemMeta(lavi);
				
				ItemStack feuerwerk = new ItemStack(Material.FIREWORK);
				ItemMeta feuerwerkmeta = feuerwerk.getItemMeta();
				feuerwerkmeta.setDisplayName("§e§lFeuerwerk");
				feuerwerk.setItemMeta(feuerwerkmeta);
				
				ItemStack wasser = new ItemStack(Material.WATER_BUCKET);
				ItemMeta wassermeta = wasser.getItemMeta();
				wassermeta.setDisplayName("§9§lWasser");
				wasser.setItemMeta(wassermeta);
				
				ItemStack rauch = new ItemStack(Material.BREWING_STAND_ITEM);
				ItemMeta raucher = rauch.getItemMeta();
				raucher.setDisplayName("§b§lRauch");
				rauch.setItemMeta(raucher);
				
				ItemStack fire = new ItemStack(Material.FIREBALL);
				ItemMeta firemeta = fire.getItemMeta();
				firemeta.setDisplayName("§8§lFeuer");
				fire.setItemMeta(firemeta);
				
				ItemStack g = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		        ItemMeta gm = g.getItemMeta();
		          gm.setDisplayName("  ");
		          g.setItemMeta(gm);
		          
		          ItemStack off = new ItemStack(Material.BARRIER);
					ItemMeta offi = off.getItemMeta();
					offi.setDisplayName("§c§lPartikel aus");
					off.setItemMeta(offi);
					
					// Nine-slot particle menu: panes at 0 and 7, the five effects at 1 to 5, the
					// off switch at 8, and slot 6 left empty.
					Inventory i = p.getServer().createInventory(null, 9, "§6§lPartikel");
					i.setItem(0, g);
					i.setItem(1, Lava);
					i.setItem(2, feuerwerk);
					i.setItem(3, wasser);
					i.setItem(4, rauch);
					i.setItem(5, fire);
					i.setItem(7, g);
					i.setItem(8, off);
					
				p.openInventory(i);
			}
			
			// Particle choice. With the matching permission the player joins activeParticles and
			// their chosen Effect is stored in particleEffects; without it they get the
			// no-permission message and the menu closes.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lLava")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("particles.lava")) {
					p.closeInventory();
					e.setCancelled(true);
					// The contains check keeps a player from being added a second time when they
					// switch from one effect to another.
					if(!HubHelper.activeParticles.contains(p)){
						HubHelper.activeParticles.add(p);
					}
					// put overwrites, so picking Lava after Wasser leaves only LAVA_POP mapped for
					// this player; switching effects needs no off step first.
					HubHelper.particleEffects.put(p, Effect.LAVA_POP);
				} else {
					// Prefix and message are translated from '&' codes separately and joined with
					// one space.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + " " + ChatColor.translateAlternateColorCodes('&', noPermsMessage));
					p.closeInventory();
				}
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§e§lFeuerwerk")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("particles.feuerwerk")) {
					e.setCancelled(true);
					p.closeInventory();
					if(!HubHelper.activeParticles.contains(p)){
						HubHelper.activeParticles.add(p);
					}
					// Replaces any earlier effect for this player with FIREWORKS_SPARK and plays a
					// click as confirmation.
					HubHelper.particleEffects.put(p, Effect.FIREWORKS_SPARK);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + " " + ChatColor.translateAlternateColorCodes('&', noPermsMessage));
				}
			}
			
			// Same flow as the Lava branch, gated by particles.wasser and mapping the player to
			// WATERDRIP.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§9§lWasser")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("particles.wasser")) {
					e.setCancelled(true);
					p.closeInventory();
					if(!HubHelper.activeParticles.contains(p)){
						HubHelper.activeParticles.add(p);
					}
					HubHelper.particleEffects.put(p, Effect.WATERDRIP);
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + " " + ChatColor.translateAlternateColorCodes('&', noPermsMessage));
				}
			}
			
			// Same flow, gated by particles.rauch and mapping the player to SMOKE.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§b§lRauch")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("particles.rauch")) {
					e.setCancelled(true);
					p.closeInventory();
					if(!HubHelper.activeParticles.contains(p)){
						HubHelper.activeParticles.add(p);
					}
					HubHelper.particleEffects.put(p, Effect.SMOKE);
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', noPermsMessage));
				}
			}
			
			// Same flow, gated by particles.feuer and mapping the player to FLAME.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§8§lFeuer")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("particles.feuer")) {
					e.setCancelled(true);
					p.closeInventory();
					if(!HubHelper.activeParticles.contains(p)){
						HubHelper.activeParticles.add(p);
					}
					HubHelper.particleEffects.put(p, Effect.FLAME);
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + " " + ChatColor.translateAlternateColorCodes('&', noPermsMessage));
				}
			}
			
			// Off switch: needs no permission and clears both particle structures, so the player
			// leaves activeParticles and has no Effect left in particleEffects.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§c§lPartikel aus")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				
				e.setCancelled(true);
				p.closeInventory();			
					if(HubHelper.activeParticles.contains(p)){
						HubHelper.activeParticles.remove(p);
					}
					// Map.remove leaves the map unchanged when the player has no entry, so this
					// runs even if particles were never on.
					HubHelper.particleEffects.remove(p);
					p.sendMessage("§cDeine Partikel wurden entfernt.");
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
			}
	
			// Filler pane: the click is cancelled, the menu closes and a teleport sound plays, so
			// the panes act only as spacers.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("  ")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				e.setCancelled(true);
				p.closeInventory();			
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 3.0F, 2.0F);
			}
			
			// Boots entry from the hub; it needs no permission and opens the boots menu in place
			// of the hub.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Boots")) {
				e.setCancelled(true);
				p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
				p.closeInventory();
				ItemStack none = new ItemStack(Material.BARRIER);
				ItemMeta nonei = none.getItemMeta();
				nonei.setDisplayName("§cNo Boots");
				none.setItemMeta(nonei);
				
				ItemStack love = new ItemStack(Material.LEATHER_BOOTS);
				ItemMeta lovei = love.getItemMeta();
				lovei.setDisplayName("§4Loveboots");
				love.setItemMeta(lovei);

				ItemStack water = new ItemStack(Material.CHAINMAIL_BOOTS);
				ItemMeta waterrofl = water.getItemMeta();
				waterrofl.setDisplayName("§1Waterboots");
				water.setItemMeta(waterrofl);
				
				ItemStack gold = new ItemStack(Material.GOLD_BOOTS);
				ItemMeta goldi = gold.getItemMeta();
				goldi.setDisplayName("§6Colorboots");
				gold.setItemMeta(goldi);
				
				ItemStack diamond = new ItemStack(Material.DIAMOND_BOOTS);
				ItemMeta diamondlol = diamond.getItemMeta();
				diamondlol.setDisplayName("§2Noteboots");
				diamond.setItemMeta(diamondlol);
				
				ItemStack iron = new ItemStack(Material.IRON_BOOTS);
				ItemMeta ironboots = iron.getItemMeta();
				ironboots.setDisplayName("§dSmokeboots");
				iron.setItemMeta(ironboots);
				
				ItemStack n = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		          ItemMeta nm = n.getItemMeta();
		          nm.setDisplayName("  ");
		          n.setItemMeta(nm);
		          
		          // Boots menu: five boot choices at 1 to 5, a pane at 7, the removal barrier at
		          // 8; slots 0 and 6 stay empty.
		          Inventory boots = p.getServer().createInventory(null, 9, "§aBoots");
					p.playSound(p.getLocation(), Sound.CHEST_OPEN, 3.0F, 2.0F);
					boots.setItem(1, love);
					boots.setItem(2, water);
					boots.setItem(3, gold);
					boots.setItem(4, diamond);
					boots.setItem(5, iron);
					boots.setItem(7, n);
					boots.setItem(8, none);
				p.openInventory(boots);
				
			} else {
				// Any clicked item not named Boots is cancelled here, so from this point on every
				// click that does not throw ends cancelled, whatever inventory it came from.
				e.setCancelled(true);
					}
			
			// Pets entry; same flow as Boots, rebuilding the six pet choices on every click.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Pets")) {
				e.setCancelled(true);
				p.closeInventory();
				
				ItemStack sui = new ItemStack(Material.MONSTER_EGG, 1, (short) 90);
				ItemMeta suis = sui.getItemMeta();
				suis.setDisplayName("§aPig");
				sui.setItemMeta(suis);
				
				ItemStack s = new ItemStack(Material.MONSTER_EGG, 1, (short) 91);
				ItemMeta sm = s.getItemMeta();
				sm.setDisplayName("§aSheep");
				s.setItemMeta(sm);
				
				ItemStack chicken = new ItemStack(Material.MONSTER_EGG, 1, (short) 93);
				ItemMeta chick = chicken.getItemMeta();
				chick.setDisplayName("§aChicken");
				chicken.setItemMeta(chick);
				
				ItemStack wolf = new ItemStack(Material.MONSTER_EGG, 1, (short) 95);
				ItemMeta wolfi = wolf.getItemMeta();
				wolfi.setDisplayName("§aWolf");
				wolf.setItemMeta(wolfi);
				
				ItemStack horse = new ItemStack(Material.MONSTER_EGG, 1, (short) 100);
				ItemMeta horsi = horse.getItemMeta();
				horsi.setDisplayName("§aHorse");
				horse.setItemMeta(horsi);
				
				ItemStack sp = new ItemStack(Material.MONSTER_EGG, 1, (short) 52);
				ItemMeta spid = sp.getItemMeta();
				spid.setDisplayName("§aSpider");
				sp.setItemMeta(spid);
				
				ItemStack off = new ItemStack(Material.BARRIER);
				ItemMeta offi = off.getItemMeta();
				offi.setDisplayName("§cNo Pets");
				off.setItemMeta(offi);
				
				ItemStack n = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		          ItemMeta nm = n.getItemMeta();
		          nm.setDisplayName("  ");
		          n.setItemMeta(nm);
		          
		          // Nine-slot pets menu with every slot filled: panes at 0 and 7, the six pets at
		          // 1 to 6, the removal barrier at 8.
		          Inventory pets = p.getServer().createInventory(null, 9, "§7Pets");
					p.playSound(p.getLocation(), Sound.CHEST_OPEN, 3.0F, 2.0F);
					pets.setItem(0, n);
					pets.setItem(1, sui);
	                pets.setItem(2, s);
	                pets.setItem(3, chicken);
	                pets.setItem(4, wolf);
	                pets.setItem(5, horse);
	                pets.setItem(6, sp);
					pets.setItem(7, n);
	                pets.setItem(8, off);
					
				p.openInventory(pets);
				
			} else {
				e.setCancelled(true);
					}
			
			// Boots 
			ItemStack love = new ItemStack(Material.LEATHER_BOOTS);
			ItemMeta lovei = love.getItemMeta();
			// The stacks actually equipped carry a trailing " §7", so "§4Loveboots §7" does not
			// equal "§4Loveboots" even ignoring case; clicking a worn pair in the player's own
			// inventory therefore matches none of the boot branches below. These stacks are built
			// on every click, before any name is tested.
			lovei.setDisplayName("§4Loveboots §7");
			love.setItemMeta(lovei);

			ItemStack water = new ItemStack(Material.CHAINMAIL_BOOTS);
			ItemMeta waterrofl = water.getItemMeta();
			waterrofl.setDisplayName("§1Waterboots §7");
			water.setItemMeta(waterrofl);
			
			ItemStack gold = new ItemStack(Material.GOLD_BOOTS);
			ItemMeta goldi = gold.getItemMeta();
			goldi.setDisplayName("§6Colorboots §7");
			gold.setItemMeta(goldi);
			
			ItemStack diamond = new ItemStack(Material.DIAMOND_BOOTS);
			ItemMeta diamondlol = diamond.getItemMeta();
			diamondlol.setDisplayName("§2Noteboots §7");
			diamond.setItemMeta(diamondlol);
			
			ItemStack iron = new ItemStack(Material.IRON_BOOTS);
			ItemMeta ironboots = iron.getItemMeta();
			ironboots.setDisplayName("§dSmokeboots §7");
			iron.setItemMeta(ironboots);
			
			ItemStack none = new ItemStack(Material.BARRIER);
			ItemMeta nonei = none.getItemMeta();
			nonei.setDisplayName("§cNo Boots");
			none.setItemMeta(nonei);
			
			ItemStack n = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
	          ItemMeta nm = n.getItemMeta();
	          nm.setDisplayName("  ");
	          n.setItemMeta(nm);
			
			// Boot choice: with the matching boots permission the stack goes straight into the
			// armor boots slot, replacing any pair worn; without it the menu closes and the prefix
			// and message are sent joined directly, '&' codes translated.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Loveboots")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("boots.love")) {
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 3.0F, 2.0F);
					// setBoots fills only the armor slot, so the rest of the player's inventory is
					// untouched.
					p.getInventory().setBoots(love);
						p.closeInventory();
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermsMessage));
				}
			} else {
				e.setCancelled(true);
					} 
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§1Waterboots")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("boots.water")) {
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 3.0F, 2.0F);
					p.getInventory().setBoots(water);
					p.closeInventory();
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermsMessage));
				}
			} else {
				e.setCancelled(true);
					} 
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Colorboots")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("boots.color")) {
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 3.0F, 2.0F);
					p.getInventory().setBoots(gold);
						p.closeInventory();
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermsMessage));
				}
			} else {
				e.setCancelled(true);
					} 
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Noteboots")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("boots.note")) {
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 3.0F, 2.0F);
					p.getInventory().setBoots(diamond);
						p.closeInventory();
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermsMessage));
				}
			} 
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§dSmokeboots")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("boots.smoke")) {
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 3.0F, 2.0F);
					p.getInventory().setBoots(iron);
						p.closeInventory();
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermsMessage));
				}
			}
			// Removing boots needs no permission and is handed to BootsManager.removeBoots after
			// the menu closes.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cNo Boots")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
			
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 3.0F, 2.0F);
					p.closeInventory();
					BootsManager.removeBoots(p);
			} else {
				e.setCancelled(true);
					}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("  ")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				e.setCancelled(true);
				p.closeInventory();			
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 3.0F, 2.0F);
			}
			// Settings entry: builds a nine-slot menu with an activate and a deactivate dye around
			// each of the Doublejump and friend-request icons.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cSettings")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				e.setCancelled(true);
				p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
				p.closeInventory();
				
				// The trailing §1 and §2 tell the two button pairs apart: "§aAktivieren§1" and
				// "§aAktivieren§2" differ only in the last character, so each later branch matches
				// exactly one button. The dye's damage value picks the color shown.
				ItemStack doublejumpOn = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta doublejumpOnMeta = doublejumpOn.getItemMeta();
				doublejumpOnMeta.setDisplayName("§aAktivieren§1");
				doublejumpOn.setItemMeta(doublejumpOnMeta);
				
				ItemStack doublejumpOff = new ItemStack(Material.INK_SACK, 1, (short) 1);
				ItemMeta doublejumpOffMeta = doublejumpOff.getItemMeta();
				doublejumpOffMeta.setDisplayName("§cDeaktivieren§1");
				doublejumpOff.setItemMeta(doublejumpOffMeta);
				
				ItemStack friendsOn = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta friendsOnMeta = friendsOn.getItemMeta();
				friendsOnMeta.setDisplayName("§aAktivieren§2");
				friendsOn.setItemMeta(friendsOnMeta);
				
				ItemStack friendsOff = new ItemStack(Material.INK_SACK, 1, (short) 1);
				ItemMeta friendsOffMeta = friendsOff.getItemMeta();
				friendsOffMeta.setDisplayName("§cDeaktivieren§2");
				friendsOff.setItemMeta(friendsOffMeta);
				
				ItemStack doublejump = new ItemStack(Material.IRON_BOOTS, 1);
				ItemMeta doublejumpmeta = doublejump.getItemMeta();
				doublejumpmeta.setDisplayName("§6Doublejump");
				doublejump.setItemMeta(doublejumpmeta);
				
				ItemStack isfriends = new ItemStack(Material.BOOK_AND_QUILL, 1);
				ItemMeta isf = isfriends.getItemMeta();
				isf.setDisplayName("§6Freunschaftsanfragen");
				isfriends.setItemMeta(isf);
		          
		          // Slots 1 to 3 hold the Doublejump row and 5 to 7 the friend-request row; slots
		          // 0, 4 and 8 stay empty.
		          Inventory s = p.getServer().createInventory(null, 9, "§cSettings");
					p.playSound(p.getLocation(), Sound.CHEST_OPEN, 3.0F, 2.0F);
				
					s.setItem(1, doublejumpOn);
					s.setItem(2, doublejump);
					s.setItem(3, doublejumpOff);
					
					//Options for Freunde ~ Soon.
					s.setItem(5, friendsOn);
					s.setItem(6, isfriends);
					s.setItem(7, friendsOff);
								
				p.openInventory(s);
				
			} else {
				e.setCancelled(true);
					}
			
			// Pet choice: with the pet permission, any entity already stored under the player's
			// name in npcEntities is removed before PetListener spawns the new type, so the old pet goes
			// before the new one appears; without it the menu closes with the message.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aPig")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("pet.pig")) {
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
					// npcEntities is keyed by the player's name string, unlike the particle structures,
					// which use the Player object.
					if(HubHelper.npcEntities.containsKey(p.getName())){
						HubHelper.npcEntities.get(p.getName()).remove();
					}
					
					// A fresh PetListener is created for each pick and passed the player and the
					// chosen EntityType.
					final PetListener spawner= new PetListener();
					spawner.spawnPet(p, EntityType.PIG);
						p.closeInventory();
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermsMessage));
				}
			} else {
				e.setCancelled(true);
					} 
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSheep")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("pet.sheep")) {
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
					if(HubHelper.npcEntities.containsKey(p.getName())){
						HubHelper.npcEntities.get(p.getName()).remove();
					}
				
					final PetListener spawner= new PetListener();
					spawner.spawnPet(p, EntityType.SHEEP);
						p.closeInventory();
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermsMessage));
				}
			} else {
				e.setCancelled(true);
					} 
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aChicken")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("pet.chicken")) {
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
					if(HubHelper.npcEntities.containsKey(p.getName())){
						HubHelper.npcEntities.get(p.getName()).remove();
					}
	
					final PetListener spawner= new PetListener();
					spawner.spawnPet(p, EntityType.CHICKEN);
						p.closeInventory();
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermsMessage));
				}
			} else {
				e.setCancelled(true);
					}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aWolf")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("pet.wolf")) {
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
					if(HubHelper.npcEntities.containsKey(p.getName())){
						HubHelper.npcEntities.get(p.getName()).remove();
					}
					
					final PetListener spawner= new PetListener();
					spawner.spawnPet(p, EntityType.WOLF);
						p.closeInventory();
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermsMessage));
				}
			} else {
				e.setCancelled(true);
					}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aHorse")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("pet.horse")) {
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
					if(HubHelper.npcEntities.containsKey(p.getName())){
						HubHelper.npcEntities.get(p.getName()).remove();
					}
					
					final PetListener spawner= new PetListener();
					spawner.spawnPet(p, EntityType.HORSE);
					
					p.closeInventory();
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermsMessage));
				}
			} else {
				e.setCancelled(true);
					}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSpider")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				if (p.hasPermission("pet.spider")) {
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
					if(HubHelper.npcEntities.containsKey(p.getName())){
						HubHelper.npcEntities.get(p.getName()).remove();
					}
					
					final PetListener spawner= new PetListener();
					spawner.spawnPet(p, EntityType.SPIDER);
						p.closeInventory();
				} else {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermsMessage));
				}
			} else {
				e.setCancelled(true);
					}
			
			// No Pets needs no permission; it removes the current pet when one is recorded under
			// the player's name, then closes the menu.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cNo Pets")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
			
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
					if(HubHelper.npcEntities.containsKey(p.getName())){
						HubHelper.npcEntities.remove(p.getName()).remove();
					}
					p.closeInventory();
			} else {
				e.setCancelled(true);
					}
			
			
			// Doublejump on: the only state change is allowing flight; the confirmation message
			// embeds the prefix as read from config.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAktivieren§1")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
			
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
					p.setAllowFlight(true);
					p.sendMessage("§a§l" + prefix + " §8» §aDoublejump wurde aktiviert.");
					p.closeInventory();
			} else {
				e.setCancelled(true);
					}
			// Doublejump off: turns the same flag back with setAllowFlight(false).
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cDeaktivieren§1")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
			
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
					p.setAllowFlight(false);
					p.sendMessage("§a§l" + prefix + " §8» §cDoublejump wurde deaktiviert.");
					p.closeInventory();
			} else {
				e.setCancelled(true);
					}
			
			// Both friend-request buttons only cancel the click, play a bass note, report that the
			// feature is not ready and close the menu.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAktivieren§2")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
			
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.NOTE_BASS, 3.0F, 2.0F);
					p.sendMessage("§a§l" + prefix + " §8» §cComming Soon!");
					p.closeInventory();
			} else {
				e.setCancelled(true);
					}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cDeaktivieren§2")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
			
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.NOTE_BASS, 3.0F, 2.0F);
					p.sendMessage("§a§l" + prefix + " §8» §cComming Soon!");
					p.closeInventory();
			} else {
				e.setCancelled(true);
					}
			
			// The Doublejump and friend-request icons are labels: a click is cancelled and plays a
			// sound, and the menu stays open.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Doublejump")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
			
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
			       
			} else {
				e.setCancelled(true);
					}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Freunschaftsanfragen")) {
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
			
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 3.0F, 2.0F);
			       
			} else {
				e.setCancelled(true);
					}
			
		} catch (Exception ignored) {}
	}

	
	/**
	 * Clears a player's particle state and removes their pet entity when they move to another
	 * world, so neither follows them across.
	 */
	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent e){
		Player p = e.getPlayer();
		if(HubHelper.activeParticles.contains(p)){
			HubHelper.activeParticles.remove(p);
		}
		HubHelper.particleEffects.remove(p);
	
		// Looked up by name, matching the keys the pet branches of onInventoryClick use.
		if(HubHelper.npcEntities.containsKey(p.getName())){
			HubHelper.npcEntities.remove(p.getName()).remove();
		}
	}

	/**
	 * Drops a leaving player from both particle structures so that they no longer hold that Player
	 * object.
	 */
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(HubHelper.activeParticles.contains(p)){
			HubHelper.activeParticles.remove(p);
		}
		HubHelper.particleEffects.remove(p);
	}

}
