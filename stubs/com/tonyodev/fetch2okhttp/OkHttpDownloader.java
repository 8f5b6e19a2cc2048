// Replacement for the Fetch2 download library (not served), with what DownloadUtil calls:
// the downloader that requests go through, on the OkHttp client it is given.
package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2.Request;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpDownloader {
    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    public Response execute(Request request) throws IOException {
        return client.newCall(new okhttp3.Request.Builder().url(request.getUrl()).build()).execute();
    }
}
