/*
 * Clickable span whose click action and text size come from a SpanConfig, drawn white and
 * underlined. setConfig must run before the span draws or is clicked, because both paths
 * dereference config.
 */
package com.zalriro.squashspark.utils.spans;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * White, underlined clickable span driven by a {@link SpanConfig}.
 */
public class ClickableLinkSpan extends ClickableSpan implements SpanConfigurable{

    private SpanConfig config;

    @Override
    public void setConfig(SpanConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        if (config.getCallback() != null) {
            config.getCallback().onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.WHITE);// 字体颜色
        if (config.getColor() != 0) {
        }
        // A text size of 0 leaves the paint's size as it is. Any other value replaces it, in
        // pixels.
        if (config.getTextSize() != 0) {
            ds.setTextSize(config.getTextSize());
        }
        ds.setUnderlineText(true);
    }
}
