/*
 * Computes an elevation-based color for a background. The constructor reads four theme values and
 * the display density once into final fields. a() then uses them to blend elevationOverlayColor,
 * and optionally the accent color, into backgrounds that match colorSurface, keeping the
 * background's original alpha.
 */
package y6;

import android.content.Context;
import android.graphics.Color;

import app.theme.ThemeUtils;
import com.google.android.gms.internal.ads.pi;
import com.quanedor.christmas.R;

public final class a_2 {

    /**
     * 255 × 0.02 = 5.1, which rounds to 5.
     */
    public static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(255 * 0.02D);
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int elevationOverlayAccentColor;
    public final int colorSurface;
    public final float density;

    public a_2(Context context) {
        boolean elevationEnabled = ThemeUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int elevationColor = pi.c(context, R.attr.elevationOverlayColor, 0);
        int accentColor = pi.c(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = pi.c(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        elevationOverlayEnabled = elevationEnabled;
        elevationOverlayColor = elevationColor;
        elevationOverlayAccentColor = accentColor;
        colorSurface = surfaceColor;
        density = displayDensity;
    }

    /**
     * Returns backgroundColor unchanged unless the overlay is enabled and the background, passed
     * through i0.a_2.d with 255, equals colorSurface.
     */
    public final int a(int backgroundColor, float elevation) {
        // Any other background, or a disabled overlay, is returned as given.
        if (elevationOverlayEnabled && i0.a_2.d(backgroundColor, 255) == colorSurface) {
            // Example: elevation 8 with density 2 gives log1p(4) ≈ 1.609, times 4.5 ≈ 7.24, plus 2
            // ≈ 9.24, so a fraction of about 0.0924.
            float overlayAlphaFraction;
            // Zero or negative density or elevation gives fraction 0, which also skips the accent
            // step below.
            if (density <= 0 || elevation <= 0) {
                overlayAlphaFraction = 0f;
            } else {
                // This maps from a linear dp/alpha scale to a logarithmic dp/alpha scale.
                float opacity = (4.5f * (float) Math.log1p(elevation / density) + 2) / 100f;

                // Clamp the output alpha to the range 0 to 1.
                overlayAlphaFraction = Math.min(opacity, 1);
            }
            // Saved so the result gets the background's alpha back at the end.
            int backgroundAlpha = Color.alpha(backgroundColor);

            int compositeOverlay =
                    pi.i(
                            i0.a_2.d(backgroundColor, 255), elevationOverlayColor, overlayAlphaFraction);

            // Color.TRANSPARENT is 0, so an accent color of 0 turns this step off.
            if (overlayAlphaFraction > 0.0f && elevationOverlayAccentColor != Color.TRANSPARENT) {
                int colorWithAlphaApplied = i0.a_2.d(elevationOverlayAccentColor, OVERLAY_ACCENT_COLOR_ALPHA);
                compositeOverlay = i0.a_2.b(colorWithAlphaApplied, compositeOverlay);
            }

            return i0.a_2.d(compositeOverlay, backgroundAlpha);
        }

        return backgroundColor;
    }
}
