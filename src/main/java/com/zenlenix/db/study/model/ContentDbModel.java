/*
 * Entry point for saving downloaded study content. Each typed saveX method first runs the private
 * save, which upserts the shared content row (metadata, knowledge list and raw detail JSON). It
 * then hands the same id and detail string to the model for that content kind, which parses the
 * JSON and writes its own tables. saveEditor and saveColouring parse the detail here instead,
 * differing only in the generic prop type: option beans versus plain strings. Reads go by id or by
 * type through getContentDao.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.ContentDao;
import com.zenlenix.db.study.entity.AudioEntity;
import com.zenlenix.db.study.entity.ContentEntity;
import com.zenlenix.db.study.entity.ConversationEntity;
import com.zenlenix.db.study.entity.EditorEntity;
import com.zenlenix.db.study.entity.MixEntity;
import com.zenlenix.db.study.entity.PictureVoiceEntity;
import com.zenlenix.db.study.entity.PictureWordEntity;
import com.zenlenix.db.study.entity.ReadingComprehensionEntity;
import com.zenlenix.db.study.entity.SentenceBlankEntity;
import com.zenlenix.db.study.entity.SentenceEntity;
import com.zenlenix.db.study.entity.SentenceReadingEntity;
import com.zenlenix.db.study.entity.VideoEntity;
import com.zenlenix.db.study.entity.VoicePictureEntity;
import com.zenlenix.db.study.entity.VoiceWordEntity;
import com.zenlenix.db.study.entity.WordBlankEntity;
import com.zenlenix.db.study.entity.WordEntity;
import com.zenlenix.db.study.entity.WordReadingEntity;
import com.zenlenix.net.bean.study.content.ContentBean;
import com.zenlenix.net.bean.study.editor.EditorBean;
import com.zenlenix.net.bean.study.editor.PropsOptionBean;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class ContentDbModel {

    public static ContentEntity getContent(long id) {
        return getContentDao().load(id);
    }

    /**
     * Looks up by type string, and the DAO decides which row comes back if several share a type.
     */
    public static ContentEntity getContent(String type) {
        return getContentDao().loadByType(type);
    }

    /**
     * The content row is written first, then the video row from the same detail JSON. The same
     * two-step pattern repeats in every saveX below, each returning whatever its model returns.
     */
    public static VideoEntity saveVideo(ContentBean contentBean) {
        save(contentBean);
        return VideoDbModel.save(contentBean.id, contentBean.detail);
    }

    public static AudioEntity saveAudio(ContentBean contentBean) {
        save(contentBean);
        return AudioDbModel.save(contentBean.id, contentBean.detail);
    }

    public static MixEntity saveMix(ContentBean contentBean) {
        save(contentBean);
        return MixDbModel.save(contentBean.id, contentBean.detail);
    }

    /**
     * WordDbModel and SentenceDbModel return lists of rows rather than a single entity.
     */
    public static List<WordEntity> saveWord(ContentBean contentBean) {
        save(contentBean);
        return WordDbModel.save(contentBean.id, contentBean.detail);
    }

    public static List<SentenceEntity> saveSentence(ContentBean contentBean) {
        save(contentBean);
        return SentenceDbModel.save(contentBean.id, contentBean.detail);
    }

    public static PictureVoiceEntity savePictureVoice(ContentBean contentBean) {
        save(contentBean);
        return PictureVoiceDbModel.save(contentBean.id, contentBean.detail);
    }

    public static WordBlankEntity saveWordBlank(ContentBean contentBean) {
        save(contentBean);
        return WordBlankDbModel.save(contentBean.id, contentBean.detail);
    }

    public static SentenceBlankEntity saveSentenceBlank(ContentBean contentBean) {
        save(contentBean);
        return SentenceBlankDbModel.save(contentBean.id, contentBean.detail);
    }

    public static VoicePictureEntity saveVoicePicture(ContentBean contentBean) {
        save(contentBean);
        return VoicePictureDbModel.save(contentBean.id, contentBean.detail);
    }

    public static ConversationEntity saveConversation(ContentBean contentBean) {
        save(contentBean);
        return ConversationDbModel.save(contentBean.id, contentBean.detail);
    }

    public static WordReadingEntity saveWordReading(ContentBean contentBean) {
        save(contentBean);
        return WordReadingDbModel.save(contentBean.id, contentBean.detail);
    }

    public static SentenceReadingEntity saveSentenceReading(ContentBean contentBean) {
        save(contentBean);
        return SentenceReadingDbModel.save(contentBean.id, contentBean.detail);
    }

    public static VoiceWordEntity saveVoiceWord(ContentBean contentBean) {
        save(contentBean);
        return VoiceWordDbModel.save(contentBean.id, contentBean.detail);
    }

    public static ReadingComprehensionEntity saveReadingComprehension(ContentBean contentBean) {
        save(contentBean);
        return ReadingComprehensionDbModel.save(contentBean.id, contentBean.detail);
    }

    public static PictureWordEntity savePictureWord(ContentBean contentBean) {
        save(contentBean);
        return PictureWordDbModel.save(contentBean.id, contentBean.detail);
    }

    public static EditorEntity saveEditor(ContentBean contentBean) {
        save(contentBean);
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
        // PropsOptionBean props instead of untyped maps.
        Type type = new TypeToken<EditorBean<PropsOptionBean>>() {
        }.getType();
        EditorBean<PropsOptionBean> editorBean = new Gson().fromJson(contentBean.detail, type);
        return EditorDbModel.save(contentBean.id, editorBean);
    }

    public static EditorEntity saveColouring(ContentBean contentBean) {
        com.miroto.xlog.Logger.e("contentId:" + contentBean.id);
        save(contentBean);
        // Same shape as saveEditor, but props deserialise as String. Both paths end in
        // EditorDbModel.save, which returns null when the detail parses to null.
        Type type = new TypeToken<EditorBean<String>>() {
        }.getType();
        EditorBean<String> editorBean = new Gson().fromJson(contentBean.detail, type);
        return EditorDbModel.save(contentBean.id, editorBean);
    }

    /**
     * Upsert: reuses the stored row for contentBean.id or creates one with that id, then
     * overwrites every listed field, so a repeated download updates metadata rather than adding a
     * row.
     */
    private static void save(ContentBean contentBean) {
        ContentEntity entity = getContent(contentBean.id);
        if (entity == null) {
            entity = new ContentEntity();
            entity.id = contentBean.id;
        }
        entity.code = contentBean.code;
        // A missing duration is stored as 0, so a null value is never unboxed.
        entity.duration = contentBean.duration == null ? 0 : contentBean.duration;
        entity.editorType = contentBean.editorType;
        entity.friendlyType = contentBean.friendlyType;
        entity.groupType = contentBean.groupType;
        entity.hasGuide = contentBean.hasGuide();
        entity.guideType = contentBean.guideType;
        entity.name = contentBean.name;
        entity.picture = contentBean.picture;
        entity.status = contentBean.status;
        entity.type = contentBean.type;
        // Knowledge entries go to their own table first. A null list keeps the old entries there
        // while leaving knowledgeList null on this entity.
        entity.knowledgeList = KnowledgeDbModel.save(contentBean.id, contentBean.knowledgeList);
        entity.subjectId = contentBean.subject;
        // The raw detail JSON is kept on the content row as well as being parsed into the
        // kind-specific table.
        entity.detail = contentBean.detail;
        entity.save();
    }


    /**
     * Deletes every content row. This call does not touch the per-kind tables.
     */
    public static void clear() {
        getContentDao().deleteAll();
    }

    public static ContentDao getContentDao() {
        return DbManager.getInstance().getDataBase().contentDao();
    }
}
