/*
 * Drives the packed lobby plug-in through LobbyServer's console actions, one test per job, each
 * starting from an emptied plugins folder. A test passes action strings to run, then checks what
 * those actions printed with see and notSee, and checks the files the plug-in wrote with read. The
 * server starts on the first run call. So a file written before that call, such as hub.yml or
 * points.yml, is what the plug-in finds at start. An edit to config.yml made after it counts only
 * once a console reload has run.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.junit.Test;

/** One test for each job in JOBS.md, in its order. */
public class JobsIT extends LobbyServer {
    /**
     * Selects alex's hotbar slot 8, where the join hotbar puts the comparator whose use opens the
     * settings menu (see settingsHubOpensTheMenu); a test using it must have joined alex first.
     */
    private static final String SETTINGS_HUB = "slot alex 8";

    @Test
    public void enableWritesEveryDefaultAndKeepsSetValues() throws Exception {
        // a first start, with no config.yml yet: the listeners created at enabling read the written defaults
        String printed = run("join alex", "use alex");
        // The join is the first run, so the server start happens here: the enabling message and
        // the navigator built from the written defaults both appear in this one output.
        see(printed, "§a§lzLobby §8>> §aDas Plugin wurde geladen und aktiviert.", "alex <inventory> §aNavigation (27 slots)",
                "<slot 2> DIAMOND_PICKAXE \"§7Freebuild\"");
        // Any stack trace from reading a not-yet-existing config would print the word Exception.
        notSee(printed, "Exception");
        see(read("plugins/zLobby/config.yml"), "ServerName: YOURSERVER.DE", "Premium: '&6Premium'",
                "JoinMsg2: '&7Du benoetigst Hilfe? &a/hilfe&7'", "Warp6: '&aWarp 6 wurde gesetzt.'");
        // Leaves one key in the file; the reload must add every missing default back yet keep
        // Prefix: Kept, and the next check proves both.
        write("plugins/zLobby/config.yml", "Config:\n  Prefix: Kept\n");
        run("console reload");
        see(read("plugins/zLobby/config.yml"), "Prefix: Kept", "ServerName: YOURSERVER.DE");
    }

    @Test
    public void reloadRemovesPetsAndRecreatesListenersFromTheEditedConfig() throws Exception {
        // With pet.pig, slot 10 of the settings menu opens the pets menu and its item 1 spawns the
        // pig that the reload must remove.
        run("join alex perm=pet.pig", SETTINGS_HUB, "use alex", "click alex 10", "click alex 1");
        // Renames the Freebuild entry in the file between runs; slot 2 shows Bauen only if the
        // reload read the file again.
        write("plugins/zLobby/config.yml", read("plugins/zLobby/config.yml").replace("&7Freebuild", "&7Bauen"));
        // Slot 0 goes back to the compass so use opens the navigator; the state output lists a
        // living pet as PIG, so its absence shows the pet is gone.
        String printed = run("console reload", "slot alex 0", "use alex", "state alex");
        see(printed, "[zLobby] Disabling zLobby", "[zLobby] Enabling zLobby", "<slot 2> DIAMOND_PICKAXE \"§7Bauen\"");
        notSee(printed, "PIG");
    }

    @Test
    public void pingShowsTheConnectionLatency() {
        // ping=42 sets the joined player's latency, which /ping prints back; op is needed, since
        // RulesIT shows bob refused.
        see(run("join alex op ping=42", "chat alex /ping"), "alex: §a§lLobby §8» §aDein Ping: §742 ms.");
    }

    @Test
    public void coinsShowsThePointsOfPointsApi() throws Exception {
        // Written before the first run; the points helper reads this file on each call, so /coins
        // answers 250.
        write("plugins/PointsAPI/points.yml", "alex: 250\n");
        see(run("join alex", "chat alex /coins"), "alex: §a§lLobby §8» 250");
    }

    @Test
    public void hubTeleportsToTheStoredHub() throws Exception {
        // Putting alex in world first shows that the teleport's world comes from Worldname in
        // hub.yml and not from the player.
        write("plugins/zLobby/hub.yml", "X: 10.5\nY: 70.0\nZ: -3.5\nYaw: 90.0\nPitch: 0.0\nWorldname: world_nether\n");
        see(run("join alex", "world alex world", "chat alex /l"), "alex <teleport> world_nether 10.5 70.0 -3.5 yaw 90.0 pitch 0.0");
    }

