package com.zalriro.squashspark.beans;

/**
 * Event (posted sticky) telling whether the friends' red dot, for unread messages, shows.
 */
public class VisibilityState {
    private boolean visible;

    public VisibilityState(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
