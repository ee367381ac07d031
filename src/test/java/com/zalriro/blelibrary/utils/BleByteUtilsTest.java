/*
 * Checks the byte helpers that build and read 20-byte command frames: the frame layout and its
 * checksum, high-byte-first words, and bit lists.
 */
package com.zalriro.blelibrary.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BleByteUtilsTest {

    @Test
    public void commandFrameIsHeaderCommandParamAndChecksum() {
        byte[] frame = BleByteUtils.buildCommandWithParam((byte) 0x24, (byte) 0x02);

        byte[] expected = new byte[20];
        expected[0] = (byte) 0xA8;
        expected[1] = 0x24;
        expected[2] = 0x02;
        expected[19] = (byte) 0xCE; // 0xA8 + 0x24 + 0x02
        assertArrayEquals(expected, frame);
    }

    @Test
    public void checksumKeepsTheLowByteOfTheSumAndSkipsByte19() {
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xA8;
        frame[1] = (byte) 0x80;
        frame[19] = 0x55;
        // 0xA8 + 0x80 = 0x128, kept to its low byte 0x28; the 0x55 in byte 19 is not added.
        assertEquals((byte) 0x28, BleChecksum.computeChecksum(frame));
    }

    @Test
    public void wordsAreHighByteFirstAndSigned() {
        // 0xFFFE read signed is -2 and unsigned is 65534; 0x82 is 10000010, listed highest bit
        // first.
        assertEquals(-2, BleByteUtils.toInt((byte) 0xFF, (byte) 0xFE));
        assertEquals(65534, BleByteUtils.toUnsignedInt((byte) 0xFF, (byte) 0xFE));
        byte[] day = BleByteUtils.toBytes(20000);
        assertEquals(20000, BleByteUtils.toInt(day[0], day[1]));
        assertArrayEquals(new byte[] {1, 0, 0, 0, 0, 0, 1, 0}, BleByteUtils.toBits((byte) 0x82));
    }
}
