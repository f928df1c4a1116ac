/*
 * Event record of action type, name, type and an int target.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;

public class ExerciseEvent extends BaseFocusBean implements Serializable {
    public String actionType;
    public String name;
    public int target;
    public String type;
}
