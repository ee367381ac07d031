// Stand-in for the Unity player (com.unity3d.player.UnityPlayer), an engine no registry serves: a
// plain empty view. UnitySendMessage draws nothing; it keeps each message it was sent so a run
// or a test can read them.
package com.unity3d.player;

import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    private static final List<String[]> sentMessages = new ArrayList<>();

    private final Bundle settings = new Bundle();

    public UnityPlayer(ContextWrapper context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    /** Each message as {gameObject, method, message}, oldest first. */
    public static synchronized List<String[]> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    public static synchronized void UnitySendMessage(String gameObject, String method, String message) {
        sentMessages.add(new String[]{gameObject, method, message});
    }

    /** The player's settings; empty, so each read gives its default. */
    public Bundle getSettings() {
        return settings;
    }

    public void init(int glesMode, boolean trueColor8888) {
    }

    public View getView() {
        return this;
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void resume() {
    }

    /** Stops the player; the real one then ends the app's process through kill(). */
    public void quit() {
        kill();
    }

    /** Ends nothing here. */
    protected void kill() {
    }
}
