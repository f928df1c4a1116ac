/*
 * Response pairing a name with a list of ExerciseLevelBean entries.
 */
package com.zenlenix.net.response;

import com.zenlenix.net.bean.ExerciseLevelBean;

import java.util.List;

public class ExerciseLevelResponse {
    public String name;
    public List<ExerciseLevelBean> list;
}
