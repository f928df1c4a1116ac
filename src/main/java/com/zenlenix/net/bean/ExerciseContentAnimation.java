package com.zenlenix.net.bean;

import java.io.Serializable;

/**
 * Describe:组件动画
 */
public class ExerciseContentAnimation implements Serializable {
}
