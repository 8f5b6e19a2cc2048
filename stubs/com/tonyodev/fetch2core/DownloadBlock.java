// Replacement for the Fetch2 download library (not served), with what DownloadUtil calls:
// a piece of a download fetched on its own connection.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
