// Replacement for the Fetch2 download library (not served), with what DownloadUtil calls:
// the state of a download: its file and its progress in percent (-1 while the size is unknown).
package com.tonyodev.fetch2;

public class Download {
    private final String file;
    private final int progress;

    Download(String file, int progress) {
        this.file = file;
        this.progress = progress;
    }

    public String getFile() {
        return file;
    }

    public int getProgress() {
        return progress;
    }
}
