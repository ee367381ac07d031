package com.zalriro.squashspark.push;

/**
 * What PushMessageService keeps of a push message for NotificationHelper: the custom "type" and
 * the message's text, title and ticker.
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
