/*
 * Checks the rules and error paths the jobs depend on: refused permissions, a missing hub or warp
 * number, commands sent from the console, rules relaxed for operators, and toggles switched back
 * off. Like JobsIT it plays actions through LobbyServer's run and asserts on the printed text. It
 * also checks that files such as hub.yml and the SetSpawn section were not written when a command
 * was refused.
 */
package app;

import java.io.File;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The rules, branches and error paths the jobs rest on. */
public class RulesIT extends LobbyServer {
    /**
     * Commands prefix this refusal in three different ways, so it is checked without any prefix.
     */
    private static final String NO_PERMISSIONS = "§cDu hast keine Rechte fuer diesen Befehl.";

    @Test
    public void commandsWithoutPermissionAnswerTheNoPermissionText() throws Exception {
        String printed = run("join bob", "chat bob /ping", "chat bob /sethub", "chat bob /setwarp 1", "chat bob /zLobby", "chat bob /finish");
        // The three prefixes show that refusals from commands with different prefixes all carry
        // the same text.
        see(printed, "bob: §a§lLobby §8» " + NO_PERMISSIONS, "bob: §a§lzLobby §8» " + NO_PERMISSIONS, "bob: Lobby" + NO_PERMISSIONS);
        // None of what a refused command does happened: no ping, no guide, no kick and no reload.
        notSee(printed, "Dein Ping", "1.) ", "<kick>", "Disabling");
        assertFalse(new File("plugins/zLobby/hub.yml").exists());
        notSee(read("plugins/zLobby/config.yml"), "SetSpawn");
    }

    @Test
    public void withoutHubJoinHubAndRespawnAnswerNoHub() {
        String noHub = "§a§lzLobby §8» §cDu konntest nicht zum Hub teleportiert werden, da kein Hub existiert.";
        // A join without hub.yml already answers that no hub exists.
        see(run("join alex op"), "alex: " + noHub);
        String printed = run("chat alex /hub", "die alex", "respawn alex", "state alex");
        // Each expected text includes the echoed action line, pinning which action printed it.
        // Without a hub, the respawn lands at 0.5 64 0.5 and then gets the no-hub message.
        see(printed, "> chat alex /hub\nalex: " + noHub, "> respawn alex\nalex <teleport> world 0.5 64.0 0.5 yaw 0.0 pitch 0.0\nalex: " + noHub);
        // The respawn hotbar is given only when a hub exists.
        notSee(printed, "NAME_TAG");
    }

    @Test
    public void setWarpWithoutNumberShowsItsUsage() throws Exception {
        see(run("join alex op", "chat alex /setwarp"), "alex: §a§lzLobby §8» §8» §c/setwarp <1-6>");
        // The usage answer writes no warp.
        notSee(read("plugins/zLobby/config.yml"), "SetSpawn");
    }

    @Test
    public void playerCommandsFromTheConsoleOnlyPrintAConsoleLine() {
        // Player-only commands from the console answer with one fixed line and neither fail nor
        // store a hub.
        String printed = run("console hub", "console sethub", "console coins", "console hilfe");
        see(printed, "> console hub\nBist du behindert oder so ???", "> console sethub\nBist du behindert", "> console coins\nBist du behindert",
                "> console hilfe\nBist du behindert");
        notSee(printed, "Exception");
        assertFalse(new File("plugins/zLobby/hub.yml").exists());
        // /list works from the console and counts 0 of 20 with nobody joined.
        see(run("console list"), "§a§lLobby §8» §a0/20 §7Spieler sind derzeit Online.");
    }

    @Test
    public void joinItemsNeedThePermissionOrOp() {
        // Neither op nor zLobby.joinitems, so no join items.
        notSee(run("join bob", "state bob"), "ENDER_PEARL");
        see(run("join carl perm=zLobby.joinitems", "state carl"), "<hotbar 4> ENDER_PEARL");
        // carl sets the hub so bob's respawn takes the hub path, yet without the permission bob
        // still gets no respawn items.
        notSee(run("chat carl /sethub", "die bob", "respawn bob", "state bob"), "NAME_TAG", "EYE_OF_ENDER");
    }

    @Test
    public void operatorsMayMoveDropAndPickUpItemsButNotUseMenus() {
        // Being op lifts the inventory, drop, pickup and build locks.
        notSee(run("join alex op", "click alex own 0", "drop alex", "pickup alex PAPER", "place alex", "break alex"), "[cancelled]");
        // A click inside a menu is still cancelled for an operator.
        see(run("slot alex 8", "use alex", "click alex 0"), "[cancelled] InventoryClickEvent");
    }

