/*
 * Collects string parameters and file paths for one request and turns them into an OkHttp body.
 * With no files the body is a URL-encoded form; otherwise it is a multipart form. In the multipart
 * form, each parameter is a plain part and each file is a part named by the current time. A tagged
 * multipart body is wrapped in ProgressRequestBody. The static factories prefill the stored Token
 * and the data or pager parameter strings. Although the map is named headers, its entries go into
 * the body, not into HTTP headers.
 */
package com.syneren.lib.common.data;

import android.util.Log;

import com.syneren.lib.common.data.http.progress.ProgressRequestBody;
import com.syneren.lib.log.SharedPrefs;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 统一发起请求时的参数管理
 * add key-value visit form
 * add key-file upload file
 * create RequestBody
 */

public class RequestBuilder {

    /**
     * Adding the same key twice keeps the last value; HashMap iteration means the body fields do
     * not keep insertion order.
     */
    private final HashMap<String, String> headers = new HashMap<>();
    /**
     * If this list has any entry, buildBody builds multipart instead of a form.
     */
    private final List<FilePart> fileParts = new ArrayList<>();

    /**
     * Null unless the builder was made by withTag; it only affects multipart bodies.
     */
    private final String tag;

    private RequestBuilder(String tag) {
        this.tag = tag;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public RequestBuilder addParam(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RequestBuilder addFile(String key, String filePath) {
        fileParts.add(new FilePart(key, filePath));
        return this;
    }

    public static RequestBuilder create() {
        return new RequestBuilder(null);
    }

    public static RequestBuilder withTag(String tag) {
        return new RequestBuilder(tag);
    }

    public static RequestBuilder withParam(String key, String value) {
        return create().addParam(key, value);
    }

    /**
     * 构建查询他数据请求
     *
     * @param dataParamString 数据参数
     */
    public static RequestBuilder forData(String dataParamString) {
        // Reads the saved Token when the builder is made, not when the request is sent.
        return RequestBuilder.create()
                .addParam("Token", SharedPrefs.getString("Token"))
                .addParam("DataParamString", dataParamString);
    }

    /**
     * 构建分页查询数据请求
     *
     * @param dataParamString 数据参数
     * @param pagerParamString 分页数据参数
     */
    public static RequestBuilder forDataAndPager(String dataParamString, String pagerParamString) {
        return RequestBuilder.create()
                .addParam("Token", SharedPrefs.getString("Token"))
                .addParam("DataParamString", dataParamString)
                .addParam("PagerParamString", pagerParamString);
    }

    public String getParam(String key) {
        return headers.get(key);
    }

    public RequestBody buildBody() {
        if (fileParts.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // Null keys or values are skipped, so a missing Token leaves that field out
                // instead of sending it empty.
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                form.add(e.getKey(), e.getValue());
                Log.e("request params", e.getKey());
            }
            return form
                    .build();

        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                // Text parts are built with a null media type, so they carry no Content-Type
                // header.
                builder.addPart(
                        Headers.of("Content-Disposition",
                                "form-data; name=\"" + e.getKey() + "\""),
                        RequestBody.create(null, e.getValue())
                );
            }
            for (FilePart p : fileParts) {
                File file = p.file;
                // The File is read when OkHttp writes the body, so a missing file fails then and
                // not here.
                RequestBody body = RequestBody.create(MediaType.parse(getContentType(file.getPath())), file);
                // The part name and the filename are both the current time in milliseconds; the
                // FilePart key is not used.
                String name = "" + System.currentTimeMillis();
                builder.addFormDataPart(name, name, body);
            }
            RequestBody body = builder
                    .build();
            // Only multipart bodies get the progress wrapper; a tagged form body is returned as
            // is.
            if (tag != null) {
                body = new ProgressRequestBody(body, tag);
            }
            return body;
        }
    }

    /**
     * Looks up the MIME type by file name, e.g. "/sdcard/a b.pdf" is encoded to
     * "%2Fsdcard%2Fa+b.pdf", which still ends in .pdf; unknown or missing extensions give
     * application/octet-stream.
     */
    public static String getContentType(String filePath) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = null;
        try {
            contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(filePath, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return contentType == null ? "application/octet-stream" : contentType;
    }

    public List<FilePart> getFileParts() {
        return fileParts;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Holds the form key, the raw path and a File for that path; buildBody uses only the File.
     */
    public static class FilePart {

        private String name;
        private File file;
        private String value;

        public FilePart(String name, String value) {
            this.name = name;
            this.value = value;
            // Creates the File object without checking that the path exists.
            this.file = new File(value);
        }

        public String getName() {
            return name;
        }

        public File getFile() {
            return file;
        }

        public String getValue() {
            return value;
        }
    }
}
