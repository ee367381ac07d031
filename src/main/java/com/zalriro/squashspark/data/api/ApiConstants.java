package com.zalriro.squashspark.data.api;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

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

    /**
     * The Java system property squash.server (e.g. http://127.0.0.1:8080), read on each call,
     * replaces every server host the code names: given "https://api.sportapp.example/" it returns
     * "http://127.0.0.1:8080/". Without the property the given host stays.
     */
    public static String host(String givenHost) {
        String server = System.getProperty("squash.server");
        return server == null || server.isEmpty() ? givenHost : server.replaceAll("/+$", "") + "/";
    }

    /**
     * The Qiniu upload configuration: uploads go to squash.server when it is set, else to Qiniu's
     * own zones.
     */
    public static Configuration.Builder uploadConfig() {
        String server = System.getProperty("squash.server");
        Configuration.Builder builder = new Configuration.Builder();
        if (server == null || server.isEmpty()) {
            return builder;
        }
        String domain = server.replaceFirst("^https?://", "").replaceAll("/+$", "");
        return builder.zone(new FixedZone(new String[]{domain})).useHttps(server.startsWith("https://"));
    }
}
