/*
 * Firmware-update service that opens NotificationActivity when its progress notification is
 * tapped.
 */
package com.zalriro.blelibrary.bleserver;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }
}
