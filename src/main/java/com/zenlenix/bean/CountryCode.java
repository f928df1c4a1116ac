/*
 * Plain holder pairing a country's name with its code.
 */
package com.zenlenix.bean;

public class CountryCode {
    public String name;
    public String code;
}
