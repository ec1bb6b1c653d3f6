// Stand-in for Minecraft's game renderer: only the field of view.
package net.minecraft;

public class class_757 {

    /** The field of view from the game's options, in degrees. */
    private final float fov = 70.0f;

    /** The field of view for this frame. */
    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return fov;
    }
}
