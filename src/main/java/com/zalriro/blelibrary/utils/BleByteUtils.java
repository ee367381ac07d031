package com.zalriro.blelibrary.utils;

import java.math.BigDecimal;

/**
 * Byte helpers for the sensor's frames. Multi-byte values are sent high byte first; bit 0 of
 * toBits is the most significant bit.
 */
public class BleByteUtils {

	private static final byte COMMAND_HEADER = (byte) 0xA8;

	/** The low 16 bits of value, high byte first. */
	public static byte[] toBytes(int value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	/** Two hex digits per byte, no separator. */
	public static String toHexString(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}

	/** Signed 16-bit value, high byte first. */
	public static int toInt(byte high, byte low) {
		return (short) (((high & 0xFF) << 8) | (low & 0xFF));
	}

	/** Unsigned 16-bit value, high byte first. */
	public static int toUnsignedInt(byte high, byte low) {
		return ((high & 0xFF) << 8) | (low & 0xFF);
	}

	/** 32-bit value, high byte first. */
	public static int toInt(byte b0, byte b1, byte b2, byte b3) {
		return ((b0 & 0xFF) << 24) | ((b1 & 0xFF) << 16) | ((b2 & 0xFF) << 8) | (b3 & 0xFF);
	}

	/** The eight bits of b as 0 or 1, most significant first. */
	public static byte[] toBits(byte b) {
		byte[] bits = new byte[8];
		for (int i = 0; i < 8; i++) {
			bits[i] = (byte) ((b >> (7 - i)) & 1);
		}
		return bits;
	}

	/** value rounded half up to scale decimals. */
	public static BigDecimal round(float value, int scale) {
		return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	/** A 20-byte command frame: header, command, zero padding, checksum. */
	public static byte[] buildCommand(byte command) {
		return buildCommandWithParam(command, (byte) 0);
	}

	/** A 20-byte command frame: header, command, one parameter, zero padding, checksum. */
	public static byte[] buildCommandWithParam(byte command, byte param) {
		byte[] frame = new byte[20];
		frame[0] = COMMAND_HEADER;
		frame[1] = command;
		frame[2] = param;
		frame[19] = BleChecksum.computeChecksum(frame);
		return frame;
	}

	/** A PIN of up to four decimal digits as the four hex digits of its 16-bit value. */
	public static String encodePassword(int password) {
		return String.format("%04x", password & 0xFFFF);
	}
}
