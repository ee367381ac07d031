package com.zalriro.squashspark.beans;

/**
 * Event carrying a text to show, such as the cache size.
 */
public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
