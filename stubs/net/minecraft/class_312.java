// Stand-in for Minecraft's mouse: a scroll moves the selected hotbar slot.
package net.minecraft;

public class class_312 {

    /** The selected hotbar slot, 0 to 8. */
    public int slot;

    /** The scroll callback: a scroll up selects the previous slot, wrapping. */
    public void method_1598(long window, double horizontal, double vertical) {
        slot = Math.floorMod(slot - (int) vertical, 9);
    }
}
