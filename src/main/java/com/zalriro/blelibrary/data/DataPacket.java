/*
 * Wraps one byte array; the setter keeps the reference itself.
 */
package com.zalriro.blelibrary.data;

public class DataPacket {
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
