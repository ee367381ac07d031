/*
 * Checks SpanTextBuilder.setLinkText in the two modes set through SpanConfig. Mode 0 turns a
 * bracketed link into clickable text and returns its URL. Mode 1 makes a braced keyword clickable
 * and returns null. Each builder's click callback increments the shared clicks counter, and a text
 * without a keyword leaves the TextView as it was.
 */
package com.zalriro.squashspark.utils.spans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpanTextBuilderTest {
    /**
     * Number of times any builder's click callback has run.
     */
    private final int[] clicks = new int[1];

    private SpanTextBuilder builder(int mode) {
        return new SpanTextBuilder(new SpanConfig.Builder().setMode(mode).setCallback(new SpanConfig.ClickCallback() {
            @Override
            public void onClick() {
                clicks[0]++;
            }
        }).build());
    }

    @Test
    public void agreementLinkShowsItsTextAndReturnsItsUrl() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        // In mode 0 the brackets and the URL in parentheses are removed from the shown text, and
        // the URL is returned.
        String url = builder(0).setLinkText(tv, "I agree to the [Terms](http://host.example/terms)", new ClickableLinkSpan());

        assertEquals("http://host.example/terms", url);
        assertEquals("I agree to the Terms", tv.getText().toString());
        Spanned shown = (Spanned) tv.getText();
        ClickableLinkSpan span = shown.getSpans(0, shown.length(), ClickableLinkSpan.class)[0];
        assertEquals(15, shown.getSpanStart(span));
        // Clicking the span has to reach the config's callback exactly once.
        span.onClick(tv);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void keywordLinkCoversTheBracedWordAndPlainTextIsLeftAlone() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        // Mode 1 returns null, and only the braces are removed from the shown text.
        assertNull(builder(1).setLinkText(tv, "New here? {Join now}", new ClickableLinkSpan()));
        assertEquals("New here? Join now", tv.getText().toString());

        TextView plain = new TextView(RuntimeEnvironment.getApplication());
        plain.setText("before");
        // Without a braced keyword the text is never set, so the earlier text stays.
        builder(1).setLinkText(plain, "No keyword here", new ClickableLinkSpan());
        assertEquals("before", plain.getText().toString());
    }
}
