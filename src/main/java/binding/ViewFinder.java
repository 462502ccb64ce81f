package binding;

import android.content.res.Resources;
import android.view.View;

/**
 * View lookups for the *_ViewBinding classes, with the contract of butterknife.internal.Utils:
 * a missing view or one of the wrong type throws IllegalStateException naming the id and what it
 * was bound to. findView/findViewAsType are the same required lookups under other names.
 */
public class ViewFinder {

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + name(source, id) + "' with ID " + id + " for " + who
                    + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional' (methods) annotation.");
        }
        return view;
    }

    public static <T> T findRequiredView(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static View findView(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + name(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type. See cause for more info.", e);
        }
    }

    public static <T> T castRequiredView(View view, int id, String who, Class<T> cls) {
        return castView(view, id, who, cls);
    }

    private static String name(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
