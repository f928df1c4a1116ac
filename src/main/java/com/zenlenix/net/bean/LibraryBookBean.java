/*
 * Empty class with no fields or methods, implementing no interfaces.
 */
package com.zenlenix.net.bean;

public class LibraryBookBean {
}
