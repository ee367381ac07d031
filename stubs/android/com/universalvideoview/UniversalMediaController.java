// Stand-in for UniversalVideoView's UniversalMediaController (com.universalvideoview), which no
// registry serves: the platform MediaController, placed in a layout.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

public class UniversalMediaController extends MediaController {

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
