/*
 * Lets entity classes persist themselves: each subclass implements save() and, inside it, calls
 * getDao to fetch its DAO from the AppDataBase that DbManager hands out. getDao maps a DAO
 * interface's Class object to the matching AppDataBase accessor through an ordered if-else chain,
 * so the chain must stay in step with the accessors declared there. Achievement.save shows the
 * intended flow: getDao(AchievementDao.class), then load, then update or insert.
 */
package com.zenlenix.db;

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

/**
 * Holds no state of its own; every DAO lookup goes through the shared database, so subclasses keep
 * only their own column fields.
 */
public abstract class BaseTable {

    /**
     * Each branch tests whether the requested class is that branch's DAO type or a supertype of
     * it, and the first true test wins. A broad type such as Object.class therefore stops at the
     * first branch and yields userDao().
     */
    public <DAO> DAO getDao(Class<DAO> daoClass) {
        // Looked up again on every call rather than cached, so each save() works on whatever
        // database DbManager holds at that moment.
        AppDataBase appDataBase = DbManager.getInstance().getDataBase();
        if (daoClass.isAssignableFrom(UserDao.class)) {
            // The cast to DAO is erased at runtime, so the real check happens at the caller's
            // assignment. That check passes because isAssignableFrom ensures the returned object
            // is an instance of daoClass.
            return (DAO) appDataBase.userDao();
        } else if (daoClass.isAssignableFrom(BabyDao.class)) {
            return (DAO) appDataBase.babyDao();
        } else if (daoClass.isAssignableFrom(CommonDataDao.class)) {
            return (DAO) appDataBase.commonDataDao();
        } else if (daoClass.isAssignableFrom(SectionDao.class)) {
            return (DAO) appDataBase.sectionDao();
        } else if (daoClass.isAssignableFrom(LessonDao.class)) {
            return (DAO) appDataBase.lessonDao();
        } else if (daoClass.isAssignableFrom(CourseDao.class)) {
            return (DAO) appDataBase.courseDao();
        } else if (daoClass.isAssignableFrom(LevelDao.class)) {
            return (DAO) appDataBase.levelDao();
        } else if (daoClass.isAssignableFrom(VersionUpdateDao.class)) {
            // The accessor name differs from the DAO name here, which is why each pairing in this
            // chain is written out by hand.
            return (DAO) appDataBase.versionDao();
        } else if (daoClass.isAssignableFrom(MusicDao.class)) {
            return (DAO) appDataBase.musicDao();
        } else if (daoClass.isAssignableFrom(ContentDao.class)) {
            return (DAO) appDataBase.contentDao();
        } else if (daoClass.isAssignableFrom(KnowledgeDao.class)) {
            return (DAO) appDataBase.knowledgeDao();
        } else if (daoClass.isAssignableFrom(BackgroundDao.class)) {
            return (DAO) appDataBase.backgroundDao();
        } else if (daoClass.isAssignableFrom(EventDao.class)) {
            return (DAO) appDataBase.eventDao();
        } else if (daoClass.isAssignableFrom(ComponentDao.class)) {
            return (DAO) appDataBase.componentDao();
        } else if (daoClass.isAssignableFrom(StyleDao.class)) {
            return (DAO) appDataBase.styleDao();
        } else if (daoClass.isAssignableFrom(AnimationDao.class)) {
            return (DAO) appDataBase.animationDao();
        } else if (daoClass.isAssignableFrom(PropDao.class)) {
            return (DAO) appDataBase.propDao();
        } else if (daoClass.isAssignableFrom(PropOptionDao.class)) {
            return (DAO) appDataBase.propOptionDao();
        } else if (daoClass.isAssignableFrom(EditorDao.class)) {
            return (DAO) appDataBase.editorDao();
        } else if (daoClass.isAssignableFrom(VideoDao.class)) {
            return (DAO) appDataBase.videoDao();
        } else if (daoClass.isAssignableFrom(AudioDao.class)) {
            return (DAO) appDataBase.audioDao();
        } else if (daoClass.isAssignableFrom(MixDao.class)) {
            return (DAO) appDataBase.mixDao();
        } else if (daoClass.isAssignableFrom(WordDao.class)) {
            return (DAO) appDataBase.wordDao();
        } else if (daoClass.isAssignableFrom(SentenceDao.class)) {
            return (DAO) appDataBase.sentenceDao();
        } else if (daoClass.isAssignableFrom(PictureVoiceDao.class)) {
            return (DAO) appDataBase.pictureVoiceDao();
        } else if (daoClass.isAssignableFrom(ContentOptionDao.class)) {
            return (DAO) appDataBase.contentOptionDao();
        } else if (daoClass.isAssignableFrom(WordBlankDao.class)) {
            return (DAO) appDataBase.wordBlankDao();
        } else if (daoClass.isAssignableFrom(TextSplitDao.class)) {
            return (DAO) appDataBase.textSplitDao();
        } else if (daoClass.isAssignableFrom(SentenceBlankDao.class)) {
            return (DAO) appDataBase.sentenceBlankDao();
        } else if (daoClass.isAssignableFrom(VoicePictureDao.class)) {
            return (DAO) appDataBase.voicePictureDao();
        } else if (daoClass.isAssignableFrom(ConversationDao.class)) {
            return (DAO) appDataBase.conversationDao();
        } else if (daoClass.isAssignableFrom(ContentUserDao.class)) {
            return (DAO) appDataBase.contentUserDao();
        } else if (daoClass.isAssignableFrom(WordReadingDao.class)) {
            return (DAO) appDataBase.wordReadingDao();
        } else if (daoClass.isAssignableFrom(SentenceReadingDao.class)) {
            return (DAO) appDataBase.sentenceReadingDao();
        } else if (daoClass.isAssignableFrom(VoiceWordDao.class)) {
            return (DAO) appDataBase.voiceWordDao();
        } else if (daoClass.isAssignableFrom(ReadingComprehensionDao.class)) {
            return (DAO) appDataBase.readingComprehensionDao();
        } else if (daoClass.isAssignableFrom(PictureWordDao.class)) {
            return (DAO) appDataBase.pictureWordDao();
        } else if (daoClass.isAssignableFrom(GuideDao.class)) {
            return (DAO) appDataBase.guideDao();
        } else if (daoClass.isAssignableFrom(AchievementDao.class)) {
            // Branch taken by Achievement.save; without it that save would end in the exception
            // below.
            return (DAO) appDataBase.achievementDao();
         }else if (daoClass.isAssignableFrom(DictateDao.class)) {
            return (DAO) appDataBase.dictateDao();
        } else if (daoClass.isAssignableFrom(DeviceDao.class)) {
            return (DAO) appDataBase.deviceDao();
        }else if (daoClass.isAssignableFrom(DotStrokeDao.class)) {
            // Last mapped DAO. A new accessor in AppDataBase needs its own branch before the final
            // else, or lookups for it fall through to the exception.
            return (DAO) appDataBase.dotStrokeDao();
        } else {
            // Any DAO class that no branch matches lands here, for example a DAO added to
            // AppDataBase without a branch above. The message names the class, and a save() that
            // called getDao passes the exception on to its caller.
            throw new IllegalArgumentException("Unknown DAO class: " + daoClass.getName());
        }
    }

    /**
     * 保存或者更新数据库，会自动区别执行哪一条操作
     */
    public abstract long save();
}
