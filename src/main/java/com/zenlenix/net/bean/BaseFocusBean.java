package com.zenlenix.net.bean;

/**
 * Base of BabyInfoRes and ExerciseEvent; it adds no field.
 */
public class BaseFocusBean {
}