    @Test
    public void listShowsOnlineOfMax() {
        // Two joined players against the server's maximum of 20 give 2/20.
        see(run("join alex", "join bob", "chat bob /list"), "bob: §a§lLobby §8» §a2/20 §7Spieler sind derzeit Online.");
    }

    @Test
    public void setHubStoresThePosition() throws Exception {
        // The move leaves yaw and pitch at 0, which is why hub.yml stores 0.0 for both.
        see(run("join alex op", "move alex 12 66 -4", "chat alex /sethub"), "alex: §a§lzLobby §8» §aDu hast den §7Hub §agesetzt!",
                "alex <sound> LEVEL_UP 3.0 2.0");
        // Whole coordinates are stored as doubles: 12 becomes 12.0.
        see(read("plugins/zLobby/hub.yml"), "X: 12.0", "Y: 66.0", "Z: -4.0", "Yaw: 0.0", "Pitch: 0.0", "Worldname: world");
    }

    @Test
    public void setWarpSixStoresItAndAsksForFinish() throws Exception {
        see(run("join alex op", "move alex 7 65 8", "chat alex /setwarp 6"), "alex: §a§lzLobby §8» §aWarp 6 wurde gesetzt.",
                "alex: §a§lzLobby §8» §7Nun beende das Setup mit §a/finish§7.");
        // The warp lands under SetSpawn with its number as a quoted key; Welt holds the world
        // name.
        see(read("plugins/zLobby/config.yml"), "SetSpawn:\n    '6':\n      X: 7.0\n      Y: 65.0\n      Z: 8.0", "Welt: world");
    }

    @Test
    public void helpShowsServerNameAndFourLines() {
        // Since see only checks containment, the trailing newline after the server name proves
        // that name is printed on a line of its own.
        see(run("join alex", "chat alex /hilfe"), "alex: YOURSERVER.DE\n", "alex: §a/coins §8| §7Zeigt deine Coins an.",
                "alex: §a/list §8| §7Zeigt an", "alex: §a/ping §8| §7Zeit deine", "alex: §a/hub §8| §7So gelangst du zum Spawn.");
    }

    @Test
    public void setupGuideShowsTheFourSteps() {
        // zLobby.setup without op is enough for the setup guide.
        see(run("join alex perm=zLobby.setup", "chat alex /zLobby"), "§a1.) §7Edit /plugins/zLobby/config.yml",
                "§a2.) §7Type '§a/sethub§7'", "§a3.) §7Type '§a/setwarp <1-6>§7'", "§a4.) §7Type '§a/finish§7' and enjoy :)");
    }

    @Test
    public void finishKicksAndReloads() {
        String printed = run("join alex op", "chat alex /finish");
        see(printed, "§a4.) §7Type", "alex <kick> §8> §a§lAlles wurde geladen :)", "alex lost connection");
        // Only the output after the kick is searched, so the reload found here is the one /finish
        // started, not the server start at join.
        see(printed.substring(printed.indexOf("<kick>")), "[zLobby] Disabling zLobby", "[zLobby] Enabling zLobby");
    }

    @Test
    public void joinSetsThePlayerUpForTheLobby() throws Exception {
        // hub.yml exists before the first run, so the join itself teleports to it.
        write("plugins/zLobby/hub.yml", "X: 3.5\nY: 64.0\nZ: 3.5\nYaw: 0.0\nPitch: 0.0\nWorldname: world\n");
        String printed = run("join alex op", "state alex");
        see(printed, "alex: §8» §aWillkommen, §7alex§a!", "alex: §8» §7Du benoetigst Hilfe? §a/hilfe§7",
                "alex <teleport> world 3.5 64.0 3.5", "SURVIVAL, flight allowed, health 20.0 scale 2.0, food 30",
                "<hotbar 0> COMPASS \"§8» §6Navigator\"", "<hotbar 1> BLAZE_ROD \"§7Spieler §7| §aSichtbar\"",
                "<hotbar 4> ENDER_PEARL \"§8» §5Enderperle\"", "<hotbar 7> PAPER \"§8» §dVote\"",
                "<hotbar 8> REDSTONE_COMPARATOR \"§8» §bShop\"");
        // The server's default join message must not be printed.
        notSee(printed, "joined the game");
        // PvP must be off in every loaded world, not only in the hub's.
        for (World world : Bukkit.getWorlds()) {
            assertFalse(world.getName(), world.getPVP());
        }
    }

