/*
 * Picks one of three strategies at construction and forwards every public call to it. Below API 19
 * it uses a no-op BaseDelegate. When expectInitializedEmojiCompat is false it uses an
 * EmojiCompatDelegate, which skips all work until EmojiCompat is configured; otherwise it uses an
 * EnabledDelegate. EnabledDelegate keeps an enabled flag and, on each change, updates the
 * TextView's transformation method and input filters. When enabled it appends one EmojiInputFilter
 * and wraps the transformation in an EmojiTransformationMethod; when disabled it strips both
 * again. Callers route new filter arrays and transformation methods through filterInputs and
 * wrapTransformationMethod so the TextView keeps this state.
 */
package app.emoji;

import android.os.Build;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;

//该类提供适当的目标EmojiCompat来管理方法调用，而不检查版本和EmojiCompat状态。
public final class TextViewEmojiHelper {
    /**
     * Chosen once in the constructor and never replaced.
     */
    private final BaseDelegate delegate;

    public TextViewEmojiHelper(@NonNull TextView textView, boolean expectInitializedEmojiCompat) {
        androidx.core.util.Preconditions.checkNotNull(textView, "textView cannot be null");
        // The version check comes first, so below API 19 the flag is ignored.
        if (Build.VERSION.SDK_INT < 19) {
            delegate = new BaseDelegate();
        } else if (!expectInitializedEmojiCompat) {
            delegate = new EmojiCompatDelegate(textView);
        } else {
            delegate = new EnabledDelegate(textView);
        }
    }

    /**
     * Returns the array to install on the TextView, with the emoji filter added or removed
     * according to the current state.
     */
    public InputFilter[] filterInputs(@NonNull InputFilter[] filters) {
        return delegate.filterInputs(filters);
    }


    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    public void onEmojiLoaded(boolean enabled) {
        delegate.onEmojiLoaded(enabled);
    }

    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    public TransformationMethod wrapTransformationMethod(@Nullable TransformationMethod original) {
        return delegate.wrapTransformationMethod(original);
    }

    private static class EnabledDelegate extends BaseDelegate {
        private final TextView textView;
        /**
         * One filter instance per delegate; appendEmojiFilter compares by identity, so repeated
         * calls never add it twice.
         */
        private final EmojiInputFilter emojiFilter;
        private boolean enabled;

        EnabledDelegate(final TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.emojiFilter = new EmojiInputFilter(textView);
        }

        /**
         * For example, [maxLength] becomes a new array [maxLength, emojiFilter], and passing that
         * result back returns it unchanged.
         */
        private InputFilter[] appendEmojiFilter(final InputFilter[] filters) {
            final int length = filters.length;

            for (int index = 0; index < length; index++) {
                if (filters[index] == emojiFilter) {
                    return filters;
                }
            }

            final InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, length);
            newFilters[length] = this.emojiFilter;
            return newFilters;
        }

        /**
         * Maps array index to filter for every EmojiInputFilter, including instances not owned by
         * this delegate.
         */
        @NonNull
        private SparseArray<InputFilter> findEmojiFilters(@NonNull final InputFilter[] filters) {
            final SparseArray<InputFilter> indices = new SparseArray<>(1);
            for (int index = 0; index < filters.length; index++) {
                final InputFilter filter = filters[index];
                if (filter instanceof EmojiInputFilter) {
                    indices.put(index, filters[index]);
                }
            }

            return indices;
        }

        /**
         * For example, [a, emoji, b] gives indices {1}, a new array of length 2 and the result [a,
         * b]; with no emoji filters the same array is returned.
         */
        @NonNull
        private InputFilter[] removeEmojiFilters(@NonNull final InputFilter[] filters) {
            final SparseArray<InputFilter> emojiFilters = findEmojiFilters(filters);
            if (emojiFilters.size() == 0) {
                return filters;
            }

            final int length = filters.length;
            final InputFilter[] newFilters = new InputFilter[filters.length - emojiFilters.size()];
            int newFiltersIndex = 0;
            for (int index = 0; index < length; index++) {
                if (emojiFilters.indexOfKey(index) >= 0) {
                    continue;
                }

                newFilters[newFiltersIndex] = filters[index];
                newFiltersIndex++;
            }
            return newFilters;
        }

