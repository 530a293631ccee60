package com.velverio.pscinfra.conn;

/**
 * Class to handle the upload progress to the server to display a progress bar.
 */

public interface ProgressHandler {
    /**
     * Called with the bytes sent so far out of totalSize.
     */
    void handle(long bytesWritten, long totalSize);

    void timeOutHandler();
}
