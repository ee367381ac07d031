package com.zalriro.squashspark.utils.spans;

/**
 * Spans applied by {@link SpanTextBuilder} implement this to receive their configuration.
 */
public interface SpanConfigurable {

    /**
     * Called with the configuration before the span is attached to text.
     *
     * @param config span configure
     */
    void setConfig(SpanConfig config);

}
