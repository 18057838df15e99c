/*
 * Runs the plug-in's commands as typed server lines and checks what they print and what they leave
 * in players.yml, storage.yml and config.yml. Each test starts in a fresh folder from ServerTest,
 * so every file begins at its default, and type returns only the output of its own lines. To
 * change behaviour, a test edits a file on disk and then runs ur reload, because the plug-in keeps
 * whatever it loaded until then.
 */
package bwt.ur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void reportRecordsTheReporterAndOpensTheMenu() {
        // Alice joins in world_nether at 1 2 3 while Bob gets the default world, so the Worlds
        // entry world_nether shows that a report records the reporter's world, not the target's.
        String out = type("join Alice world_nether 1 2 3", "join Bob", "as Alice /report Bob");
        assertTrue(out.contains("[Alice opens inventory \"Report a player\" (27 slots)"));
        // With the default border type ALL, the frame of the 27-slot menu is filled: slot 0 starts
        // the top row and slot 9 starts the middle row, while slot 10, just inside the frame,
        // stays empty.
        assertTrue(out.contains("slot 0: STAINED_GLASS_PANE:15 x1"));
        assertTrue(out.contains("slot 9: STAINED_GLASS_PANE:15 x1"));
        assertTrue(out.contains("slot 11: DIAMOND_SWORD:0 x1 \"Kill aura\" lore [Hits players out of reach] enchantments {DAMAGE_ALL=1}"));
        assertFalse(out.contains("slot 10:"));
        assertEquals(List.of("world_nether"), yml("players.yml").getStringList("Players.Bob.Worlds"));
        // The target is kept here until a reason is clicked in the menu.
        assertEquals("Bob", yml("storage.yml").getString("Storage.Alice.To"));

        type("join Carol", "as Carol /report Bob");
        assertEquals(List.of("world_nether", "world"), yml("players.yml").getStringList("Players.Bob.Worlds"));
        assertEquals(List.of("Alice", "Carol"), yml("players.yml").getStringList("Players.Bob.Reported_by"));
    }

    @Test
    void reportRefusesWhatItMayNotRecord() {
        type("join Alice", "join Bob", "join Dave", "ur add Dave");
        assertTrue(type("as Alice /report Carol").contains("[to Alice] That player is not online!"));
        assertTrue(type("as Alice /report Dave").contains("[to Alice] Dave can not be reported!"));
        assertTrue(type("as Alice /report Alice").contains("[to Alice] Alice, you can not report yourself!"));
        // Lower-case names still find the online player because getPlayerExact ignores letter
        // case, and the replies use the player's own spelling.
        assertTrue(type("as Alice /report dave").contains("[to Alice] Dave can not be reported!"));
        assertTrue(type("as Alice /report alice").contains("[to Alice] Alice, you can not report yourself!"));
        // No name, or more than one, gets the usage line.
        assertTrue(type("as Alice /report").contains("[to Alice] Use /report <player>"));
        assertTrue(type("as Alice /report Bob Dave").contains("[to Alice] Use /report <player>"));
        assertTrue(type("report Bob").contains("You can not execute this command on console!"));
        assertFalse(yml("players.yml").contains("Players"));
        type("as Alice /report Bob");
        // A second report of the same player by the same reporter is refused before any menu
        // opens.
        String again = type("as Alice /report Bob");
        assertTrue(again.contains("[to Alice] You have already reported that player!"));
        assertFalse(again.contains("opens inventory"));
    }

    @Test
    void menuDrawsEachBorderTypeAndSkipsWhatItCannotDraw() throws Exception {
        type("op Admin", "join Admin");
        // ud draws only the top and bottom rows: 8 ends the top row and 18 starts the bottom one,
        // while 9, on the side, stays empty.
        edit("inventory.yml", "Surround_type: ALL", "Surround_type: ud");
        String ud = type("ur reload", "as Admin /ur inventory");
        assertTrue(ud.contains("slot 8: ") && ud.contains("slot 18: "));
        assertFalse(ud.contains("slot 9: "));
        // Side draws the left and right columns instead: 9 and 17 are the ends of the middle row,
        // and 1 stays empty.
        edit("inventory.yml", "Surround_type: ud", "Surround_type: Side");
        String side = type("ur reload", "as Admin /ur inventory");
        assertTrue(side.contains("slot 9: ") && side.contains("slot 17: "));
        assertFalse(side.contains("slot 1: "));

        // The item in slot 13 uses FEATHER; an unknown name prints an error and leaves that slot
        // empty, while other items such as SUGAR in slot 15 are still drawn.
        edit("inventory.yml", "Material: FEATHER", "Material: NO_SUCH_THING");
        String unknown = type("ur reload", "as Admin /ur inventory");
        assertTrue(unknown.contains("There is not a material with that name"));
        assertTrue(unknown.contains("slot 15: SUGAR"));
        assertFalse(unknown.contains("slot 13: "));

        // 20 is not a multiple of 9, so no menu opens.
        edit("inventory.yml", "Slots: 27", "Slots: 20");
        String size = type("ur reload", "as Admin /ur inventory");
        assertTrue(size.contains("Chests must have a size that is a multiple of 9!"));
        assertFalse(size.contains("opens inventory"));
    }

    @Test
    void teleportTakesStaffToTheReportedPlayer() {
        // Bob stands in nether at 5 70 -8, and Alice's click on slot 13 records the reason Fly for
        // him.
        type("op Admin", "join Admin", "join Alice", "join Bob nether 5 70 -8", "as Alice /report Bob", "click Alice 13");
        String out = type("as Admin /reported teleport Bob");
        // Teleport puts the staff member at Bob's location in spectator mode and lists his stored
        // reasons, shown here as [Fly].
        assertTrue(out.contains("[Admin teleported to nether 5.0 70.0 -8.0]"));
        assertTrue(out.contains("[Admin game mode SPECTATOR]"));
        assertTrue(out.contains("[to Admin] Reasons: [Fly]"));
        assertTrue(out.contains("[to Admin] You have been teleported to Bob."));
        String offline = type("as Admin /reported teleport Carol");
        assertTrue(offline.contains("[to Admin] That player is not online!"));
        assertFalse(offline.contains("teleported"));
    }

    @Test
    void deleteRemovesTheReportsAndEmptiesTheList() {
        // Alice opens the menu but clicks no reason; /report alone already creates Players.Bob.
        type("op Admin", "join Admin", "join Alice", "join Bob", "as Alice /report Bob");
        String out = type("as Admin /reported delete Bob");
        assertTrue(out.contains("[Admin game mode SURVIVAL]"));
        assertTrue(out.contains("[to Admin] The reports of Bob have been deleted."));
        assertFalse(yml("players.yml").contains("Players.Bob"));
        assertTrue(type("as Admin /reported delete Bob").contains("[to Admin] That player has not been reported!"));
        assertTrue(type("as Admin /reported users").contains("[to Admin] There are no reports."));
    }

    @Test
    void usersListsEachReportedPlayerWithItsData() throws Exception {
        type("op Admin", "join Admin");
        assertTrue(type("as Admin /reported users").contains("[to Admin] There are no reports."));
        type("join Alice", "join Bob", "join Carol", "as Alice /report Bob", "as Alice /report Carol");
        // edit replaces every match, so Bob's and Carol's entries both get four reasons, four
        // reporters and four worlds; the four-space indents place the new lines inside each entry.
        edit("players.yml", "Reasons: []", "Reasons: [a, b, c, d]\n    Times_reported: 4");
        edit("players.yml", "- Alice", "- Alice\n    - Dave\n    - Eve\n    - Finn");
        edit("players.yml", "- world", "- world\n    - w2\n    - w3\n    - w4");
        String out = type("ur reload", "as Admin /reported users");
        // Names are joined by commas and the last one ends with a full stop; clicking a name runs
        // a teleport to that player.
        assertTrue(out.contains("[to Admin] ---------- Reports ----------\n[to Admin] Reported players: Bob, Carol."));
        assertTrue(out.contains("click \"Bob, \" runs /reported teleport Bob"));
        // The hover shows at most three entries of each list and then three dots, so a, b, c, d
        // becomes a, b, c...
        assertTrue(out.contains("hover \"Bob, \" shows Player: Bob\nReasons: a, b, c...\nWorlds: world, w2, w3...\nReported by: Alice, Dave, Eve...\nTimes reported: 4"));
        assertTrue(out.contains("click \"Carol.\" runs /reported teleport Carol"));
        assertTrue(out.contains("[to Admin] ------------------------------"));
    }

    @Test
    void reportedHelpAndPermission() {
        type("op Admin", "join Admin", "join Alice");
        assertTrue(type("as Admin /reported help").contains("[to Admin] - /reported users for view the reported players"));
        // A missing or unknown subcommand of /reported, or one without its player, gets the
        // pointer to its help.
        assertTrue(type("as Admin /reported").contains("[to Admin] Use /reported help"));
        assertTrue(type("as Admin /reported what").contains("[to Admin] Use /reported help"));
        assertTrue(type("as Admin /reported delete").contains("[to Admin] Use /reported help"));
        assertTrue(type("as Admin /reported teleport").contains("[to Admin] Use /reported help"));
        assertTrue(type("as Alice /reported users").contains("[to Alice] You do not have permission!"));
        assertTrue(type("as Alice /ur reset").contains("[to Alice] You do not have permission!"));
    }

    @Test
    void bypassListKeepsItsNames() {
        type("op Admin", "join Admin");
        assertTrue(type("as Admin /ur add Bob").contains("[to Admin] Bob has been added to list!"));
        // Adding a name that is already on the list is refused.
        assertTrue(type("as Admin /ur add Bob").contains("[to Admin] That user is on list!"));
        // The console may edit the list too, and names keep the order in which they were added.
        assertTrue(type("ur add Carol").contains("[to CONSOLE] Carol has been added to list!"));
        assertEquals(List.of("Bob", "Carol"), yml("config.yml").getStringList("Config.Report_bypass"));
        assertTrue(type("ur reload", "as Admin /ur bypass_list").contains("[to Admin] Players that can't be reported: [Bob, Carol]"));
        assertTrue(type("as Admin /ur remove Bob").contains("[to Admin] Bob has been removed from list!"));
        assertTrue(type("ur remove Bob").contains("[to CONSOLE] That user is on not list!"));
        assertTrue(type("ur remove Carol").contains("[to CONSOLE] Carol has been removed from list!"));
        assertEquals(List.of(), yml("config.yml").getStringList("Config.Report_bypass"));
    }

    @Test
    void adminResetsReloadsAndGetsHelp() throws Exception {
        type("op Admin", "join Admin", "join Alice", "join Bob", "as Alice /report Bob");
        assertTrue(type("as Admin /ur reset").contains("[to Admin] Reports has been deleted!"));
        assertNull(yml("players.yml").get("Players"));
        assertTrue(type("as Admin /reported users").contains("There are no reports."));

        // Each of these four edits changes one file: a message, the reporter key in storage.yml,
        // the reported players and the menu title; ur reload must pick up all of them.
        edit("config.yml", "That player is not online!", "Nobody by that name.");
        edit("storage.yml", "Alice:", "Zed:");
        edit("players.yml", "{}", "{Players: {Carol: {Reasons: [x]}}}");
        edit("inventory.yml", "Report a player", "Pick a reason");
        assertTrue(type("ur reload").contains("[to CONSOLE] Files has been reloaded"));
        assertTrue(type("as Alice /report Zoe").contains("[to Alice] Nobody by that name."));
        assertTrue(type("as Admin /reported users").contains("Reported players: Carol."));
        assertTrue(type("as Admin /ur inventory").contains("[Admin opens inventory \"Pick a reason\""));
        // Alice's menu was opened under the old title, which no longer matches any menu, and
        // storage.yml now holds Zed instead of Alice, so the click records nothing.
        assertFalse(type("click Alice 13").contains("Thank you"));

        String help = type("as Admin /ur help");
        assertTrue(help.contains("/ur inventory") && help.contains("/ur bypass_list"));
        String consoleHelp = type("ur help");
        assertTrue(consoleHelp.contains("/ur bypass_list"));
        // Console help leaves out /ur inventory, which opens a menu for a player.
        assertFalse(consoleHelp.contains("/ur inventory"));
        // Unknown or incomplete /ur subcommands, and the usersreport alias on its own, all get the
        // same help pointer.
        assertTrue(type("as Admin /ur what").contains("[to Admin] USer /usersreport help"));
        assertTrue(type("usersreport").contains("[to CONSOLE] USer /usersreport help"));
        assertTrue(type("as Admin /ur add").contains("[to Admin] USer /usersreport help"));
        assertTrue(type("ur remove").contains("[to CONSOLE] USer /usersreport help"));
    }
}
