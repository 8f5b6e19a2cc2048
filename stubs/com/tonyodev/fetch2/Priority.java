// Replacement for the Fetch2 download library (not served), with what DownloadUtil calls:
// a request's priority.
package com.tonyodev.fetch2;

public enum Priority {
    HIGH
}
