/*
 * Describes one exercise: identifying strings, question and teacher-guide text held next to
 * structured Question trees of the same two, answers and a countdown. Each Question holds
 * Components with Style, Props and Animation, all non-static inner classes tied to an enclosing
 * ExerciseContent.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;
import java.util.List;

public class ExerciseContent implements Serializable {
    public int id;
    public String code;
    public String type;
    public String picture;
    public String question;
    public String subTitle;
    public String teacherGuide;
    public String status;
    public Question questionObj;
    public Question teacherGuideObj;

    public String isHasTeacherGuide; //  是否有教师指导
    /**
     * Both flag fields are strings, not booleans, so checks must compare text with equals.
     */
    public String isOpenMode;//是否是自由问答模式 1 是 2 否

    public int countDown;

    public String content;
    public String audio;
    public List<ExerciseContentAnswer> answerList;

    public class Question implements Serializable {
        public List<Components> components;
        public List<ExerciseContentEvent> events;
    }
    public class Components implements Serializable {
        public String id;
        public String type;
        public Style styles;
        public Props props;
        public List<Animation> animations;
        /**
         * Components.events uses the Animation element type, while Question.events holds
         * ExerciseContentEvent.
         */
        public List<Animation> events;
    }

    public class Style implements Serializable {
        public int left;
        public int top;
        public int rotate;
        public int width;
        public int height;
    }
    public class Props implements Serializable {
        /**
         * uuid is a String here, unlike the int uuid of ExerciseComponent.Props.
         */
        public String uuid;
        public String type;
        public float duration;
        public String src;
        public String optionType;
    }
    public class Animation implements Serializable {
        public String id;
        public int duration;
        public int delay;
        public String name;
        public String displayName;
        public int iterationCount;

    }
}
