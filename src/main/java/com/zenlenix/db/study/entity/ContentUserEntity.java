/*
 * Room entity for content_user, one speaker in a content row's dialogue, with text, media, avatar,
 * a role type and a sort position; the userName field maps to the username column. getAudioPath,
 * save and isUser work only from this object's fields plus the file system and ContentUserDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.ContentUserDao;

import java.io.File;

/**
 * 内容角色
 */
@Entity(tableName = "content_user")
public class ContentUserEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "content_id")
    public long contentId;

    public String image;

    public String text;

    public String audio;

    public String avatar;

    @ColumnInfo(name = "user_type")
    public String userType; //角色类型

    @ColumnInfo(name = "username")
    public String userName;  //角色名字

    public int sort;//排序

    @ColumnInfo(name = "audio_path")
    public String audioPath;

    /**
     * Returns audioPath when it is non-empty and names an existing file, otherwise audio.
     */
    public String getAudioPath(){
        if(TextUtils.isEmpty(audioPath)){
            return audio;
        }else{
            File file = new File(audioPath);
            if(!file.exists()) {
                return audio;
            }
            return audioPath;
        }
    }

    /**
     * Updates when the DAO's load finds this.id; otherwise inserts and returns insert's result
     * without writing it into id.
     */
    @Override
    public long save() {
        ContentUserDao dao = getDao(ContentUserDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }

    /**
     * True only when userType is exactly "1"; null, "0" or " 1" give false. The result is a boxed
     * Boolean but is never null.
     */
    public Boolean isUser() {
        if (userType == null) {
            return false;
        }
        if (userType.equals("1")) {
            return true;
        } else {
            return false;
        }
    }
}
