// Stand-in for Minecraft's input utilities: only the input type of a key binding.
package net.minecraft;

public class class_3675 {

    /** The type of an input. */
    public enum class_307 {
        /** A keyboard key. */
        field_1668
    }
}
