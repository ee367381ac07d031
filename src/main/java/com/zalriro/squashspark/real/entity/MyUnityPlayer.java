/*
 * Subclasses UnityPlayer and overrides kill() with an empty body, so any call to it does nothing.
 */
package com.zalriro.squashspark.real.entity;

import android.content.ContextWrapper;

import com.unity3d.player.UnityPlayer;

public class MyUnityPlayer extends UnityPlayer {
    public MyUnityPlayer(ContextWrapper wrapper) {
        super(wrapper);
    }

    @Override
    protected void kill() {
    }
}
