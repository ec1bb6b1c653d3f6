// Stand-in for the Minecraft client: runs typed commands from standard input, one a line.
package net.minecraft.client.main;

import java.util.Scanner;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_312;
import net.minecraft.class_4184;
import net.minecraft.class_757;

public class Main {

    /** Runs the typed commands until the input ends. */
    public static void main(String[] args) {
        class_757 renderer = new class_757();
        class_312 mouse = new class_312();
        Scanner in = new Scanner(System.in);
        // Unlike the real client, this stub opens no game: it only runs these text commands,
        // reporting any other word as unknown.
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] word = line.trim().split(" +");
            switch (word[0]) {
                case "press", "release" -> KeyBindingHelper.BINDINGS.stream().filter(b -> b.code == Integer.parseInt(word[1]))
                        .forEach(b -> b.pressed = word[0].equals("press"));
                case "scroll" -> mouse.method_1598(0, 0, Double.parseDouble(word[1]));
                case "keys" -> KeyBindingHelper.BINDINGS.forEach(b -> System.out.println(b.id + " " + b.code));
                case "frame" -> System.out.println("fov " + renderer.method_3196(new class_4184(), 1, false) + " slot " + mouse.slot);
                default -> System.out.println("Unknown command: " + line);
            }
        }
    }
}