    @Test
    public void joinShowsSidebarAndTab() throws Exception {
        write("plugins/PointsAPI/points.yml", "alex: 250\n");
        // Sidebar scores 7 down to 0 order the lines, and the coins come from points.yml. The tab
        // texts show \\n because the title helper prints line breaks that way.
        see(run("join alex"), "alex <sidebar> YOURSERVER.DE", "alex <sidebar 7> §aName: §7alex", "alex <sidebar 5> §aOnline: §71/20",
                "alex <sidebar 3> §eCoins: §a250", "alex <sidebar 1> §aTeamspeak: ", "alex <sidebar 0>   §7ts.yourname.de",
                "alex <tab header> §a§l YOURSERVER.DE\\n", "alex <tab footer> \\n§aTeamspeak: §b§ots.yourname.de\\n§aDerzeit Online: §b1 §7/ §b20");
    }

    @Test
    public void quitClearsParticlesAndPet() throws Exception {
        // alex gets lava particles (settings slot 16, item 1) and a pig (settings slot 10, item
        // 1), and bob stays online to be looked at after alex leaves.
        run("join alex perm=particles.lava,pet.pig", "join bob", SETTINGS_HUB, "use alex", "click alex 16", "click alex 1",
                "use alex", "click alex 10", "click alex 1");
        String printed = run("quit alex", "state bob");
        // The quit message is suppressed, and the pig must be gone from bob's state.
        notSee(printed, "left the game", "PIG");
        Object plugin = Bukkit.getPluginManager().getPlugin("zLobby");
        // The test names no plug-in class, so the public static activeParticles field is reached
        // by reflection, where get(null) reads it as a static; it must be empty after the quit.
        assertTrue(((Collection<?>) plugin.getClass().getField("activeParticles").get(null)).isEmpty());
    }

    @Test
    public void doubleJumpLaunchesAndAllowsFlightAgainLater() {
        // The fly action is what triggers the double jump, and the launch takes flight away until
        // the cooldown ends.
        see(run("join alex", "fly alex", "move alex 0.5 64 1.5", "state alex"), "alex <velocity> -0.0 3.0 2.0",
                "alex <sound> ENDERMAN_TELEPORT 1.5 1.9", "flight not allowed");
        // After 39 ticks flight is still off; the 40th turns it on again.
        notSee(run("tick 39", "state alex"), "flight allowed");
        see(run("tick", "state alex"), "flight allowed");
    }

    @Test
    public void respawnGoesToTheHubWithTheRespawnHotbar() {
        // Sets the hub at 5 70 5, then dies elsewhere, so the respawn teleport has to come from
        // the hub.
        String printed = run("join alex op", "move alex 5 70 5", "chat alex /sethub", "move alex 9 64 9", "die alex", "respawn alex", "state alex");
        // The respawn hotbar differs from the join one: a nick tag in slot 3, the shield in 5 and
        // Settings instead of Shop at 8.
        see(printed, "alex <teleport> world 5.0 70.0 5.0", "<hotbar 3> NAME_TAG \"§8» §dNick\"", "<hotbar 5> EYE_OF_ENDER \"§8» §5Schild\"",
                "<hotbar 8> REDSTONE_COMPARATOR \"§8» §cSettings\"");
    }

    @Test
    public void unknownAndBlockedCommands() {
        // The answer names only the command word; the argument x is dropped.
        see(run("join bob", "chat bob /nope x"), "bob: §a§lLobby §8» §7Den Befehl §a/nope §7gibt es nicht.");
        // bob is not op, so /plugins is refused and never reaches the server's own command.
        String blocked = run("chat bob /plugins");
        see(blocked, "bob: §cDu musst ein Administator sein um diesen Befehl zu nutzen!");
        notSee(blocked, "Plugins (", "Den Befehl");
        // For an operator the command passes through to the server.
        see(run("join alex op", "chat alex /plugins"), "alex: Plugins (3): PointsAPI, TitleAPI, zLobby");
    }

