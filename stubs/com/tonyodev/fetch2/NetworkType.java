// Replacement for the Fetch2 download library (not served), with what DownloadUtil calls:
// the networks a request may use.
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
