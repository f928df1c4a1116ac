/*
 * Describes one exercise component: its position and size in Style, its media in Props, plus lists
 * of animations and ExerciseEvent entries. Style, Props and Animation are non-static inner
 * classes, so each instance keeps a reference to an enclosing ExerciseComponent.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;
import java.util.List;

public class ExerciseComponent implements Serializable {
    public List<Animation> animations;
    public List<ExerciseEvent> events;
    public int uuid;
    public String type;
    public Style styles;
    public Props props;
    public class Style implements Serializable{
        public int left;
        public int top;
        public int rotate;
        public int width;
        public int height;
    }
    public class Props implements Serializable{
        public int uuid;
        public String type;
        public float duration;
        public String src;
    }
    public class Animation implements Serializable{
        public int duration;
        public int delay;
        public String name;
        public String displayName;
        public int iterationCount;

    }
}
