/*
 * Groups handwriting entries, each two strings and a timestamp, under one component id, for
 * sending inside a ReqScore body.
 */
package com.dalrivan.basewrite.request;

import java.util.List;

public class HandWritingUpload {
    public int componentsId;
    public List<HandWrite> handWritingVoList;

    public static class HandWrite{
        public String handwriting;
        public String handwritingC;
        public Long timestamp;
    }
}
