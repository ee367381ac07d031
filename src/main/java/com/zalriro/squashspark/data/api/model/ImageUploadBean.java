package com.zalriro.squashspark.data.api.model;

/**
 * An upload grant from the server: the object key to store the image under and the upload token
 * for it, read from the "key" and "token" fields.
 */
public class ImageUploadBean {
    private String key;
    private String token;

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }
}
