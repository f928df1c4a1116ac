/*
 * Plan stage response holding the stage number and name, plus a list of weeks with a description,
 * id and image each.
 */
package com.zenlenix.net.response;

import java.util.List;

public class PlanWeekResponse {

    public int stage;
    public String stageName;
    public List<Week> weekList;

    public static class Week {
        public int week;
        public String weekDescription;
        public int id;
        public String image;
    }
}
