package com.welbetix.public_library.mvp.data.bean;

/**
 * Result of the version check; force_upgrade is a flag string.
 */
public class VersionModel {
    private String latest_version;
    private String description;
    private String force_upgrade;
    private String download_url;

    public String getLatest_version() {
        return latest_version;
    }

    public String getDescription() {
        return description;
    }

    public String getForce_upgrade() {
        return force_upgrade;
    }

    /** Where the server serves the package of latest_version. */
    public String getDownload_url() {
        return download_url;
    }
}
