/*
 * Colouring component data that carries only a source string.
 */
package com.zenlenix.net.bean.study.editor;

/**
 * 涂色组件
 */
public class ClouringMapBean {
    public String src;
}
