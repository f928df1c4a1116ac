/*
 * Converts AudioResponse items into Music rows tagged with a subject and saves them in one batch
 * insert. It queries them by course ids, lesson name or subject through the music DAO.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.Music;
import com.zenlenix.db.dao.MusicDao;
import com.zenlenix.net.response.AudioResponse;
import com.miroto.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

public class MusicDbModel {

    public static List<Music> getMusicList(int courseId,int courseProductId) {
        return getDao().loadAll(courseId,courseProductId);
    }

    public static List<Music> getMusicList(String lessonName) {
        return getDao().loadAll(lessonName);
    }

    public static List<Music> getMusicListBySubject(String subject) {
        return getDao().loadAllBySubject(subject);
    }

    public static List<Music> save(String subject,List<AudioResponse> audioResList) {
        if(audioResList == null) return null;
        // clearAll runs before the empty check, so an empty list still removes every stored track,
        // including tracks of other subjects, and returns an empty list. Only a null list keeps
        // the existing rows.
        clearAll();
        List<Music> musicList = new ArrayList<>();

        if(audioResList.size() == 0){
            return musicList;
        }
        for(int i=0;i<audioResList.size();i++) {
            AudioResponse audioRes = audioResList.get(i);
            Music music = new Music();
            music.audio = audioRes.audio;
            music.musicId = audioRes.id;
            music.image = audioRes.image;
            music.lessonName = audioRes.lessonName;
            music.levelName = audioRes.levelName;
            music.name = audioRes.name;
            // The subject comes from the caller, not from the response, and is the same for every
            // item in this call.
            music.subject = subject;

            musicList.add(music);
        }
        // All rows go in through one DAO call after the loop has built the list.
        getDao().insert(musicList);

        Logger.e("save end");

        return musicList;
    }

    public static void clear(int courseId,int courseProductId) {
        getDao().deleteAll(courseId,courseProductId);
    }

    public static void clearAll() {
        getDao().deleteAll();
    }

    public static MusicDao getDao() {
        return DbManager.getInstance().getDataBase().musicDao();
    }
}
