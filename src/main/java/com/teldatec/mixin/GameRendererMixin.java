package com.teldatec.mixin;

import com.teldatec.TeldatecClient;

import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies the zoom by dividing the field of view while zooming.
 */
@Mixin(class_757.class)
public abstract class GameRendererMixin {

    /**
     * Scales the returned field of view by the inverse of the zoom level, which
     * produces a magnified (zoomed-in) view. The return value is only changed while the
     * zoom key is held, so normal rendering is untouched otherwise.
     */
    @Inject(method = "method_3196(Lnet/minecraft/class_4184;FZ)F",
            at = @At("RETURN"), cancellable = true)
    private void teldatec$applyZoom(class_4184 camera, float tickDelta, boolean changingFov,
                                    CallbackInfoReturnable<Float> cir) {
        if (TeldatecClient.isZooming()) {
            // This runs at RETURN, so it scales the final computed value. For example, 70 degrees
            // at zoom 4.0 becomes 17.5. The zoom is at least 1.0, so the view only narrows.
            cir.setReturnValue((float) (cir.getReturnValue() / TeldatecClient.getZoomLevel()));
        }
    }
}
