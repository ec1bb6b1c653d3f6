// Stand-in for Minecraft's camera: nothing here reads it.
package net.minecraft;

public class class_4184 {
}
