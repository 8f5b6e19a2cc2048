// Replacement for the Fetch2 download library (not served), with what DownloadUtil calls:
// its configuration: how many downloads run at once and the downloader they go through.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    final Context context;
    final int concurrentLimit;
    final com.tonyodev.fetch2okhttp.a_2 downloader;

    private FetchConfiguration(Builder builder) {
        context = builder.context;
        concurrentLimit = builder.concurrentLimit;
        downloader = builder.downloader;
    }

    public static class Builder {
        private final Context context;
        private int concurrentLimit = 1;
        private com.tonyodev.fetch2okhttp.a_2 downloader;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** How many downloads run at once. */
        public Builder a(int concurrentLimit) {
            this.concurrentLimit = concurrentLimit;
            return this;
        }

        public Builder a(com.tonyodev.fetch2okhttp.a_2 downloader) {
            this.downloader = downloader;
            return this;
        }

        public FetchConfiguration a() {
            return new FetchConfiguration(this);
        }
    }
}
