/*
 * Content type entry holding id, name and editorType as strings.
 */
package com.zenlenix.net.bean.study.content;

public class ContentTypeBean {
    public String id;
    public String name;
    public String editorType;
}
