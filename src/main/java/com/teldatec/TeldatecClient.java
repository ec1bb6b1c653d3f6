package com.teldatec;

import java.lang.reflect.Constructor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TeldatecClient implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("Teldatec");

    /** The key that must be held to zoom in (default: C). */
    public static class_304 zoomKey;

    /** Zoom tuning. */
    private static final double MIN_ZOOM = 1.0;
    private static final double MAX_ZOOM = 10.0;
    /**
     * Each scroll unit changes the multiplier by this much. From the 4.0 start, one notch up gives
     * 5.0, and six notches up stop at 10.0.
     */
    private static final double ZOOM_STEP = 1.0;

    /**
     * Current zoom multiplier. A value of 1.0 means no zoom. Read by
     * {@link com.teldatec.mixin.GameRendererMixin} when the field of view is computed.
     */
    private static double zoomLevel = 4.0;

    @Override
    public void onInitializeClient() {
        // Register the zoom key binding with Fabric.
        zoomKey = KeyBindingHelper.registerKeyBinding(createKeyBinding());

        LOGGER.info("Teldatec ready. Hold the zoom key (default C) and scroll to adjust.");
    }

    /**
     * Creates the zoom key binding.
     *
     * <p>The key binding API changed in 1.21.9: the {@code category} parameter became
     * a {@code KeyBinding.Category} object (previously a plain translation-key String).
     * This method resolves the matching constructor reflectively at runtime, so there is
     * no compile-time dependency on the category type.
     */
    private static class_304 createKeyBinding() {
        String id = "key.teldatec.zoom";
        int defaultKey = 67; // GLFW key code for C
        class_3675.class_307 keyType = class_3675.class_307.field_1668;
        try {
            // 1.21.9+ — category is passed as a Category object.
            Class<?> categoryType = Class.forName("net.minecraft.client.option.KeyBinding$Category");
            // MISC is a static constant, so the receiver argument is null.
            Object categoryMisc = categoryType.getField("MISC").get(null);
            try {
                // (id, input type, key code, category)
                Constructor<class_304> ctor = class_304.class.getDeclaredConstructor(String.class, class_3675.class_307.class, int.class, categoryType);
                // Needed when the constructor is not public, since newInstance would otherwise
                // throw IllegalAccessException.
                ctor.setAccessible(true);
                return ctor.newInstance(id, keyType, defaultKey, categoryMisc);
            } catch (NoSuchMethodException e1) {
                try {
                    // Same as above with an extra trailing int argument.
                    Constructor<class_304> ctor = class_304.class.getDeclaredConstructor(
                            String.class, class_3675.class_307.class, int.class, categoryType, int.class);
                    ctor.setAccessible(true);
                    return ctor.newInstance(id, keyType, defaultKey, categoryMisc, 0);
                } catch (NoSuchMethodException e2) {
                    // Without the input type: (id, key code, category).
                    Constructor<class_304> ctorLegacy = class_304.class.getDeclaredConstructor(
                            String.class, int.class, categoryType);
                    ctorLegacy.setAccessible(true);
                    return ctorLegacy.newInstance(id, defaultKey, categoryMisc);
                }
            }
        } catch (ClassNotFoundException ignored) {
            // Pre-1.21.9 API: category is a plain String translation key.
            try {
                Constructor<class_304> ctor = class_304.class.getDeclaredConstructor(
                        String.class, class_3675.class_307.class, int.class, String.class);
                ctor.setAccessible(true);
                return ctor.newInstance(id, keyType, defaultKey, "key.categories.misc");
            } catch (Exception e) {
                // Any failure here, including a missing constructor, propagates out of
                // onInitializeClient and stops client initialization.
                throw new RuntimeException("Teldatec: could not create KeyBinding (pre-1.21.9 API)", e);
            }
        } catch (Exception e) {
            // Also reached when the Category type exists but none of the three constructor shapes
            // match, because the last lookup's NoSuchMethodException is not caught inside.
            throw new RuntimeException("Teldatec: could not create KeyBinding (1.21.9+ API)", e);
        }
    }

    // ── Accessors used by the mixins ────────────────────────────────────────────

    /** Whether the zoom key is currently being held. */
    public static boolean isZooming() {
        // The null check keeps the mixins from failing if they run before the key has been
        // registered.
        return zoomKey != null && zoomKey.method_1434();
    }

    /** The current zoom multiplier. */
    public static double getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Adjusts the zoom level on mouse scroll. Called by {@link com.teldatec.mixin.MouseMixin}.
     *
     * @param scrollDelta the vertical scroll amount (positive = scroll up)
     */
    public static void adjustZoom(double scrollDelta) {
        zoomLevel += scrollDelta * ZOOM_STEP;
        // Clamping keeps the multiplier in [1, 10]. From 4.0, a scroll of -5 gives -1.0, which
        // becomes 1.0, so the divided field of view never widens and never divides by zero.
        if (zoomLevel < MIN_ZOOM) zoomLevel = MIN_ZOOM;
        if (zoomLevel > MAX_ZOOM) zoomLevel = MAX_ZOOM;
    }
}
