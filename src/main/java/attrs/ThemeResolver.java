package attrs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Resolves theme attributes.
 */
public class ThemeResolver {

    /** The resolved value, or null when the theme does not set the attribute. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The colour the attribute points at; throws naming the caller when the theme lacks it. */
    public static int resolveColor(Context context, int attr, String name) {
        TypedValue value = resolveAttribute(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(name + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int resolveViewColor(View view, int attr) {
        return resolveColor(view.getContext(), attr, view.getClass().getCanonicalName());
    }
}
