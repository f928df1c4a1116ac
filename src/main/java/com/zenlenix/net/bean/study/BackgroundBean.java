/*
 * Background description holding an image string and a color string.
 */
package com.zenlenix.net.bean.study;

public class BackgroundBean {
    public String image;
    public String color;
}
