package com.zalriro.blelibrary.event;

/**
 * One BLE happening, posted on EventBus: type is its kind (0 connected, 1 disconnected or reset,
 * 2 services discovered, 5 live swing, 8 battery, 9 version, 16 PIN checked ...), state is the
 * flag that screens test for 1 (every post sets it to 1), and value carries a reply's result byte
 * as text (kinds 16 and 17).
 */
public class BleEvent {

	public int type;
	public int state;
	public String value;

	public BleEvent(int state, int type) {
		this.state = state;
		this.type = type;
	}

	public BleEvent(String value, int state, int type) {
		this.value = value;
		this.state = state;
		this.type = type;
	}
}
