/*
 * Version update info holding a title, description, version, download URL, type, status, two
 * forced-update strings, and creation and modification times.
 */
package com.zenlenix.net.response;

public class VersionUpdateResponse {


    public int id;
    public String title;
    public String description;
    public String version;
    public String downloadUrl;
    public String type;
    public String forcedUpdate;
    public String status;
    public String forced;
    public long createTime;
    public long modifyTime;


}
