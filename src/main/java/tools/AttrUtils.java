package tools;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads a theme attribute of the context; 0 / false when the theme does not set it.
 */
public class AttrUtils {

    public static int getColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    public static boolean getBoolean(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getBoolean(0, false);
        } finally {
            array.recycle();
        }
    }
}
