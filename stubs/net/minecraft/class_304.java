// Stand-in for Minecraft's key binding: keeps its translation key, key code and pressed state.
package net.minecraft;

public class class_304 {

    /** The translation key that names the binding. */
    public final String id;
    /** The key code it is bound to. */
    public final int code;
    /** Whether its key is held. */
    public boolean pressed;

    /** Creates a binding in a category named by a translation key. */
    public class_304(String id, class_3675.class_307 type, int code, String category) {
        this.id = id;
        this.code = code;
    }

    /** Whether the key is held. */
    public boolean method_1434() {
        return pressed;
    }
}
