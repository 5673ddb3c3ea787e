/*
 * Gives each player a named pet entity stored in the shared HubHelper.npcEntities map under the
 * player's name, and the listeners here all work through that map. Each move of the player sends
 * the pet toward a random spot beside them, by teleport or pathfinding. Damage events are
 * cancelled whenever a stored pet is the victim or the attacker. Quitting or changing world
 * despawns the pet and drops its entry.
 */
package lobby;

import app.effects.HubHelper;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreature;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PetListener implements Listener {

	/**
	 * A second call for the same name replaces the map entry, so only the newest pet is followed
	 * and cleaned up.
	 */
	public void spawnPet(Player p, EntityType type){
		Entity pet = p.getWorld().spawnEntity(p.getLocation(), type);
		pet.setCustomName("§a" + p.getName() + "'s Pet");
		pet.setCustomNameVisible(true);
		
		HubHelper.npcEntities.put(p.getName(), pet);
	}
	
	public void followPlayer(Creature pet, Player p, double speed){
		Location l = p.getLocation();
		
		Random r = new Random();
		// Picks one of six offsets 1.5 blocks from the player; case 3, for example, moves the
		// target to x-1.5, z-1.5.
		switch(r.nextInt(6)){
			case 0:
				l.add(1.5, 0, 1.5);
				break;
			case 1:
				l.add(0, 0, 1.5);
				break;
			case 2:
				l.add(1.5, 0, 0);
				break;
			case 3:
				l.subtract(1.5, 0, 1.5);
				break;
			case 4:
				l.subtract(0, 0, 1.5);
				break;
			case 5:
				l.subtract(1.5, 0, 0);
				break;
		}
		
		// Too far away (more than 10 blocks): teleport, otherwise walk there via pathfinding
		if(l.distanceSquared(pet.getLocation()) > 100){
			// While the player is airborne nothing happens, so the pet is never teleported to a
			// point in midair.
			if(!p.isOnGround()){
				return;
			}
			
			pet.teleport(l);
		}else{
			((CraftCreature) pet).getHandle().getNavigation().a(l.getX(), l.getY(), l.getZ(), speed);
			
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		
		if(HubHelper.npcEntities.containsKey(p.getName())){
			// Map.remove returns the stored entity, which is then despawned.
			HubHelper.npcEntities.remove(p.getName()).remove();
		}
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e){
		Entity entity = e.getEntity();
		// Cancels both when a pet is hit and when a pet does the hitting.
		if(HubHelper.npcEntities.containsValue(entity)){
			e.setCancelled(true);
		}
		
		if(e.getDamager() != null){
			Entity damager = e.getDamager();
			
			if(HubHelper.npcEntities.containsValue(damager)){
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		
		if(HubHelper.npcEntities.containsKey(p.getName())){
			// The cast requires the spawned type to be a Creature, otherwise it throws; this runs
			// on every move event at speed 1.6.
			new PetListener().followPlayer((Creature) HubHelper.npcEntities.get(p.getName()), p, 1.6);
		}
	}
	
	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent e){
		Player p = e.getPlayer();
		if(HubHelper.npcEntities.containsKey(p.getName())){
			HubHelper.npcEntities.remove(p.getName()).remove();
		}
	}
}
