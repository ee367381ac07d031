/*
 * Holds a span's mode, color, text size and click callback. Builder.build fills these by copying
 * the builder's current fields into a new instance.
 */
package com.zalriro.squashspark.utils.spans;

public class SpanConfig {
    public static class Builder {
        private int mode;
        private int color;
        private int textSize;
        private ClickCallback callback;

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setCallback(ClickCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The builder only exposes setters for mode and callback. Color and textSize therefore
         * stay 0 in built configs, which ClickableLinkSpan treats as unset.
         */
        public SpanConfig build() {
            SpanConfig config = new SpanConfig();
            config.mode = mode;
            config.color = color;
            config.textSize = textSize;
            config.callback = callback;
            return config;
        }
    }

    private int mode;
    private int color;
    private ClickCallback callback;
    private int textSize;

    public int getColor() {
        return color;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getMode() {
        return mode;
    }

    public ClickCallback getCallback() {
        return callback;
    }

    public interface ClickCallback {
        void onClick();
    }
}
