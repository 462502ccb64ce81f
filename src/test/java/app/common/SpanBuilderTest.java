/*
 * Runs SpanBuilder under Robolectric against the app's compiled resources. A two-segment string
 * whose second segment takes its colour from R.color.theme_color must carry exactly one
 * ForegroundColorSpan, with the resource's colour value, starting after the first segment.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.robolectric.RuntimeEnvironment;

import com.ncnews.gfjy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Proves the build chain: aapt's R and resources apk, read by first-commit code under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpanBuilderTest {

    @Test
    public void colourFromAppResourcesSpansOnlyItsSegment() {
        Application app = RuntimeEnvironment.getApplication();
        SpannableStringBuilder text = new SpanBuilder().append("plain ")
                .append("red").setColorRes(app, R.color.theme_color).build();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFFC62828, spans[0].getForegroundColor());
        // 6 is the length of "plain ", so the span begins at "red" and the first segment stays
        // uncoloured.
        assertEquals(6, text.getSpanStart(spans[0]));
    }
}
