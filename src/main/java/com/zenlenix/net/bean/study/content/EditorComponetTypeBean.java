/*
 * Editor component type entry holding string id and name.
 */
package com.zenlenix.net.bean.study.content;

public class EditorComponetTypeBean {
    public String id;
    public String name;
}
