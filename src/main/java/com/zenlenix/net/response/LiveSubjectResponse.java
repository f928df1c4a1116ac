/*
 * Subject entry holding an image, a style string and an int sort value.
 */
package com.zenlenix.net.response;

public class LiveSubjectResponse {

    public String subject;
    public String image;
    public int sort;
    public String style;

}
