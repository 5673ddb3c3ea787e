/*
 * Gives each joining player a personal sidebar scoreboard and a tab-list header and footer. Both
 * take the server name and Teamspeak address from the plugin config. The sidebar also shows the
 * player's name, the online count and their coins from PointsAPI. Values are read once when sent
 * and are not refreshed here.
 */
package lobby.scoreboard;

import com.connorlinfoot.titleapi.TitleAPI;

import java.io.File;

import me.BukkitPVP.PointsAPI.PointsAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardJoinListener implements Listener
{
    /**
     * This lookup runs once, when the listener is built, so PointsAPI must already be loaded by
     * then for getPoints to work at join.
     */
    PointsAPI pointsApi= (PointsAPI) Bukkit.getPluginManager().getPlugin("PointsAPI");
    public static Plugin plugin;
    public ScoreboardJoinListener(Plugin plugin)
    {
        // the static field is not assigned here
    }
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(new File("plugins//zLobby//config.yml"));
        String servername = (String) configuration.get("Config.ServerName");
        String teamspeak = (String) configuration.get("Config.Teamspeak");
        Player p = event.getPlayer();
        sendScoreboard(p);
        TitleAPI.sendTabTitle(p, "§a§l "+servername+"\n", "\n§aTeamspeak: §b§o"+teamspeak+"\n§aDerzeit Online: §b"+ Bukkit.getOnlinePlayers().size()+" §7/ §b"+Bukkit.getMaxPlayers()+" §aBrauchst du Hilfe? §b/hilfe");
    }
    public void sendScoreboard(Player p){
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(new File("plugins//zLobby//config.yml"));
        String servername = (String) configuration.get("Config.ServerName");
        String teamspeak = (String) configuration.get("Config.Teamspeak");
        Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
        // A fresh scoreboard is built on each call, so the fixed objective name never clashes with
        // an earlier one.
        Objective obj = sb.registerNewObjective("aaa","bbb");
        obj.setDisplayName(servername+ "");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        // Spacer lines use the distinct colour codes §0 to §3 because each entry must be a unique
        // string; identical blank entries would collapse into one line.
        Score leer = obj.getScore(Bukkit.getOfflinePlayer("§0"));
        Score score1 = obj.getScore(Bukkit.getOfflinePlayer("§aName: §7"+p.getName()));
        Score leer2 = obj.getScore(Bukkit.getOfflinePlayer("§1"));
        Score score2 = obj.getScore(Bukkit.getOfflinePlayer("§aOnline: §7"+Bukkit.getOnlinePlayers().size()+"/"+Bukkit.getMaxPlayers()));
        Score leer3 = obj.getScore(Bukkit.getOfflinePlayer("§2"));
        Score score3 = obj.getScore(Bukkit.getOfflinePlayer("§eCoins: §a"+pointsApi.getPoints(p)));
        Score leer4 = obj.getScore(Bukkit.getOfflinePlayer("§3"));
        Score score4 = obj.getScore(Bukkit.getOfflinePlayer("§aTeamspeak: "));
        Score score5 = obj.getScore(Bukkit.getOfflinePlayer("  §7"+teamspeak));
        // The sidebar sorts by descending score, so the values 8 down to 0 fix the top-to-bottom
        // order of the nine lines.
        leer.setScore(8);
        score1.setScore(7);
        leer2.setScore(6);
        score2.setScore(5);
        leer3.setScore(4);
        score3.setScore(3);
        leer4.setScore(2);
        score4.setScore(1);
        score5.setScore(0);
        p.setScoreboard(sb);
}}