    @Test
    public void lobbyRulesCancelWhatTheyLock() {
        // Each action fires one event the lobby rules must cancel; for the explosion the check is
        // that no block breaks.
        String printed = run("join bob", "weather", "die bob", "hunger bob", "explode", "damage bob 4", "achievement bob", "drop bob",
                "pickup bob PAPER", "click bob own 0", "place bob", "break bob");
        see(printed, "[cancelled] WeatherChangeEvent", "[cancelled] FoodLevelChangeEvent", "breaks 0 blocks", "[cancelled] EntityDamageEvent",
                "[cancelled] PlayerAchievementAwardedEvent", "[cancelled] PlayerDropItemEvent", "[cancelled] PlayerPickupItemEvent",
                "[cancelled] InventoryClickEvent", "[cancelled] BlockPlaceEvent", "[cancelled] BlockBreakEvent");
        // Damage is cancelled, so the die action never kills bob.
        notSee(printed, "bob died");
    }

    @Test
    public void navigatorTeleportsToWarpsAndSpawn() {
        // Sets the hub where alex joined and warp 1 elsewhere, then moves to 0 64 0, so each
        // teleport shows up as a change of place.
        run("join alex op", "chat alex /sethub", "move alex 20 65 -7", "chat alex /setwarp 1", "move alex 0 64 0");
        see(run("use alex"), "alex <inventory> §aNavigation (27 slots)", "<slot 2> DIAMOND_PICKAXE \"§7Freebuild\"",
                "<slot 13> NETHER_STAR \"§f§lSpawn\"", "<slot 24> GOLD_BOOTS \"§7JumpLeague\"");
        // Slot 2 leads to warp 1 at 20 65 -7 and closes the menu.
        see(run("click alex 2"), "alex <teleport> world 20.0 65.0 -7.0", "alex <inventory closed>");
        // The spawn star leads to the hub set at the join spot, 0.5 64 0.5.
        see(run("use alex", "click alex 13"), "alex <teleport> world 0.5 64.0 0.5");
        // An empty slot only plays a click.
        see(run("click alex 0"), "alex <sound> CLICK 3.0 2.0");
    }

    @Test
    public void visibilityRodHidesEveryone() {
        String printed = run("join alex", "join bob", "slot alex 1", "use alex", "state alex");
        // alex's seen list is empty, without even bob, and the rod becomes a stick that shows the
        // hidden state.
        see(printed, "alex <sound> ANVIL_LAND 3.0 2.0", "alex <sees> []", "<hotbar 1> STICK \"§7» §7Spieler §7| §cVersteckt\"");
    }

    @Test
    public void enderPearlComesBackAfterFiveSeconds() {
        // One tick after the throw, slot 4 holds a placeholder instead of the pearl.
        see(run("join alex op", "slot alex 4", "throw alex", "tick", "state alex"), "<hotbar 4> FIREWORK_CHARGE \"§cWarte einwenig ...\"");
        // After 100 ticks in all the pearl is still away; the 101st tick brings it back.
        notSee(run("tick 99", "state alex"), "ENDER_PEARL");
        see(run("tick", "state alex"), "<hotbar 4> ENDER_PEARL \"§8» §5Enderperle\"");
    }

    @Test
    public void shieldPushesNearbyPlayersButNotYoutubers() {
        // The shield sits in slot 5 of the respawn hotbar only, so alex sets the hub, dies and
        // respawns. yt holds server.youtuber, which exempts it from pushes.
        run("join alex op", "chat alex /sethub", "die alex", "respawn alex", "join bob", "join yt perm=server.youtuber",
                "move bob 2 64 0.5", "move yt 0.5 64 -1", "slot alex 5");
        see(run("use alex"), "alex: Lobby§aDein Schild wurde aktiviert.");
        // Two ticks let the shield's repeating work run.
        String printed = run("tick 2");
        // bob stands 1.5 blocks from alex along x only, so the push has no z part.
        see(printed, "bob <velocity> 1.0 0.5 0.0", "bob <effect> ENDER_SIGNAL 1");
        notSee(printed, "yt <velocity>");
        // a quit ends the shield: no more pushes, and after rejoining the first use turns it on
        notSee(run("quit alex", "tick 2"), "<velocity>");
        see(run("join alex op", "die alex", "respawn alex", "slot alex 5", "use alex"), "alex: Lobby§aDein Schild wurde aktiviert.");
    }