        /**
         * Returns the method an EmojiTransformationMethod wraps; anything else, null included,
         * comes back as is.
         */
        @Nullable
        private TransformationMethod unwrapTransformation(
                @Nullable final TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return ((EmojiTransformationMethod) transformationMethod).getOriginalMethod();
            }

            return transformationMethod;
        }

        /**
         * Reads the current filters and re-installs them through filterInputs, so adding or
         * removing follows the enabled flag.
         */
        private void applyFilters() {
            final InputFilter[] inputFilters = textView.getFilters();
            textView.setFilters(filterInputs(inputFilters));
        }

        /**
         * Already-wrapped methods are returned unchanged to avoid double wrapping, and password
         * transformations are left unwrapped. A null method is still wrapped.
         */
        private TransformationMethod wrapWithTransformation(
                @Nullable final TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }

            return new EmojiTransformationMethod(transformationMethod);
        }

        @Override
        @NonNull
        InputFilter[] filterInputs(@NonNull final InputFilter[] filters) {
            if (!enabled) {
                return removeEmojiFilters(filters);
            }

            return appendEmojiFilter(filters);
        }


        @Override
        public boolean isEnabled() {

            return enabled;
        }

        @Override
        void onEmojiLoaded(boolean enabled) {
            if (enabled) {
                applyTransformation();
            }
        }

        @Override
        void setEnabled(final boolean enabled) {

            // The flag is set first because both apply methods read it.
            this.enabled = enabled;
            applyTransformation();
            applyFilters();
        }


        @Override
        TransformationMethod wrapTransformationMethod(
                @Nullable final TransformationMethod original) {

            if (enabled) {
                return wrapWithTransformation(original);
            } else {
                return unwrapTransformation(original);
            }

        }

        /**
         * Changes the flag without touching the TextView; the stored value takes effect on later
         * filter and transformation calls.
         */
        void setEnabledFlag(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Re-wraps or unwraps whatever transformation the view currently has, according to the
         * flag.
         */
        void applyTransformation() {

            this.textView.setTransformationMethod(wrapTransformationMethod(
                    this.textView.getTransformationMethod()));
        }
    }

    /**
     * Checks EmojiCompat.isConfigured on every call rather than once, so it starts acting as soon
     * as EmojiCompat is configured.
     */
    private static class EmojiCompatDelegate extends BaseDelegate {
        private final EnabledDelegate enabledDelegate;

        EmojiCompatDelegate(@NonNull final TextView textView) {
            this.enabledDelegate = new EnabledDelegate(textView);
        }

        private boolean shouldSkipEmoji() {

            return !EmojiCompat.isConfigured();
        }

        @Override
        @NonNull
        InputFilter[] filterInputs(@NonNull final InputFilter[] filters) {
            if (shouldSkipEmoji()) {
                return filters;
            }

            return enabledDelegate.filterInputs(filters);
        }

        @Override
        public boolean isEnabled() {

            return enabledDelegate.isEnabled();
        }

        @Override
        void onEmojiLoaded(boolean enabled) {
            if (shouldSkipEmoji()) {
                return;
            }

            enabledDelegate.onEmojiLoaded(enabled);
        }

        @Override
        void setEnabled(boolean enabled) {

            // While EmojiCompat is not configured, only the flag is recorded and the view is left
            // as it is.
            if (shouldSkipEmoji()) {
                enabledDelegate.setEnabledFlag(enabled);
            } else {
                enabledDelegate.setEnabled(enabled);
            }
        }

        @Nullable
        @Override
        TransformationMethod wrapTransformationMethod(
                @Nullable final TransformationMethod original) {

            if (shouldSkipEmoji()) {
                return original;
            } else {
                return enabledDelegate.wrapTransformationMethod(original);
            }
        }
    }

    // API 19 以下不做表情处理的代理对象
    static class BaseDelegate {


        @NonNull
        InputFilter[] filterInputs(@NonNull final InputFilter[] filters) {

            return filters;
        }

        /**
         * Always false, so below API 19 emoji processing reads as off even after setEnabled(true),
         * which does nothing here.
         */
        public boolean isEnabled() {

            return false;
        }

        void onEmojiLoaded(boolean enabled) {

        }

        void setEnabled(boolean enabled) {
        }

        @Nullable
        TransformationMethod wrapTransformationMethod(
                @Nullable final TransformationMethod original) {
            return original;
        }
    }
}
