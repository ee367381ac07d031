package com.zalriro.squashspark.beans;

/**
 * Event telling that the profile (user, shoes or racket) changed and should be reloaded.
 */
public class ToggleState {
    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
