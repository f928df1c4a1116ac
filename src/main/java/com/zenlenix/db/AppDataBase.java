/*
 * Declares the app's Room database: the annotation fixes the set of tables and the schema version,
 * and Room generates a subclass at compile time that implements each abstract method to return one
 * DAO. Entities reach it indirectly, because BaseTable.getDao fetches this database from DbManager
 * and picks an accessor by DAO class, so every accessor here needs a matching branch there.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.zenlenix.db.dao.AchievementDao;
import com.zenlenix.db.dao.BabyDao;
import com.zenlenix.db.dao.CommonDataDao;
import com.zenlenix.db.dao.CourseDao;
import com.zenlenix.db.dao.DeviceDao;
import com.zenlenix.db.dao.DictateDao;
import com.zenlenix.db.dao.DotStrokeDao;
import com.zenlenix.db.dao.LessonDao;
import com.zenlenix.db.dao.LevelDao;
import com.zenlenix.db.dao.MusicDao;
import com.zenlenix.db.dao.SectionDao;
import com.zenlenix.db.dao.UserDao;
import com.zenlenix.db.dao.VersionUpdateDao;
import com.zenlenix.db.study.dao.AnimationDao;
import com.zenlenix.db.study.dao.AudioDao;
import com.zenlenix.db.study.dao.BackgroundDao;
import com.zenlenix.db.study.dao.ComponentDao;
import com.zenlenix.db.study.dao.ContentDao;
import com.zenlenix.db.study.dao.ContentOptionDao;
import com.zenlenix.db.study.dao.ContentUserDao;
import com.zenlenix.db.study.dao.ConversationDao;
import com.zenlenix.db.study.dao.EditorDao;
import com.zenlenix.db.study.dao.EventDao;
import com.zenlenix.db.study.dao.GuideDao;
import com.zenlenix.db.study.dao.KnowledgeDao;
import com.zenlenix.db.study.dao.MixDao;
import com.zenlenix.db.study.dao.PictureVoiceDao;
import com.zenlenix.db.study.dao.PictureWordDao;
import com.zenlenix.db.study.dao.PropDao;
import com.zenlenix.db.study.dao.PropOptionDao;
import com.zenlenix.db.study.dao.ReadingComprehensionDao;
import com.zenlenix.db.study.dao.SentenceBlankDao;
import com.zenlenix.db.study.dao.SentenceDao;
import com.zenlenix.db.study.dao.SentenceReadingDao;
import com.zenlenix.db.study.dao.StyleDao;
import com.zenlenix.db.study.dao.TextSplitDao;
import com.zenlenix.db.study.dao.VideoDao;
import com.zenlenix.db.study.dao.VoicePictureDao;
import com.zenlenix.db.study.dao.VoiceWordDao;
import com.zenlenix.db.study.dao.WordBlankDao;
import com.zenlenix.db.study.dao.WordDao;
import com.zenlenix.db.study.dao.WordReadingDao;
import com.zenlenix.db.study.entity.AnimationEntity;
import com.zenlenix.db.study.entity.AudioEntity;
import com.zenlenix.db.study.entity.BackgroundEntity;
import com.zenlenix.db.study.entity.ComponentEntity;
import com.zenlenix.db.study.entity.ContentEntity;
import com.zenlenix.db.study.entity.ContentOptionEntity;
import com.zenlenix.db.study.entity.ContentUserEntity;
import com.zenlenix.db.study.entity.ConversationEntity;
import com.zenlenix.db.study.entity.EditorEntity;
import com.zenlenix.db.study.entity.EventEntity;
import com.zenlenix.db.study.entity.GuideEntity;
import com.zenlenix.db.study.entity.KnowledgeEntity;
import com.zenlenix.db.study.entity.MixEntity;
import com.zenlenix.db.study.entity.PictureVoiceEntity;
import com.zenlenix.db.study.entity.PictureWordEntity;
import com.zenlenix.db.study.entity.PropEntity;
import com.zenlenix.db.study.entity.PropOptionEntity;
import com.zenlenix.db.study.entity.ReadingComprehensionEntity;
import com.zenlenix.db.study.entity.SentenceBlankEntity;
import com.zenlenix.db.study.entity.SentenceEntity;
import com.zenlenix.db.study.entity.SentenceReadingEntity;
import com.zenlenix.db.study.entity.StyleEntity;
import com.zenlenix.db.study.entity.TextSplitEntity;
import com.zenlenix.db.study.entity.VideoEntity;
import com.zenlenix.db.study.entity.VoicePictureEntity;
import com.zenlenix.db.study.entity.VoiceWordEntity;
import com.zenlenix.db.study.entity.WordBlankEntity;
import com.zenlenix.db.study.entity.WordEntity;
import com.zenlenix.db.study.entity.WordReadingEntity;

/**
 * Every listed class must be a Room entity and becomes one table. Room records the version in the
 * database file, so any change to a listed entity's columns, or to the list itself, needs version
 * raised above 12; otherwise opening an existing database fails its integrity check. With
 * exportSchema false no schema JSON is written at build time, so there is no saved record of
 * earlier versions to test migrations against.
 */