    @Test
    public void buildingNeedsTheBuildPermissionAndOp() {
        // zLobby.build without op is not enough to build.
        see(run("join bob perm=zLobby.build", "place bob", "break bob"), "[cancelled] BlockPlaceEvent", "[cancelled] BlockBreakEvent");
    }

    @Test
    public void blockedCommandsPassForOperatorsOnly() {
        String player = run("join bob", "chat bob /ncp", "chat bob /reload");
        // /ncp and /reload are blocked for bob, each with its own text.
        see(player, "bob: §cHaben wir doch AAC oder Spartan oder DAC?", "bob: §cDu musst ein Administator sein um diesen Befehl zu nutzen!");
        notSee(player, "Reloading", "Den Befehl");
        // For an operator /ncp falls through to the unknown-command answer, and /reload runs the
        // server's reload, enabling zLobby again.
        see(run("join alex op", "chat alex /ncp", "chat alex /reload"), "alex: §a§lLobby §8» §7Den Befehl §a/ncp §7gibt es nicht.",
                "[zLobby] Enabling zLobby", "alex: §aReload complete.");
    }

    @Test
    public void visibilityToggleShowsEveryoneAgain() {
        run("join alex", "join bob", "slot alex 1", "use alex");
        // A second use of the rod undoes the first: everyone is visible again and the rod is back.
        see(run("use alex", "state alex"), "alex <sound> LEVEL_UP 10.0 5.0", "alex <sees> [alex, bob]",
                "<hotbar 1> BLAZE_ROD \"§7» §7Spieler §7| §aSichtbar\"");
    }

    @Test
    public void shieldOffStopsThePushes() {
        // The shield is on and has pushed bob for two ticks before being switched off.
        run("join alex op", "chat alex /sethub", "die alex", "respawn alex", "join bob", "move bob 2 64 0.5", "slot alex 5",
                "use alex", "tick 2");
        see(run("use alex"), "alex: Lobby§cDein Schild wurde deaktiviert.");
        // Six ticks after switching off, no push or effect appears.
        notSee(run("tick 6"), "<velocity>", "ENDER_SIGNAL");
    }

    @Test
    public void particlesNeedTheirPermissionAndAnotherReplacesTheFirst() {
        run("join bob perm=particles.feuerwerk,particles.wasser", "slot bob 8", "use bob", "click bob 16");
        // bob lacks the right for item 1 and is refused.
        see(run("click bob 1"), "bob: Lobby Du hast keine Rechte.");
        run("use bob", "click bob 16", "click bob 2");
        // Item 2, allowed by particles.feuerwerk, plays each tick.
        see(run("tick"), "bob <effect> FIREWORKS_SPARK 360");
        String printed = run("use bob", "click bob 16", "click bob 3", "tick 2");
        see(printed, "bob <effect> WATERDRIP 360");
        // Choosing item 3 replaces the first choice, so the fireworks effect stops.
        notSee(printed, "FIREWORKS_SPARK");
    }

    @Test
    public void worldChangeClearsParticlesAndPet() {
        // Smoke is item 4 of the particle menu and the wolf item 4 of the pets menu.
        run("join alex perm=particles.rauch,pet.wolf", "slot alex 8", "use alex", "click alex 16", "click alex 4", "use alex", "click alex 10",
                "click alex 4");
        see(run("tick", "state alex"), "alex <effect> SMOKE 360", "WOLF #");
        // Leaving for world_nether ends both, and coming back doesn't restore them. Measuring a
        // distance between the two worlds would throw and print Exception.
        notSee(run("world alex world_nether", "move alex 3 64 3", "tick 2", "world alex world", "state alex"), "<effect>", "WOLF", "Exception");
    }

    @Test
    public void noPetsAndNoBootsTakeThemAway() {
        run("join alex perm=pet.chicken,boots.smoke", "slot alex 8", "use alex", "click alex 10", "click alex 3", "use alex", "click alex 12",
                "click alex 5");
        see(run("state alex"), "CHICKEN #", "<boots> IRON_BOOTS \"§dSmokeboots §7\"");
        String printed = run("use alex", "click alex 10", "click alex 8", "use alex", "click alex 12", "click alex 8", "state alex");
        // Item 8 of the boots menu empties the boots slot, and item 8 of the pets menu removes the
        // chicken.
        see(printed, "<boots> null");
        notSee(printed, "CHICKEN #");
    }
}
