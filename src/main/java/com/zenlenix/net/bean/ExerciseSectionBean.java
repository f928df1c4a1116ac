/*
 * Serializable type with no fields or methods; instances carry no data.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;

public class ExerciseSectionBean implements Serializable {
}
