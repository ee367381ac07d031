package com.zalriro.blelibrary.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Subscribes screens to BleEvent posts on the default EventBus. A subscriber that is already
 * registered (BaseActivity registers every activity) is left as it is.
 */
public class BleEventRegistry {

	public static void register(Object subscriber) {
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
		}
	}

	public static void unregister(Object subscriber) {
		if (EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().unregister(subscriber);
		}
	}
}
