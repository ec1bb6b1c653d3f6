package com.teldatec.mixin;

import com.teldatec.TeldatecClient;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts the mouse-scroll callback.
 *
 * <p>Signature: {@code (JDD)V} — (window, horizontal, vertical).
 *
 * <p>While the zoom key is held, the scroll is consumed by the zoom (see
 * {@link TeldatecClient#adjustZoom(double)}) and cancelled so the hotbar does not
 * also scroll.
 */
@Mixin(class_312.class)
public class MouseMixin {

    /**
     * Captures the vertical scroll delta. If zooming, adjust the zoom level and
     * cancel the callback so the hotbar does not scroll at the same time.
     */
    @Inject(method = "method_1598(JDD)V", at = @At("HEAD"), cancellable = true)
    private void teldatec$captureScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        // The injection is at HEAD, so cancelling skips the normal scroll handling entirely. The
        // horizontal delta is ignored, and the vertical one goes straight into the zoom level.
        if (TeldatecClient.isZooming()) {
            TeldatecClient.adjustZoom(vertical);
            ci.cancel();
        }
    }
}
