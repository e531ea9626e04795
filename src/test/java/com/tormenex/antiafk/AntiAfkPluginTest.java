/*
 * Runs Server.main with standard output captured and checks the exact transcript: thirteen wheat
 * breaks go through, the fourteenth is cancelled after staff is alerted, and only staff gets the
 * reload completion and success message.
 */
package com.tormenex.antiafk;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class AntiAfkPluginTest {
    @Test
    public void alertsOnTheFourteenthHarvestAndReloadsForAdminsOnly() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // Restoring System.out in finally keeps later output visible even when the session throws.
        try { Server.main(null); } finally { System.setOut(out); }
        String expected = "AntiAfk enabled\n";
        for (int i = 1; i <= 13; i++) expected += "break " + i + ": goes through\n";
        assertEquals(expected + "staff sees: \u00a76[AntiAFK] \u00a7efarmer triggered a check.\nbreak 14: cancelled\nfarmer completes /antiafk re: []\n"
                + "farmer sees: \u00a7cNo permission.\nstaff completes /antiafk re: [reload]\nstaff sees: \u00a7aAnti-AFK settings reloaded.\n", printed.toString());
    }
}
