/*
 * Describes one editor component: its id, type and name, its position styles, its props, its
 * animations, an action and a group. The option type T is passed on to PropsBean.
 */
package com.zenlenix.net.bean.study.editor;

import java.util.List;

/**
 * 组件信息
 *
 * @param <T> 选项类型
 */
public class ComponentBean<T> {
    public long id;
    public String type;                     // 组件内容类型
    public String name;                     // 组件名称

    public StyleBean styles;                // 样式
    public PropsBean<T> props;

    public List<AnimationBean> animations;

    public String actionType;
    public String actionData;               // actionType=start/hide...等类型对应的actionData
    public String group;                    // fixed/audio/image

    private Boolean hidden;

    /**
     * A hidden flag that was never set reads as visible.
     */
    public boolean isHidden() {return hidden == null ? false : hidden;}

    public void setHidden(Boolean hidden) {this.hidden = hidden;}


}
