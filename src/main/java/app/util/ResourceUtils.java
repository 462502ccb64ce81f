/*
 * Turns a color resource id into a color int, using the application-wide context from BaseApp.
 */
package app.util;

import androidx.core.content.ContextCompat;

import com.yang.base.base.BaseApp;

public class ResourceUtils {

    public static int getColor(int id) {
        return ContextCompat.getColor(BaseApp.getContext(), id);
    }
}
