// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminDigitalDownloadSearchResult: the AdminDigitalDownload
 * records that a read returned.
 */
public class AdminDigitalDownloadSearchResult {

    private AdminDigitalDownload[] digDownloads;

    /**
     * @param digDownloads
     *            the records read, never null
     */
    public AdminDigitalDownloadSearchResult(AdminDigitalDownload[] digDownloads) {
        this.digDownloads = digDownloads;
    }

    /**
     * @return the digDownloads
     */
    public AdminDigitalDownload[] getDigDownloads() {
        return digDownloads;
    }
}
