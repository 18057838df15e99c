/*
 * Checks the two listeners: a click in the report menu, and the notice given on join when a newer
 * version is out. The click tests report through /report and then click by slot. The notice test
 * runs a local HTTP server and restarts the plug-in against it with ServerTest's start.
 */
package bwt.ur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class EventsTest extends ServerTest {

    @Test
    void reasonClickRecordsTheReportAndTellsStaff() {
        type("op Admin", "join Admin", "join Alice", "join Bob", "as Alice /report Bob");
        // Slot 13 holds the Fly item; the click is cancelled, so nothing is taken, the reason is
        // stored raw as &bFly, and the pending target in storage.yml is cleared.
        String out = type("click Alice 13");
        assertTrue(out.contains("[Alice closes inventory]"));
        assertTrue(out.contains("[to Alice] Thank you, your report has been sent."));
        // Only staff, here the operator Admin, get the clickable notice.
        assertTrue(out.contains("[to Admin] Alice has reported Bob"));
        assertTrue(out.contains("click \"[here]\" runs /reported teleport Bob"));
        assertFalse(out.contains("[to Bob]"));
        assertFalse(out.contains("takes the item"));
        assertEquals(List.of("&bFly"), yml("players.yml").getStringList("Players.Bob.Reasons"));
        assertEquals(1, yml("players.yml").getInt("Players.Bob.Times_reported"));
        assertNull(yml("storage.yml").getString("Storage.Alice.To"));

        // Reasons are appended in click order, and users shows them without colour codes.
        type("join Carol", "as Carol /report Bob", "click Carol 11");
        assertEquals(List.of("&bFly", "&cKill aura"), yml("players.yml").getStringList("Players.Bob.Reasons"));
        assertEquals(2, yml("players.yml").getInt("Players.Bob.Times_reported"));
        assertTrue(type("as Admin /reported users").contains("Reasons: Fly, Kill aura, "));
    }

    @Test
    void clicksBesideAReasonRecordNothing() {
        type("op Admin", "join Admin", "join Alice", "join Bob", "as Alice /report Bob");
        // Slot 0 is a border pane and slot 12 is empty, so neither records a reason or closes
        // Alice's menu; the menu from /ur inventory has no stored target, so Admin's click on 13
        // records nothing either.
        String out = type("click Alice 0", "click Alice 12", "as Admin /ur inventory", "click Admin 13");
        assertFalse(out.contains("Thank you"));
        assertFalse(out.contains("takes the item"));
        assertFalse(out.contains("closes inventory"));
        assertEquals(List.of(), yml("players.yml").getStringList("Players.Bob.Reasons"));
        assertEquals("Bob", yml("storage.yml").getString("Storage.Alice.To"));
    }

    @Test
    void joinNoticeGoesToOperatorsWhenAnotherVersionIsOut() throws Exception {
        HttpServer updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        updates.createContext("/", exchange -> {
            // The reply is the request path without its leading slash, so the address plus 9.9
            // reports 9.9 as the latest version.
            byte[] body = exchange.getRequestURI().getPath().substring(1).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        updates.start();
        try {
            String url = "http://127.0.0.1:" + updates.getAddress().getPort() + "/";
            start(url + "9.9", "new");
            assertTrue(printed().contains("There is a new version available: 9.9"));
            String out = type("op Admin", "join Admin", "join Alice");
            assertTrue(out.contains("[to Admin] --- UR ---\nThere is a new version available: 9.9"));
            assertFalse(out.contains("[to Alice]"));

            int from = printed().length();
            // 1.0 gives no notice because it matches the plug-in's own version, and the long
            // string fails the seven-character limit.
            start(url + "1.0", "same");
            type("op Admin", "join Admin");
            start(url + "too-long-a-version", "long");
            type("op Admin", "join Admin");
            assertFalse(printed().substring(from).contains("new version"));
        } finally {
            updates.stop(0);
        }
    }
}
