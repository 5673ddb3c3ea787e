/*
 * Sets up the lobby plugin. On enable it stores itself in the static plugin field, merges default
 * settings into config.yml, wires up event listeners and command executors, prints a console
 * banner, and then schedules the repeating EffectTask on the main thread. The public static maps
 * and lists are reached directly by name from other classes and live as long as the class is
 * loaded. On disable, every entity held in npcEntities is removed from the world.
 */
package app.effects;

import app.lobby.CoinsCommand;
import app.lobby.HelpCommand;
import app.lobby.HubCommand;
import app.lobby.ListCommand;
import app.lobby.PingCommand;
import app.lobby.SetHubCommand;
import app.lobby.SetWarpCommand;
import app.lobby.SetupCommand;
import lobby.EnderPearlListener;
import lobby.LobbyProtectionListener;
import lobby.NavigationListener;
import lobby.PetListener;
import lobby.PlayerVisibilityListener;
import lobby.VoteListener;
import lobby.listeners.BootEffectListener;
import lobby.listeners.BuildProtectionListener;
import lobby.listeners.ChatRankListener;
import lobby.scoreboard.ScoreboardJoinListener;

import java.util.ArrayList;
import java.util.HashMap;

import me.BukkitPVP.PointsAPI.PointsAPI;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Plugin entry point. It registers listeners and commands, writes config defaults and starts the
 * effect task. The static collections are shared state that other classes use through this
 * class.
 */
public class HubHelper extends JavaPlugin {
	
	/**
	 * Values are live world entities. onDisable calls remove() on each one, so anything stored
	 * here is despawned when the plugin shuts down.
	 */
	public static HashMap<String, Entity> npcEntities = new HashMap<String, Entity>();
	public static ArrayList<Hologram> hologramList = new ArrayList<Hologram>();
	public static ArrayList<String> warpList = new ArrayList<String>();
	/**
	 * These keys are Player objects, not names. Nothing in this class ever removes entries from
	 * these collections.
	 */
	public static HashMap<Player, Long> cooldownMap = new HashMap<Player, Long>();
	public static HashMap<String, String> playerDataMap = new HashMap<String, String>();
	public static HashMap<Player, Player> visibilityMap = new HashMap<Player, Player>();
	public static ArrayList<Player> pendingPlayers = new ArrayList<Player>();
	public static ArrayList<Player> activeParticles = new ArrayList<Player>();
	public static HashMap<Player, Effect> particleEffects = new HashMap<Player, Effect>();
	/**
	 * Unlike the Player-keyed maps above, these are keyed by String.
	 */
	public static ArrayList<String> shieldPlayers = new ArrayList<String>();
	public static HashMap<String, BukkitRunnable> shieldTasks = new HashMap<String, BukkitRunnable>();
	
	/**
	 * Stays null until onEnable assigns it as its first step. Code that reads it before the plugin
	 * is enabled sees null.
	 */
	public static Plugin plugin;
	
	/**
	 * Only the entities are removed from the world. The npcEntities map itself keeps its entries.
	 */
	public void onDisable() {
		for(String key: npcEntities.keySet()) {
			npcEntities.get(key).remove();
		}
	}
	
	/**
	 * The order is chosen on purpose. The static plugin reference and the config defaults come
	 * first, so that listeners and executors built afterwards can already use them. The repeating
	 * task is scheduled last.
	 */
	public void onEnable() {
		
		plugin = this;
		// This runs before registerListeners, so config.yml already holds every default key by the
		// time any listener or command is constructed.
		addConfigDefaults();
		registerListeners();
		// The banner uses § section-sign color codes directly. The config defaults below use &
		// codes, which Minecraft does not interpret by itself.
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§a§lzLobby §8>> §aDas Plugin wurde geladen und aktiviert.");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("");
		// Starts one tick after enabling and runs on the main server thread, so the effect task
		// may touch the world directly.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new EffectTask(this), 1, 0);
		
		@SuppressWarnings("unused")
		PointsAPI plugin = (PointsAPI) Bukkit.getPluginManager().getPlugin("PointsAPI");
		
	}

	
	/**
	 * Every listener is registered with this plugin as its owner, so Bukkit drops them all
	 * automatically when the plugin is disabled.
	 */
	public void registerListeners() {
		Bukkit.getPluginManager().registerEvents(new CommandBlockListener(), this);
		Bukkit.getPluginManager().registerEvents(new EnderPearlListener(this), this);
		// The name is written out in full because lobby.LobbyListener and
		// lobby.listeners.LobbyListener share a simple name. Both are registered, so each one
		// receives events.
		Bukkit.getPluginManager().registerEvents(new lobby.LobbyListener(), this);
		Bukkit.getPluginManager().registerEvents(new LobbyProtectionListener(this), this);
		Bukkit.getPluginManager().registerEvents(new NavigationListener(), this);
		Bukkit.getPluginManager().registerEvents(new PetListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerVisibilityListener(this), this);
		Bukkit.getPluginManager().registerEvents(new VoteListener(), this);
		Bukkit.getPluginManager().registerEvents(new BootEffectListener(), this);
		Bukkit.getPluginManager().registerEvents(new BuildProtectionListener(), this);
		Bukkit.getPluginManager().registerEvents(new ChatRankListener(this), this);
		Bukkit.getPluginManager().registerEvents(new lobby.listeners.LobbyListener(this), this);
		Bukkit.getPluginManager().registerEvents(new ScoreboardJoinListener(this), this);
		
		// hub, schniekelobby, l and lobby share one executor, as do zLobby and finish
		getCommand("ping").setExecutor(new PingCommand());
		// Each command name must be declared in plugin.yml. Otherwise getCommand returns null,
		// setExecutor throws, and the rest of onEnable after registerListeners does not run.
		getCommand("coins").setExecutor(new CoinsCommand());
		// Each alias is bound to its own new HubCommand instance. Any state a HubCommand keeps in
		// fields is therefore separate per alias.
		getCommand("hub").setExecutor(new HubCommand());
		getCommand("schniekelobby").setExecutor(new HubCommand());
		getCommand("l").setExecutor(new HubCommand());
		getCommand("lobby").setExecutor(new HubCommand());
		getCommand("list").setExecutor(new ListCommand());
		getCommand("sethub").setExecutor(new SetHubCommand());
		getCommand("setwarp").setExecutor(new SetWarpCommand());
		getCommand("hilfe").setExecutor(new HelpCommand());
		// zLobby and finish likewise receive two separate SetupCommand instances.
		getCommand("zLobby").setExecutor(new SetupCommand());
		getCommand("finish").setExecutor(new SetupCommand());	
		
		}
	
