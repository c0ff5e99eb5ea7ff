/*
 * Gathers params and files, and build then makes an anonymous Request whose body is sent with PUT.
 * The body is a url-encoded form when no file was added, and otherwise a multipart form holding
 * the params first and then each file in the order added. The body is created by the trailing
 * build call, so it reflects the params and files at the time build runs. The request is not
 * encrypted and has id 0.
 */
package com.gd.mall.http.request;

import com.gd.mall.http.call.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds a PUT request with a form body: url-encoded parameters, or a multipart form once a file
 * is added.
 */
public class FormRequestBuilder extends RequestBuilder<FormRequestBuilder> {

    private final List<FileInput> files = new ArrayList<>();

    /**
     * Merges into the existing map instead of replacing it; a null map is ignored, and a repeated
     * key takes the new value.
     */
    public FormRequestBuilder params(Map<String, String> params) {
        if (params != null) {
            if (this.params == null) {
                this.params = new LinkedHashMap<>();
            }
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * Adds a file part: key is the form field, filename the name sent for the file.
     */
    public FormRequestBuilder addFile(String key, String filename, File file) {
        files.add(new FileInput(key, filename, file));
        return this;
    }

    public Request build() {
        final Map<String, String> formParams = params;
        // The list is copied so that files added after build do not change this request.
        final List<FileInput> formFiles = new ArrayList<>(files);
        return new Request(url, tag, headers, timeout, false, 0) {
            @Override
            protected okhttp3.Request buildRequest(okhttp3.Request.Builder builder) {
                return builder.put(createBody(formParams, formFiles)).build();
            }
        }.build();
    }

    private static RequestBody createBody(Map<String, String> params, List<FileInput> files) {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // A null value is sent as an empty string, both here and in the multipart
                    // branch.
                    form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        for (FileInput input : files) {
            // The type is guessed from the file name's extension; for example, photo.png gives
            // image/png, and an unknown extension falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(input.filename);
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(input.key, input.filename, RequestBody.create(mediaType, input.file));
        }
        return multipart.build();
    }

    private static class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
