/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.zenlenix.net.bean.study;

public class Study {
}
