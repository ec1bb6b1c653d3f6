/*
 * Runs the zoom mod end to end: each test writes text commands to standard input, starts the
 * Launcher, which weaves the mod into the game classes, calls its client entrypoints and runs the
 * client on those commands, then compares the lines the client prints.
 */
package com.teldatec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.Test;

/** Each test launches the mod through the loader stand-in and types commands into the client. */
class TeldatecClientTest {

    /** Launches afresh, types the commands and returns what the client prints. */
    private static List<String> run(String... commands) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            // Each launch defines the game, Fabric API and mod classes in a new class loader, so
            // static state such as the binding list starts empty; only Mixin's transformer is kept
            // between launches.
            Launcher.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString().lines().toList();
    }

    @Test
    void startRegistersTheZoomKey() throws Exception {
        assertEquals(List.of("key.teldatec.zoom 67"), run("keys"));
    }

    @Test
    void holdingTheKeyZooms() throws Exception {
        assertEquals(List.of("fov 17.5 slot 0", "fov 70.0 slot 0"), run("press 67", "frame", "release 67", "frame"));
    }

    @Test
    void scrollZoomsWhileHeldAndMovesTheSlotOtherwise() throws Exception {
        // 14.0 is 70/5: a scroll while held zooms further and leaves the slot alone; released,
        // scroll 1 moves the slot from 0 to 8, and the zoom level survives the release.
        assertEquals(List.of("fov 14.0 slot 0", "fov 70.0 slot 8", "fov 14.0 slot 8"),
                run("press 67", "scroll 1", "frame", "release 67", "scroll 1", "frame", "press 67", "frame"));
    }

    @Test
    void zoomStopsAtItsBounds() throws Exception {
        // The zoom stops at 70/10 = 7.0, and with the key still held it stops at 70.0, no zoom at
        // all.
        assertEquals(List.of("fov 7.0 slot 0", "fov 70.0 slot 0"),
                run("press 67", "scroll 100", "frame", "scroll -100", "frame"));
    }
}