    @Test
    public void voteShowsTextAndLink() {
        // The vote link comes as a line of its own.
        see(run("join alex", "slot alex 7", "use alex"), "alex: §7[§6§lLobby¦§7] §7Vote jetzt fuer §6YOURSERVER.DE §7!",
                "alex: http://www.vote4.me/");
    }

    @Test
    public void settingsHubOpensTheMenu() {
        see(run("join alex", SETTINGS_HUB, "use alex block"), "alex <inventory> §7Settings (27 slots)", "<slot 10> MONSTER_EGG:51 \"§7Pets\"",
                "<slot 12> IRON_BOOTS \"§6Boots\"", "<slot 14> REDSTONE \"§cSettings\"", "<slot 16> BLAZE_POWDER \"§6Partikel\"");
    }

    @Test
    public void particlesPlayEveryTickUntilSwitchedOff() {
        // particles.lava unlocks item 1 of the particle menu, which settings slot 16 opens.
        run("join alex perm=particles.lava", SETTINGS_HUB, "use alex");
        see(run("click alex 16"), "alex <inventory> §6§lPartikel (9 slots)");
        run("click alex 1");
        // Splitting on the effect line yields one more part than it has matches, so length - 1
        // counts them: one per tick, 3 in 3 ticks.
        assertEquals(3, run("tick 3").split("alex <effect> LAVA_POP 360").length - 1);
        // Item 8 of the particle menu removes the particles.
        see(run("use alex", "click alex 16", "click alex 8"), "alex: §cDeine Partikel wurden entfernt.");
        notSee(run("tick 3"), "<effect>");
    }

    @Test
    public void bootsAreWornAndPlayTheirEffectOnMoves() {
        run("join alex perm=boots.love", SETTINGS_HUB, "use alex");
        see(run("click alex 12"), "alex <inventory> §aBoots (9 slots)");
        // A move is what plays the boots' effect, and the chosen boots stay worn.
        see(run("click alex 1", "move alex 1 64 1", "state alex"), "alex <effect> HEART 4", "<boots> LEATHER_BOOTS \"§4Loveboots §7\"");
    }

    @Test
    public void petFollowsAndTakesNoDamage() {
        run("join alex perm=pet.pig", "join bob", SETTINGS_HUB, "use alex", "click alex 10");
        String pet = run("click alex 1", "state alex");
        see(pet, "PIG #", "\"§aalex's Pet\" at world 0.5 64.0 0.5");
        // Pulls the pet's entity id, written as #n, out of the state output so the damage action
        // can name it.
        String id = pet.replaceAll("(?s).*PIG (#\\d+).*", "$1");
        see(run("damage " + id + " 5 by bob"), "[cancelled] EntityDamageByEntityEvent");
        String far = run("move alex 40 64 40", "move alex 41 64 41", "state alex");
        // After alex moves to x 41, the pet's x, parsed from the state line, must exceed 38.
        assertTrue(far, Double.parseDouble(far.replaceAll("(?s).*Pet\" at world (\\S+) .*", "$1")) > 38);
    }

    @Test
    public void settingsSwitchDoubleJump() {
        run("join alex", SETTINGS_HUB, "use alex", "click alex 14");
        // Settings item 3 switches double jump off and takes flight with it; item 1 switches both
        // back on, and item 7 only answers with a text.
        see(run("click alex 3", "state alex"), "alex: §a§lLobby §8» §cDoublejump wurde deaktiviert.", "flight not allowed");
        see(run("use alex", "click alex 14", "click alex 1", "state alex"), "alex: §a§lLobby §8» §aDoublejump wurde aktiviert.", "flight allowed");
        see(run("use alex", "click alex 14", "click alex 7"), "alex: §a§lLobby §8» §cComming Soon!");
    }

    @Test
    public void chatLinesCarryTheRankPrefix() {
        // Without a rank bob is Member, rank.Admin gives Admin and op gives Owner; the 100% checks
        // that a percent sign passes into the line unchanged.
        see(run("join bob", "join carl perm=rank.Admin", "join alex op", "chat bob 100% hi", "chat carl hey", "chat alex hello"),
                "bob: §7Member §8§7bob §8» §7100% hi", "bob: §cAdmin §8§7carl §8» §7hey", "bob: §4Owner §8§7alex §8» §7hello");
    }
}
