// Replacement for the Fetch2 download library (not served), with what DownloadUtil calls:
// a request: the url and the file it is saved to.
package com.tonyodev.fetch2;

public class Request {
    private final String url;
    private final String file;
    private Priority priority;
    private NetworkType networkType;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    /** As Parcelable.describeContents: no special contents. */
    public int describeContents() {
        return 0;
    }
}
