package com.zalriro.squashspark.push;

/**
 * A push message: its custom "type" and the text, title and ticker of its notification.
 */
public class PushPayload {
    public String type;
    public String text;
    public String title;
    public String ticker;

    public PushPayload(String type, String text, String title, String ticker) {
        this.type = type;
        this.text = text;
        this.title = title;
        this.ticker = ticker;
    }
}
