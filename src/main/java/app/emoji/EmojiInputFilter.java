package app.emoji;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Turns the emoji of text typed or set into the TextView into EmojiCompat spans. While EmojiCompat
 * is still loading, the text passes unchanged and the whole text is processed once it is loaded.
 */
final class EmojiInputFilter implements InputFilter {
    private final TextView textView;
    private EmojiCompat.InitCallback initCallback;

    EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // null keeps the input as it is
        if (source == null || textView.isInEditMode() || !EmojiCompat.isConfigured()) return null;
        EmojiCompat compat = EmojiCompat.get();
        switch (compat.getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                // Setting the view's own text again needs no second pass.
                if (start == 0 && end == 0 && dest.length() == 0 && source == textView.getText()) return null;
                CharSequence text = start == 0 && end == source.length() ? source : source.subSequence(start, end);
                return compat.process(text, 0, text.length());
            case EmojiCompat.LOAD_STATE_DEFAULT:
            case EmojiCompat.LOAD_STATE_LOADING:
                if (initCallback == null) {
                    initCallback = new EmojiCompat.InitCallback() {
                        @Override
                        public void onInitialized() {
                            CharSequence text = textView.getText();
                            CharSequence processed = EmojiCompat.get().process(text);
                            if (processed != text) textView.setText(processed);
                        }
                    };
                    compat.registerInitCallback(initCallback);
                }
                return null;
            default:
                return null;
        }
    }
}