	/**
	 * Existing user values always win. For example, if config.yml already sets Config.Prefix to
	 * "Hub", it stays "Hub". If the key is missing, "Lobby" is added to the file and saved.
	 */
	public void addConfigDefaults() {
		// The file is reread from disk first, so edits made to it while the server runs are picked
		// up before the defaults are merged in.
		this.reloadConfig();
		getConfig().addDefault("Config.ServerName", "YOURSERVER.DE");
		getConfig().addDefault("Config.Prefix", "Lobby");
		getConfig().addDefault("Config.Teamspeak", "ts.yourname.de");
		getConfig().addDefault("Config.Votelink", "http://www.vote4.me/");
		getConfig().addDefault("Config.NoPermissions", "&cDu hast keine Rechte fuer diesen Befehl.");	
		getConfig().addDefault("Config.Rank.Member", "&7Member");
		getConfig().addDefault("Config.Rank.Owner", "&4Owner");
		getConfig().addDefault("Config.Rank.Admin", "&cAdmin");
		getConfig().addDefault("Config.Rank.Mod", "&9Mod");
		getConfig().addDefault("Config.Rank.Premium", "&6Premium");
		getConfig().addDefault("Config.Messages.Help.Coins", "&7Zeigt deine Coins an.");
		getConfig().addDefault("Config.Messages.Help.List", "&7Zeigt an wieviele Spieler online sind.");
		getConfig().addDefault("Config.Messages.Help.Ping", "&7Zeit deine Verbindung zum Server an.");
		getConfig().addDefault("Config.Messages.Help.Hub", "&7So gelangst du zum Spawn.");
		getConfig().addDefault("Config.Messages.NoHub", "&cDu konntest nicht zum Hub teleportiert werden, da kein Hub existiert.");
		getConfig().addDefault("Config.Messages.List", "&7Spieler sind derzeit Online.");
		getConfig().addDefault("Config.Messages.Ping", "&aDein Ping: ");
		getConfig().addDefault("Config.Messages.SetHub", "&aDu hast den &7Hub &agesetzt!");
		getConfig().addDefault("Config.Messages.Finish", "&7Nun beende das Setup mit &a/finish&7.");
		getConfig().addDefault("Config.Messages.NoPerms", "Du hast keine Rechte.");
		getConfig().addDefault("Config.Messages.Warps.Warp1", "&aWarp 1 wurde gesetzt.");
		getConfig().addDefault("Config.Messages.Warps.Warp2", "&aWarp 2 wurde gesetzt.");
		getConfig().addDefault("Config.Messages.Warps.Warp3", "&aWarp 3 wurde gesetzt.");
		getConfig().addDefault("Config.Messages.Warps.Warp4", "&aWarp 4 wurde gesetzt.");
		getConfig().addDefault("Config.Messages.Warps.Warp5", "&aWarp 5 wurde gesetzt.");
		getConfig().addDefault("Config.Messages.Warps.Warp6", "&aWarp 6 wurde gesetzt.");
		getConfig().addDefault("Config.Messages.Warps.freebuild", "&7Freebuild");
		getConfig().addDefault("Config.Messages.Warps.einsvseins", "&71vs1");
		getConfig().addDefault("Config.Messages.Warps.skywars", "&7SkyWars");
		getConfig().addDefault("Config.Messages.Warps.bedwars", "&7BedWars");
		getConfig().addDefault("Config.Messages.Warps.ffa", "&7FFA");
		getConfig().addDefault("Config.Messages.Warps.jumpleague", "&7JumpLeague");
		getConfig().addDefault("Config.Messages.Enderpearl", "&cWarte einwenig ...");
		// The bracketed tokens, such as [servername], [command] and [player], along with the &
		// color codes, are stored as plain text. Nothing in this method replaces them.
		getConfig().addDefault("Config.Messages.Voteitem", "&7Vote jetzt fuer &6[servername] &7!");
		getConfig().addDefault("Config.Messages.Playervisible", "&7Spieler &7| &aSichtbar");
		getConfig().addDefault("Config.Messages.Playerhide", "&7Spieler &7| &cVersteckt");
		getConfig().addDefault("Config.Messages.Protectionon", "&aDein Schild wurde aktiviert.");
		getConfig().addDefault("Config.Messages.Protectionoff", "&cDein Schild wurde deaktiviert.");
		getConfig().addDefault("Config.Messages.UnknownCommand", "&7Den Befehl &a[command] &7gibt es nicht.");
		getConfig().addDefault("Config.Messages.JoinMsg1", "&aWillkommen, &7[player]&a!");
		getConfig().addDefault("Config.Messages.JoinMsg2", "&7Du benoetigst Hilfe? &a/hilfe&7");	
		// copyDefaults(true) copies only the keys the loaded config lacks. saveConfig then writes
		// the merged result back, so a fresh install gets a complete file on first start.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

}
