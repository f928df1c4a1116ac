/*
 * Copies baby data from BabyInfoRes responses into Baby rows and reads them back through the baby
 * DAO. Both save and saveList wipe the table before writing, so after either call only the given
 * babies remain. updateBabyInfo instead edits an existing row in place.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.Baby;
import com.zenlenix.db.DbManager;
import com.zenlenix.db.dao.BabyDao;
import com.zenlenix.net.bean.BabyInfoRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BabyDbModel {
    public static Baby getBaby(int id) {
        return getDao().load(id);
    }

    public static Baby getBaby() {
        return getDao().load();
    }

    public static Baby save(@NotNull BabyInfoRes babyRes) {
        // Clearing first leaves exactly one baby stored after this call.
        clear();
        return saveBaby(babyRes);
    }

    private static Baby saveBaby(BabyInfoRes babyRes) {
        Baby baby = new Baby();
        baby.id = babyRes.babyId;
        baby.dateCreated = babyRes.dateCreated;
        baby.familyId = babyRes.familyId;
        baby.gender = babyRes.gender;
        baby.headimg = babyRes.headimg;
        baby.age = babyRes.age;
        baby.birthday = babyRes.birthday;
        baby.isExchangeCourseProduct = babyRes.isExchangeCourseProduct;
        baby.isSelect = babyRes.isSelect;
        baby.name = babyRes.name;
        baby.save();
        return baby;
    }

    public static void saveList(List<BabyInfoRes> babyResList) {
        // An empty list leaves the table empty, since clearing happens before the loop.
        clear();
        for (BabyInfoRes res : babyResList) {
            saveBaby(res);
        }
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static BabyDao getDao() {
        return DbManager.getInstance().getDataBase().babyDao();
    }

    public static void updateBabyInfo(BabyInfoRes res) {
        Baby baby = getBaby(res.babyId);
        // An unknown babyId is ignored, not inserted. A found row keeps its id while all its other
        // fields are overwritten from the response.
        if (baby == null) return;
        baby.dateCreated = res.dateCreated;
        baby.familyId = res.familyId;
        baby.gender = res.gender;
        baby.headimg = res.headimg;
        baby.age = res.age;
        baby.birthday = res.birthday;
        baby.isExchangeCourseProduct = res.isExchangeCourseProduct;
        baby.isSelect = res.isSelect;
        baby.name = res.name;
        baby.save();
    }
}
