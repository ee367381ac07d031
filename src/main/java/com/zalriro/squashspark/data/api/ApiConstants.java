package com.zalriro.squashspark.data.api;

public class ApiConstants {
    public static final String SQUASH_BASE_HOST = "https://api.sportapp.example/";
    public static final String BASE_URL = SQUASH_BASE_HOST;
    public static final String API_POST_IMG = "fileImg";
    public static final String PHOHE_TYPE = "1";
    /**
     * TypeCallback reads this field, and only the value 0 counts as success.
     */
    public static final String RESPONSE_ROOT = "ret";
    public static final int RESPONSE_OK = 0;
}
