/*
 * Collects form fields and files in insertion order and turns them into a body only when execute
 * calls buildRequest. With no file key it builds a url-encoded form; otherwise it builds a
 * multipart form with the same fields first and then each file. Repeated calls to params or
 * addFileParams merge into what is already held.
 */
package com.zalriro.okhttp.request;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of form fields; with files added it goes as multipart/form-data, each file under its
 * field name.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /**
     * putAll overwrites any earlier field with the same name.
     */
    public PostRequest params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    /**
     * Files under a repeated key are appended, not replaced. Even an empty list creates the key,
     * which alone switches the body to multipart.
     */
    public PostRequest addFileParams(String key, List<File> files) {
        if (!fileParams.containsKey(key)) {
            fileParams.put(key, new ArrayList<File>());
        }
        fileParams.get(key).addAll(files);
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        RequestBody body;
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Fields whose value is null are left out of the body, here and in the multipart
                // branch.
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    // Each file is sent as application/octet-stream under the field key, with its
                    // own name as the filename. Two files under one key give two parts with the
                    // same field name.
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            body = multipart.build();
        }
        return builder.post(body).build();
    }
}
