// Replacement for the Fetch2 download library (not served), with what DownloadUtil calls:
// why a request failed.
package com.tonyodev.fetch2;

public class Error {
    private final Throwable throwable;

    Error(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
