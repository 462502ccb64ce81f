/*
 * Wraps another TransformationMethod and adds emoji processing on top of its result.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Applies the wrapped transformation (if any), then shows the emoji through EmojiCompat once it
 * is loaded.
 */
class EmojiTransformationMethod implements TransformationMethod {
    private final TransformationMethod original;

    EmojiTransformationMethod(TransformationMethod original) {
        this.original = original;
    }

    /**
     * In edit mode even the wrapped transformation is skipped. If EmojiCompat is not loaded yet
     * the text comes back unprocessed, with no retry here.
     */
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (view.isInEditMode()) return source;
        if (original != null) source = original.getTransformation(source, view);
        if (source == null || !EmojiCompat.isConfigured()
                || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return source;
        }
        return EmojiCompat.get().process(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (original != null) original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
    }

    /**
     * Lets callers get back the wrapped method, which may be null.
     */
    TransformationMethod getOriginalMethod() {
        return original;
    }
}
