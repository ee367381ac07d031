/*
 * Collects one received message: a header and a checksum set directly, plus payload chunks
 * appended in arrival order.
 */
package com.zalriro.blelibrary.data;

import java.util.ArrayList;
import java.util.List;

public class ReceivedData {
    private byte[] header;
    private byte[] checksum;
    private List<byte[]> payloads = new ArrayList<>();

    public void setHeader(byte[] header) {
        this.header = header;
    }

    public byte[] getHeader() {
        return header;
    }

    /**
     * Returns the live list, so changes made by the caller alter this object.
     */
    public List<byte[]> getPayloads() {
        return payloads;
    }

    public void addPayload(byte[] payload) {
        payloads.add(payload);
    }

    public void setChecksum(byte[] checksum) {
        this.checksum = checksum;
    }
}
