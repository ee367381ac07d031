package com.zalriro.blelibrary.bleserver;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pass-through activity: it displays nothing and finishes right away.
        if (isTaskRoot()) {
        }
        // Finishes on every creation, whatever isTaskRoot returns.
        finish();
    }
}
