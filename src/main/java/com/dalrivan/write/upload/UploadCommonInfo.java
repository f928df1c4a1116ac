/*
 * Public-field holder for four integer ids, an isPublish string and a text.
 */
package com.dalrivan.write.upload;

public class UploadCommonInfo {

    public int babyId;
    public int courseProductId;
    public int customerId;
    public int sectionId;
    public String isPublish;
    public String text;
}
