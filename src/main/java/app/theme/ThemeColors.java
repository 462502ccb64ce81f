/*
 * Static helpers that read colors from theme attributes and blend them by scaling an accent's
 * alpha and compositing it over a base.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import attrs.ThemeResolver;

public class ThemeColors {
    public static int applyAlpha(int color, int alpha) {
        // Scales rather than replaces the existing alpha: alpha 128 on a 128-alpha color gives
        // 16384/255 = 64 after integer division.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    public static int resolveThemeColor(Context context, int attr, int fallback) {
        TypedValue value = ThemeResolver.resolveAttribute(context, attr);
        // When ThemeResolver returns null, fallback is used instead of the TypedValue data.
        return value != null ? value.data : fallback;
    }

    public static int resolveNamedColor(Context context, int attr, String name) {
        return ThemeResolver.resolveColor(context, attr, name);
    }

    public static int resolveViewAttrColor(View view, int attr) {
        return ThemeResolver.resolveViewColor(view, attr);
    }

    public static int resolveViewColor(View view, int attr, int fallback) {
        return resolveThemeColor(view.getContext(), attr, fallback);
    }

    public static int mixColors(int base, int accent) {
        return androidx.core.graphics.ColorUtils.compositeColors(accent, base);
    }

    public static int blendColors(int base, int accent, float ratio) {
        // ratio scales the accent's alpha, so 0.5 on an opaque accent gives round(127.5) = 128,
        // and the result is then drawn over base; the product must stay within 0 to 255.
        return mixColors(base, androidx.core.graphics.ColorUtils.setAlphaComponent(accent, Math.round(Color.alpha(accent) * ratio)));
    }

    public static int blendViewColors(View view, int baseAttr, int accentAttr, float ratio) {
        return blendColors(resolveViewAttrColor(view, baseAttr), resolveViewAttrColor(view, accentAttr), ratio);
    }
}
