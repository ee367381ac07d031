package com.zalriro.blelibrary.utils;

/**
 * Checksum of a 20-byte frame: the low byte of the sum of bytes 0 to 18. Callers pass those 19
 * bytes; a whole frame may be passed too, its last byte is left out.
 */
public class BleChecksum {

	public static byte computeChecksum(byte[] data) {
		int sum = 0;
		for (int i = 0; i < data.length && i < 19; i++) {
			sum += data[i] & 0xFF;
		}
		return (byte) sum;
	}
}