@Database(entities = {User.class,
        Baby.class,
        VersionUpdate.class,
        CommonData.class,
        Section.class,
        Lesson.class,
        Course.class,
        Level.class,
        Music.class,
        ContentEntity.class,
        KnowledgeEntity.class,
        BackgroundEntity.class,
        EventEntity.class,
        ComponentEntity.class,
        StyleEntity.class,
        AnimationEntity.class,
        PropEntity.class,
        PropOptionEntity.class,
        EditorEntity.class,
        VideoEntity.class,
        AudioEntity.class,
        MixEntity.class,
        WordEntity.class,
        SentenceEntity.class,
        PictureVoiceEntity.class,
        ContentOptionEntity.class,
        WordBlankEntity.class,
        TextSplitEntity.class,
        SentenceBlankEntity.class,
        VoicePictureEntity.class,
        ConversationEntity.class,
        ContentUserEntity.class,
        WordReadingEntity.class,
        SentenceReadingEntity.class,
        VoiceWordEntity.class,
        ReadingComprehensionEntity.class,
        PictureWordEntity.class,
        GuideEntity.class,
        Achievement.class,
        Dictate.class,
        Device.class,
        DotStroke.class},
        version = 12,
        exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    // Room supplies the bodies of these accessors. Adding one for a new entity also means listing
    // that entity in the annotation above and adding a branch for its DAO in BaseTable.getDao.
    public abstract UserDao userDao();

    public abstract BabyDao babyDao();

    // Named versionDao rather than after VersionUpdate, so BaseTable maps VersionUpdateDao.class
    // to it by an explicit branch, not by any naming pattern.
    public abstract VersionUpdateDao versionDao();

    public abstract CommonDataDao commonDataDao();

    public abstract SectionDao sectionDao();

    public abstract LessonDao lessonDao();

    public abstract CourseDao courseDao();

    public abstract LevelDao levelDao();

    public abstract MusicDao musicDao();

    // From here through guideDao, the accessors return DAOs from the com.zenlenix.db.study.dao
    // package, alongside the study entity classes listed in the annotation.
    public abstract ContentDao contentDao();

    public abstract KnowledgeDao knowledgeDao();

    public abstract BackgroundDao backgroundDao();

    public abstract EventDao eventDao();

    public abstract ComponentDao componentDao();

    public abstract StyleDao styleDao();

    public abstract AnimationDao animationDao();

    public abstract PropDao propDao();

    public abstract PropOptionDao propOptionDao();

    public abstract EditorDao editorDao();

    public abstract VideoDao videoDao();

    public abstract AudioDao audioDao();

    public abstract MixDao mixDao();

    public abstract WordDao wordDao();

    public abstract SentenceDao sentenceDao();

    public abstract PictureVoiceDao pictureVoiceDao();

    public abstract ContentOptionDao contentOptionDao();

    public abstract WordBlankDao wordBlankDao();

    public abstract TextSplitDao textSplitDao();

    public abstract SentenceBlankDao sentenceBlankDao();

    public abstract VoicePictureDao voicePictureDao();

    public abstract ConversationDao conversationDao();

    public abstract ContentUserDao contentUserDao();

    public abstract WordReadingDao wordReadingDao();

    public abstract SentenceReadingDao sentenceReadingDao();

    public abstract VoiceWordDao voiceWordDao();

    public abstract ReadingComprehensionDao readingComprehensionDao();

    public abstract PictureWordDao pictureWordDao();

    public abstract GuideDao guideDao();

    // Returns the DAO that Achievement.save uses, first to load by id and then to update or
    // insert.
    public abstract AchievementDao achievementDao();

    public abstract DictateDao dictateDao();

    public abstract DeviceDao deviceDao();

    // Last accessor, mirrored by the last branch before BaseTable.getDao throws; keep the two in
    // step when adding DAOs.
    public abstract DotStrokeDao dotStrokeDao();

}
