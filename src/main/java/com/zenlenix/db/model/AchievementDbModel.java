/*
 * Reads and writes Achievement rows keyed by an integer type through the achievement DAO of the
 * shared database.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.Achievement;
import com.zenlenix.db.DbManager;
import com.zenlenix.db.dao.AchievementDao;
import com.miroto.xlog.Logger;

public class AchievementDbModel {

    public static void save() {

    }

    public static Achievement getAchievementByType(int type) {
        // The type is used as the lookup key, and the loaded value is logged before it is
        // returned.
        Achievement achievements = getDao().load(type);
        Logger.e("Achievement");
        Logger.printObject(achievements);
        return achievements;
    }

    public static void insertAchievementByType(int type, String date) {
        Achievement achievement = new Achievement();
        // The type becomes the row id, so each type maps to one record, marked finished with the
        // given date.
        achievement.id = type;
        achievement.finished = true;
        achievement.date = date;
        achievement.save();
    }

    public static AchievementDao getDao() {
        return DbManager.getInstance().getDataBase().achievementDao();
    }
}
