/*
 * Maps one row of the user table, keyed by id, with account, profile and validity fields. save
 * works as an upsert: it checks UserDao for a row with the same id, updates that row if found and
 * inserts otherwise, returning 0 in both cases.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.UserDao;

@Entity(tableName = "user")
public class User extends BaseTable {
    @PrimaryKey
    public int id;
    public String token;
    public String name;
    public String mobile;
    public String type;
    public int availableCredit;
    /**
     * Boxed Long fields may be null and map to nullable INTEGER columns in MIGRATION_10_11, while
     * primitive int and long fields map to NOT NULL columns. Keep the entity and the migration in
     * step when adding a field.
     */
    public Long birthday;
    public String customerNo;
    public String province;
    public String wechatName;
    public String wechatAvatar;
    public Long courseValidDate;
    public Long deviceValidDate;
    public int schoolId;
    public String schoolName;
    public String gender;
    public String headimg;
    public String status;
    public long dateCreated;

    @Override
    public long save() {
        final UserDao userDao = getDao(UserDao.class);

        if (userDao.load(id) != null) {
            userDao.update(this);
        } else {
            userDao.insert(this);
        }
        return 0;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", token='" + token + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", type='" + type + '\'' +
                ", availableCredit=" + availableCredit +
                ", birthday=" + birthday +
                ", customerNo='" + customerNo + '\'' +
                ", province='" + province + '\'' +
                ", wechatName='" + wechatName + '\'' +
                ", wechatAvatar='" + wechatAvatar + '\'' +
                ", courseValidDate=" + courseValidDate +
                ", deviceValidDate=" + deviceValidDate +
                ", schoolId=" + schoolId +
                ", schoolName='" + schoolName + '\'' +
                ", gender='" + gender + '\'' +
                ", headimg='" + headimg + '\'' +
                ", status='" + status + '\'' +
                ", dateCreated=" + dateCreated +
                '}';
    }
}
