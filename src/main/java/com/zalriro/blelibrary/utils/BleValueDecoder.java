package com.zalriro.blelibrary.utils;

/**
 * Reads one frame byte as the unsigned value it carries (0 to 255).
 */
public class BleValueDecoder {

	public static int decode(byte b) {
		return b & 0xFF;
	}
}
