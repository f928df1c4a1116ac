/*
 * Root of an editor page: background, version, components typed by T, and events.
 */
package com.zenlenix.net.bean.study.editor;

import com.zenlenix.net.bean.study.BackgroundBean;

import java.util.List;

public class EditorBean<T> {
    public BackgroundBean background;
    public long version;
    public List<ComponentBean<T>> components;
    public List<EventBean> events;
}
