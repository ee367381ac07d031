/*
 * Holds the four byte-array parts of one command frame (header, payload, checksum and trailer) as
 * plain mutable fields. The setters keep the caller's array references, so later changes to those
 * arrays show through.
 */
package com.zalriro.blelibrary.data;

public class CommandFrame {
    private byte[] header;
    private byte[] payload;
    private byte[] checksum;
    private byte[] trailer;

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getHeader() {
        return header;
    }

    public void setChecksum(byte[] checksum) {
        this.checksum = checksum;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setTrailer(byte[] trailer) {
        this.trailer = trailer;
    }

    public byte[] getChecksum() {
        return checksum;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }
}
