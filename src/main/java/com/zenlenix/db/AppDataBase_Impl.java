/*
 * Defines the SQLite schema behind AppDataBase as 42 Room tables and builds the open helper that
 * creates, opens and checks that schema. It also hands out one cached instance of each of 42 DAO
 * implementations. RoomOpenHelper drives the lifecycle. On a new file it calls createAllTables and
 * then onCreate. On an upgrade it runs the configured migrations and then validateMigration. On
 * every open it calls onOpen, which stores the connection and starts invalidation tracking. These
 * must all describe the same tables, or opening or migrating fails: the DDL in createAllTables,
 * the expected TableInfo in validateMigration, the table lists in dropAllTables,
 * createInvalidationTracker and clearAllTables, and the identity hash.
 */
package com.zenlenix.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.zenlenix.db.dao.AchievementDao;
import com.zenlenix.db.dao.AchievementDao_Impl;
import com.zenlenix.db.dao.BabyDao;
import com.zenlenix.db.dao.BabyDao_Impl;
import com.zenlenix.db.dao.CommonDataDao;
import com.zenlenix.db.dao.CommonDataDao_Impl;
import com.zenlenix.db.dao.CourseDao;
import com.zenlenix.db.dao.CourseDao_Impl;
import com.zenlenix.db.dao.DeviceDao;
import com.zenlenix.db.dao.DeviceDao_Impl;
import com.zenlenix.db.dao.DictateDao;
import com.zenlenix.db.dao.DictateDao_Impl;
import com.zenlenix.db.dao.DotStrokeDao;
import com.zenlenix.db.dao.DotStrokeDao_Impl;
import com.zenlenix.db.dao.LessonDao;
import com.zenlenix.db.dao.LessonDao_Impl;
import com.zenlenix.db.dao.LevelDao;
import com.zenlenix.db.dao.LevelDao_Impl;
import com.zenlenix.db.dao.MusicDao;
import com.zenlenix.db.dao.MusicDao_Impl;
import com.zenlenix.db.dao.SectionDao;
import com.zenlenix.db.dao.SectionDao_Impl;
import com.zenlenix.db.dao.UserDao;
import com.zenlenix.db.dao.UserDao_Impl;
import com.zenlenix.db.dao.VersionUpdateDao;
import com.zenlenix.db.dao.VersionUpdateDao_Impl;
import com.zenlenix.db.study.dao.AnimationDao;
import com.zenlenix.db.study.dao.AnimationDao_Impl;
import com.zenlenix.db.study.dao.AudioDao;
import com.zenlenix.db.study.dao.AudioDao_Impl;
import com.zenlenix.db.study.dao.BackgroundDao;
import com.zenlenix.db.study.dao.BackgroundDao_Impl;
import com.zenlenix.db.study.dao.ComponentDao;
import com.zenlenix.db.study.dao.ComponentDao_Impl;
import com.zenlenix.db.study.dao.ContentDao;
import com.zenlenix.db.study.dao.ContentDao_Impl;
import com.zenlenix.db.study.dao.ContentOptionDao;
import com.zenlenix.db.study.dao.ContentOptionDao_Impl;
import com.zenlenix.db.study.dao.ContentUserDao;
import com.zenlenix.db.study.dao.ContentUserDao_Impl;
import com.zenlenix.db.study.dao.ConversationDao;
import com.zenlenix.db.study.dao.ConversationDao_Impl;
import com.zenlenix.db.study.dao.EditorDao;
import com.zenlenix.db.study.dao.EditorDao_Impl;
import com.zenlenix.db.study.dao.EventDao;
import com.zenlenix.db.study.dao.EventDao_Impl;
import com.zenlenix.db.study.dao.GuideDao;
import com.zenlenix.db.study.dao.GuideDao_Impl;
import com.zenlenix.db.study.dao.KnowledgeDao;
import com.zenlenix.db.study.dao.KnowledgeDao_Impl;
import com.zenlenix.db.study.dao.MixDao;
import com.zenlenix.db.study.dao.MixDao_Impl;
import com.zenlenix.db.study.dao.PictureVoiceDao;
import com.zenlenix.db.study.dao.PictureVoiceDao_Impl;
import com.zenlenix.db.study.dao.PictureWordDao;
import com.zenlenix.db.study.dao.PictureWordDao_Impl;
import com.zenlenix.db.study.dao.PropDao;
import com.zenlenix.db.study.dao.PropDao_Impl;
import com.zenlenix.db.study.dao.PropOptionDao;
import com.zenlenix.db.study.dao.PropOptionDao_Impl;
import com.zenlenix.db.study.dao.ReadingComprehensionDao;
import com.zenlenix.db.study.dao.ReadingComprehensionDao_Impl;
import com.zenlenix.db.study.dao.SentenceBlankDao;
import com.zenlenix.db.study.dao.SentenceBlankDao_Impl;
import com.zenlenix.db.study.dao.SentenceDao;
import com.zenlenix.db.study.dao.SentenceDao_Impl;
import com.zenlenix.db.study.dao.SentenceReadingDao;
import com.zenlenix.db.study.dao.SentenceReadingDao_Impl;
import com.zenlenix.db.study.dao.StyleDao;
import com.zenlenix.db.study.dao.StyleDao_Impl;
import com.zenlenix.db.study.dao.TextSplitDao;
import com.zenlenix.db.study.dao.TextSplitDao_Impl;
import com.zenlenix.db.study.dao.VideoDao;
import com.zenlenix.db.study.dao.VideoDao_Impl;
import com.zenlenix.db.study.dao.VoicePictureDao;
import com.zenlenix.db.study.dao.VoicePictureDao_Impl;
import com.zenlenix.db.study.dao.VoiceWordDao;
import com.zenlenix.db.study.dao.VoiceWordDao_Impl;
import com.zenlenix.db.study.dao.WordBlankDao;
import com.zenlenix.db.study.dao.WordBlankDao_Impl;
import com.zenlenix.db.study.dao.WordDao;
import com.zenlenix.db.study.dao.WordDao_Impl;
import com.zenlenix.db.study.dao.WordReadingDao;
import com.zenlenix.db.study.dao.WordReadingDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete subclass of the abstract AppDataBase. It supplies the open helper, the invalidation
 * tracker, whole-database clearing and every DAO getter the parent declares. Room's builder
 * instantiates it and calls createOpenHelper and createInvalidationTracker while initialising the
 * database object.
 */
@SuppressWarnings("unchecked")
public class AppDataBase_Impl extends AppDataBase {
  /**
   * Each DAO field starts null and is assigned at most once, inside its getter's synchronized
   * block. Being volatile lets the fast path outside the lock see a fully built DAO instead of a
   * half-initialised reference.
   */
  private volatile UserDao _userDao;

  private volatile BabyDao _babyDao;

  /**
   * Filled by versionDao(), not by a method named after the field or its VersionUpdateDao type, so
   * searches for a versionUpdateDao getter find nothing.
   */
  private volatile VersionUpdateDao _versionUpdateDao;

  private volatile CommonDataDao _commonDataDao;

  private volatile SectionDao _sectionDao;

  private volatile LessonDao _lessonDao;

  private volatile CourseDao _courseDao;

  private volatile LevelDao _levelDao;

  private volatile MusicDao _musicDao;

  private volatile ContentDao _contentDao;

  private volatile KnowledgeDao _knowledgeDao;

  private volatile BackgroundDao _backgroundDao;

  private volatile EventDao _eventDao;

  private volatile ComponentDao _componentDao;

  private volatile StyleDao _styleDao;

  private volatile AnimationDao _animationDao;

  private volatile PropDao _propDao;

  private volatile PropOptionDao _propOptionDao;

  private volatile EditorDao _editorDao;

  private volatile VideoDao _videoDao;

  private volatile AudioDao _audioDao;

  private volatile MixDao _mixDao;

  private volatile WordDao _wordDao;

  private volatile SentenceDao _sentenceDao;

  private volatile PictureVoiceDao _pictureVoiceDao;

  private volatile ContentOptionDao _contentOptionDao;

  private volatile WordBlankDao _wordBlankDao;

  private volatile TextSplitDao _textSplitDao;

  private volatile SentenceBlankDao _sentenceBlankDao;

  private volatile VoicePictureDao _voicePictureDao;

  private volatile ConversationDao _conversationDao;

  private volatile ContentUserDao _contentUserDao;

  private volatile WordReadingDao _wordReadingDao;

  private volatile SentenceReadingDao _sentenceReadingDao;

  private volatile VoiceWordDao _voiceWordDao;

  private volatile ReadingComprehensionDao _readingComprehensionDao;

  private volatile PictureWordDao _pictureWordDao;

  private volatile GuideDao _guideDao;

  private volatile AchievementDao _achievementDao;

  private volatile DictateDao _dictateDao;

  private volatile DeviceDao _deviceDao;

  /**
   * Last of the 42 cached DAO references; dotStrokeDao() fills it, just as every other field is
   * filled by its own getter.
   */
  private volatile DotStrokeDao _dotStrokeDao;

  /**
   * Builds the SupportSQLiteOpenHelper used for every connection to this database. The
   * RoomOpenHelper callback carries the schema version, the table DDL, the checks and two hash
   * strings. The factory taken from the configuration turns that callback into a concrete helper.
   * The file itself is opened later, on the first getWritableDatabase or getReadableDatabase call.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 12 passed to Delegate is the schema version compared with the version stored in the
    // file. Raising it without a matching Migration in the configuration makes RoomOpenHelper
    // either drop and recreate everything, if destructive fallback was enabled on the builder, or
    // throw when the database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      // Runs when the file is new, and again after dropAllTables during a destructive migration.
      // Statements execute in order on the same connection. IF NOT EXISTS leaves an existing table
      // untouched instead of raising an error, but it does not alter an existing table to match
      // this DDL.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id has no AUTOINCREMENT, so the stored key is whatever the inserted row supplies.
        // availableCredit, schoolId and dateCreated are NOT NULL. birthday, courseValidDate and
        // deviceValidDate are nullable INTEGERs, so a missing date is stored as NULL rather than
        // as zero.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `token` TEXT, `name` TEXT, `mobile` TEXT, `type` TEXT, `availableCredit` INTEGER NOT NULL, `birthday` INTEGER, `customerNo` TEXT, `province` TEXT, `wechatName` TEXT, `wechatAvatar` TEXT, `courseValidDate` INTEGER, `deviceValidDate` INTEGER, `schoolId` INTEGER NOT NULL, `schoolName` TEXT, `gender` TEXT, `headimg` TEXT, `status` TEXT, `dateCreated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // birthday is declared TEXT here, while user declares its birthday INTEGER. Code moving
        // that value between the two tables must convert it. The flags isSelect and
        // isExchangeCourseProduct are NOT NULL, so each baby row must carry a value for both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `baby` (`id` INTEGER NOT NULL, `name` TEXT, `gender` TEXT, `headimg` TEXT, `birthday` TEXT, `familyId` INTEGER NOT NULL, `age` TEXT, `dateCreated` INTEGER NOT NULL, `isSelect` INTEGER NOT NULL, `isExchangeCourseProduct` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite hand out ids above any id ever used in this table, tracked in
        // sqlite_sequence. Deleting the newest row does not free its id. If ids 1 to 5 were issued
        // and row 5 is deleted, the next insert still gets 6.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `version_update` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_code` TEXT, `version_name` TEXT, `path` TEXT, `title` TEXT, `description` TEXT, `forcedUpdate` INTEGER NOT NULL, `status` TEXT, `aa` TEXT, `download_url` TEXT)");
        // The only index in the schema, and it is created without IF NOT EXISTS, so it must be
        // absent when this runs. That holds on a new file and after dropAllTables, because
        // dropping version_update also drops its indices. Two rows sharing a non-null version_name
        // violate it. SQLite lets any number of NULL version_name rows through.
        _db.execSQL("CREATE UNIQUE INDEX `index_version_update_version_name` ON `version_update` (`version_name`)");
        // Every id-like column from babyId through goodsId is NOT NULL, so an insert must give
        // each of them a value. Only courseProductType, levelName and lessonName may be NULL. The
        // key id is supplied by the caller, not generated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_data` (`id` INTEGER NOT NULL, `babyId` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `goodsId` INTEGER NOT NULL, `courseProductType` TEXT, `levelName` TEXT, `lessonName` TEXT, PRIMARY KEY(`id`))");
        // The generated id is the key. sectionId, lessonId, courseId and courseProductId are plain
        // NOT NULL columns without any unique constraint, so the same sectionId may appear in
        // several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `dayOfTheWeek` INTEGER NOT NULL, `code` TEXT, `name` TEXT, `image` TEXT)");
        // lessonId is separate from the auto-assigned id and is not unique, so storing one lesson
        // twice creates two rows rather than replacing one. contentNum, isPurchase and isFree are
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lessonId` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `image` TEXT, `status` TEXT, `introduction` TEXT, `courseId` INTEGER NOT NULL, `contentNum` INTEGER NOT NULL, `isPurchase` INTEGER NOT NULL, `isFree` INTEGER NOT NULL)");
        // Unlike section and lesson, course takes its primary key from the caller, so a row
        // inserted twice with the same id collides instead of getting a new id. process,
        // isPurchase and latest are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course` (`id` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `courseProductName` TEXT, `courseName` TEXT, `courseProductType` TEXT, `process` INTEGER NOT NULL, `isPurchase` INTEGER NOT NULL, `latest` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only id is required. Every descriptive column, including the one named level like the
        // table itself, is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `level` (`id` INTEGER NOT NULL, `learningResult` TEXT, `level` TEXT, `guideline` TEXT, `learningContent` TEXT, `suitableBaby` TEXT, `learningTarget` TEXT, `courseDescription` TEXT, PRIMARY KEY(`id`))");
        // musicId is separate from the generated id and not unique. isLatest is stored as TEXT
        // while isPlaying is a NOT NULL INTEGER, so the two flag-like values need different
        // handling in queries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `courseTermName` TEXT, `musicId` INTEGER NOT NULL, `image` TEXT, `lessonId` INTEGER NOT NULL, `lessonName` TEXT, `levelName` TEXT, `name` TEXT, `audio` TEXT, `subject` TEXT, `isLatest` TEXT, `studyNum` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isPlaying` INTEGER NOT NULL)");
        // The key is supplied by the caller. Column names mix snake case (friendly_type,
        // group_type, editor_type, has_guide) with camel case (guideType, subjectId). Hand-written
        // queries must use each spelling exactly, since renaming one breaks validateMigration for
        // existing files.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content` (`id` INTEGER NOT NULL, `picture` TEXT, `name` TEXT, `code` TEXT, `type` TEXT, `friendly_type` TEXT, `group_type` TEXT, `editor_type` TEXT, `duration` INTEGER NOT NULL, `has_guide` INTEGER NOT NULL, `guideType` TEXT, `subjectId` TEXT, `status` TEXT, `detail` TEXT, PRIMARY KEY(`id`))");
        // content_id is NOT NULL but declares no foreign key, so a knowledge row may point at a
        // content id that has no row. Deleting content leaves its knowledge rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `knowledge` (`id` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, `context` TEXT, PRIMARY KEY(`id`))");
        // Like the other content-linked tables, background has a generated key and a non-unique
        // content_id. One content id can therefore own any number of background rows unless the
        // writing code prevents it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `background` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `image` TEXT, `color` TEXT)");
        // duration here is REAL NOT NULL, the only floating-point column in the schema. A
        // fractional value such as 1.5 survives here, while the INTEGER durations of other tables
        // hold whole numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `animation_id` INTEGER NOT NULL, `name` TEXT, `target` INTEGER NOT NULL, `type` TEXT, `actionType` TEXT, `actionData` TEXT, `duration` REAL NOT NULL, `deletable` INTEGER NOT NULL)");
        // group is an SQL keyword, so the backticks around it are required. Any hand-written
        // SELECT, UPDATE or ORDER BY touching this column must quote it the same way, or SQLite
        // reports a syntax error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `component` (`id` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `group` TEXT, `actionType` TEXT, `actionData` TEXT, `hidden` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // left is also an SQL keyword, as in LEFT JOIN, and needs quoting like group in component.
        // component_id ties a style to a component by value only, and all five geometry columns
        // are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `style` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `component_id` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `top` INTEGER NOT NULL, `left` INTEGER NOT NULL, `rotate` INTEGER NOT NULL)");
        // The key is supplied by the caller, unlike style, even though both link to a component
        // through component_id. iterationCount and duration cannot be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `animation` (`id` INTEGER NOT NULL, `component_id` INTEGER NOT NULL, `name` TEXT, `displayName` TEXT, `type` TEXT, `iterationCount` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // duration is a nullable INTEGER here, unlike the NOT NULL durations of content, music,
        // event and animation, so an absent value is stored as NULL. isRight is the only other NOT
        // NULL column besides the keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prop` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `component_id` INTEGER NOT NULL, `src` TEXT, `isRight` INTEGER NOT NULL, `target` TEXT, `targets` TEXT, `color` TEXT, `text` TEXT, `duration` INTEGER, `avatar` TEXT, `options` TEXT, `numbers` TEXT, `operators` TEXT, `emptyIndexs` TEXT)");
        // Spells its flag is_right, while prop and content_option use isRight. Queries against
        // this table must use the snake-case form.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prop_option` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `component_id` INTEGER NOT NULL, `src` TEXT, `is_right` INTEGER NOT NULL, `color` TEXT)");
        // version is a NOT NULL integer stored per content_id. Nothing here stops several editor
        // rows from sharing one content_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `editor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `version` INTEGER NOT NULL)");
        // Holds three families of columns prefixed fd, ld and sd, each with an M3u8, an Mp4 and a
        // Path column. All nine are nullable, so any family can be missing from a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `video` TEXT, `videoId` TEXT, `fdM3u8` TEXT, `fdMp4` TEXT, `ldM3u8` TEXT, `ldMp4` TEXT, `sdM3u8` TEXT, `sdMp4` TEXT, `fdPath` TEXT, `ldPath` TEXT, `sdPath` TEXT)");
        // audio and audio_path are separate nullable columns. This pair recurs in most of the
        // study tables that follow.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `audio` TEXT, `image` TEXT, `audio_path` TEXT)");
        // Same layout as audio plus a text column. content_id is NOT NULL and not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mix` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `image` TEXT, `audio` TEXT, `text` TEXT, `audio_path` TEXT)");
        // The column named word shares the table's name. SQLite allows this, and the backticks
        // keep it unambiguous.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `word` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `image` TEXT, `audio` TEXT, `word` TEXT, `audio_path` TEXT)");
        // list and cn are plain nullable TEXT columns. Any structure inside list is kept by the
        // code that writes it, not by the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sentence` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `text` TEXT, `cn` TEXT, `image` TEXT, `audio` TEXT, `list` TEXT, `audio_path` TEXT)");
        // Same columns as sentence minus list. The two tables must be altered separately, since
        // each has its own entry in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `picture_voice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `text` TEXT, `cn` TEXT, `image` TEXT, `audio` TEXT, `audio_path` TEXT)");
        // isRight and sort are NOT NULL, so every option row carries both. Because the key is
        // generated, re-inserting the same option adds a row instead of replacing it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_option` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `text` TEXT, `audio` TEXT, `avatar` TEXT, `image` TEXT, `isRight` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `audio_path` TEXT)");
        // Stores its choices in a column named optionsJson, while sentence_blank calls the
        // equivalent column options. Code shared between the two tables must map the names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `word_blank` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `image` TEXT, `text` TEXT, `audio` TEXT, `optionsJson` TEXT, `audio_path` TEXT)");
        // isEmpty is a NOT NULL INTEGER, so a text_split row always states that flag even when
        // text is NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `text_split` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `isEmpty` INTEGER NOT NULL, `text` TEXT)");
        // Layout mirrors word_blank except for the options column name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sentence_blank` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `image` TEXT, `text` TEXT, `audio` TEXT, `options` TEXT, `audio_path` TEXT)");
        // Carries two audio pairs, audio with audio_path and right_audio with right_audio_path,
        // each part nullable on its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_picture` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `right_audio` TEXT, `text` TEXT, `audio` TEXT, `audio_path` TEXT, `right_audio_path` TEXT)");
        // Only image besides the keys. Rows with the same content_id accumulate, as in the other
        // content-linked tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `image` TEXT)");
        // sort is NOT NULL while user_type, username and the media columns may all be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `user_type` TEXT, `username` TEXT, `avatar` TEXT, `audio` TEXT, `text` TEXT, `image` TEXT, `sort` INTEGER NOT NULL, `audio_path` TEXT)");
        // Adds a nullable pinyin column to the usual image, audio and text set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `word_reading` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `image` TEXT, `audio` TEXT, `text` TEXT, `pinyin` TEXT, `audio_path` TEXT)");
        // Has exactly the same columns as word_reading but is a separate table with its own
        // validation entry.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sentence_reading` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `image` TEXT, `audio` TEXT, `text` TEXT, `pinyin` TEXT, `audio_path` TEXT)");
        // Combines image with both audio pairs. right_audio_path can be filled independently of
        // right_audio.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_word` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `right_audio` TEXT, `image` TEXT, `audio` TEXT, `text` TEXT, `audio_path` TEXT, `right_audio_path` TEXT)");
        // Same columns as voice_picture in a different order. Order does not matter to the check,
        // because validateMigration keys columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reading_comprehension` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `right_audio` TEXT, `text` TEXT, `audio` TEXT, `audio_path` TEXT, `right_audio_path` TEXT)");
        // Same set as voice_word, with the image column placed after text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `picture_word` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `right_audio` TEXT, `text` TEXT, `image` TEXT, `audio` TEXT, `audio_path` TEXT, `right_audio_path` TEXT)");
        // Holds video and videoId only. It has none of the fd, ld and sd columns that video has.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `guide` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `video` TEXT, `videoId` TEXT)");
        // id comes from the caller and finished is NOT NULL, so storing the same id again collides
        // rather than adding a row. date is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement` (`id` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `date` TEXT, PRIMARY KEY(`id`))");
        // The key is componentsId, not an id column. One row exists per componentsId whatever its
        // tableId, so two entries that differ only in tableId compete for the same key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dictate` (`componentsId` INTEGER NOT NULL, `tableId` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`componentsId`))");
        // hasBind is a nullable INTEGER, so a row can hold true, false or NULL for it. IMEI keeps
        // its uppercase spelling, which validation matches exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `macAddress` TEXT, `hasBind` INTEGER, `IMEI` TEXT, `mobile` TEXT, PRIMARY KEY(`id`))");
        // The key is timestamp alone. Two strokes recorded with the same timestamp, even for
        // different componentsId or pageId values, collide on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dot_stroke` (`timestamp` INTEGER NOT NULL, `componentsId` INTEGER NOT NULL, `stroke` TEXT, `tableId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // Room's bookkeeping table. It is left out of dropAllTables, clearAllTables and the
        // invalidation list, so it survives destructive recreation and clearing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for the fixed id and overwrites any hash written
        // before. SQLite reads the double-quoted value as a string literal because no column has
        // that name. The value must equal the first hash passed to RoomOpenHelper, which later
        // opens compare against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b98aafd84d41ca3edf1a513677d526e9\")");
      }

      // Used when a destructive migration is allowed: drops the 42 app tables so that
      // createAllTables can rebuild them empty. IF EXISTS lets it run on a schema where only some
      // tables were ever created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop order is free because no table declares a foreign key: every expected
        // foreign-key set in validateMigration is empty.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `baby`");
        // Dropping version_update also removes index_version_update_version_name. That is why no
        // separate DROP INDEX is needed and why the index can be created again without IF NOT
        // EXISTS.
        _db.execSQL("DROP TABLE IF EXISTS `version_update`");
        _db.execSQL("DROP TABLE IF EXISTS `common_data`");
        _db.execSQL("DROP TABLE IF EXISTS `section`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson`");
        _db.execSQL("DROP TABLE IF EXISTS `course`");
        _db.execSQL("DROP TABLE IF EXISTS `level`");
        _db.execSQL("DROP TABLE IF EXISTS `music`");
        _db.execSQL("DROP TABLE IF EXISTS `content`");
        _db.execSQL("DROP TABLE IF EXISTS `knowledge`");
        _db.execSQL("DROP TABLE IF EXISTS `background`");
        _db.execSQL("DROP TABLE IF EXISTS `event`");
        _db.execSQL("DROP TABLE IF EXISTS `component`");
        _db.execSQL("DROP TABLE IF EXISTS `style`");
        _db.execSQL("DROP TABLE IF EXISTS `animation`");
        _db.execSQL("DROP TABLE IF EXISTS `prop`");
        _db.execSQL("DROP TABLE IF EXISTS `prop_option`");
        _db.execSQL("DROP TABLE IF EXISTS `editor`");
        _db.execSQL("DROP TABLE IF EXISTS `video`");
        _db.execSQL("DROP TABLE IF EXISTS `audio`");
        _db.execSQL("DROP TABLE IF EXISTS `mix`");
        _db.execSQL("DROP TABLE IF EXISTS `word`");
        _db.execSQL("DROP TABLE IF EXISTS `sentence`");
        _db.execSQL("DROP TABLE IF EXISTS `picture_voice`");
        _db.execSQL("DROP TABLE IF EXISTS `content_option`");
        _db.execSQL("DROP TABLE IF EXISTS `word_blank`");
        _db.execSQL("DROP TABLE IF EXISTS `text_split`");
        _db.execSQL("DROP TABLE IF EXISTS `sentence_blank`");
        _db.execSQL("DROP TABLE IF EXISTS `voice_picture`");
        _db.execSQL("DROP TABLE IF EXISTS `conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `content_user`");
        _db.execSQL("DROP TABLE IF EXISTS `word_reading`");
        _db.execSQL("DROP TABLE IF EXISTS `sentence_reading`");
        _db.execSQL("DROP TABLE IF EXISTS `voice_word`");
        _db.execSQL("DROP TABLE IF EXISTS `reading_comprehension`");
        _db.execSQL("DROP TABLE IF EXISTS `picture_word`");
        _db.execSQL("DROP TABLE IF EXISTS `guide`");
        _db.execSQL("DROP TABLE IF EXISTS `achievement`");
        _db.execSQL("DROP TABLE IF EXISTS `dictate`");
        _db.execSQL("DROP TABLE IF EXISTS `device`");
        _db.execSQL("DROP TABLE IF EXISTS `dot_stroke`");
      }

      // Runs after the tables exist on a new file. It forwards to the RoomDatabase.Callback
      // objects registered on the builder, in registration order. mCallbacks is null when none
      // were registered, hence the check.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once before looping. Callbacks run synchronously on the thread that
          // first opened the database, so a slow callback delays that open.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step. mDatabase is assigned first so
      // that the tracker setup and any callback working through this RoomDatabase see the live
      // connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Prepares invalidation tracking on this connection. Without it, observers of the tables
        // listed in createInvalidationTracker would not hear about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // User onOpen callbacks run last, after tracking is ready, so writes they make are
            // seen by observers.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations on an upgrade. For each of the 42 tables it builds the expected
      // TableInfo from columns, foreign keys and indices, reads the live table, and compares the
      // two. The first mismatch throws IllegalStateException with both descriptions, and the
      // tables after it go unchecked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 19 equals user's column count. Each Column holds name, declared type,
        // whether NOT NULL, and primary-key position: 1 for the key and 0 for the rest. For
        // example, availableCredit is INTEGER NOT NULL in the DDL, so it is expected as INTEGER,
        // true, 0.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(19);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsUser.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsUser.put("availableCredit", new TableInfo.Column("availableCredit", "INTEGER", true, 0));
        // birthday has no NOT NULL in the DDL, so it is expected with false. A migration that adds
        // NOT NULL to it would fail this check.
        _columnsUser.put("birthday", new TableInfo.Column("birthday", "INTEGER", false, 0));
        _columnsUser.put("customerNo", new TableInfo.Column("customerNo", "TEXT", false, 0));
        _columnsUser.put("province", new TableInfo.Column("province", "TEXT", false, 0));
        _columnsUser.put("wechatName", new TableInfo.Column("wechatName", "TEXT", false, 0));
        _columnsUser.put("wechatAvatar", new TableInfo.Column("wechatAvatar", "TEXT", false, 0));
        _columnsUser.put("courseValidDate", new TableInfo.Column("courseValidDate", "INTEGER", false, 0));
        _columnsUser.put("deviceValidDate", new TableInfo.Column("deviceValidDate", "INTEGER", false, 0));
        _columnsUser.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", true, 0));
        _columnsUser.put("schoolName", new TableInfo.Column("schoolName", "TEXT", false, 0));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsUser.put("headimg", new TableInfo.Column("headimg", "TEXT", false, 0));
        _columnsUser.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsUser.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0));
        // Both sets are empty, so user must have no foreign keys and no indices. A migration that
        // adds an index here would no longer match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the live table's actual columns, keys and indices. A table the migration forgot to
        // create comes back with no columns and fails the comparison as well.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // On mismatch, the exception text lists the expected and found descriptions one after the
        // other. Comparing them shows which column, type or flag the migration got wrong.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.zenlenix.db.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Expects birthday as TEXT, matching baby's DDL. Changing either the DDL or this entry
        // alone makes fresh installs and upgraded files disagree.
        final HashMap<String, TableInfo.Column> _columnsBaby = new HashMap<String, TableInfo.Column>(10);
        _columnsBaby.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBaby.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBaby.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsBaby.put("headimg", new TableInfo.Column("headimg", "TEXT", false, 0));
        _columnsBaby.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsBaby.put("familyId", new TableInfo.Column("familyId", "INTEGER", true, 0));
        _columnsBaby.put("age", new TableInfo.Column("age", "TEXT", false, 0));
        _columnsBaby.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0));
        _columnsBaby.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0));
        _columnsBaby.put("isExchangeCourseProduct", new TableInfo.Column("isExchangeCourseProduct", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaby = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaby = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaby = new TableInfo("baby", _columnsBaby, _foreignKeysBaby, _indicesBaby);
        final TableInfo _existingBaby = TableInfo.read(_db, "baby");
        if (! _infoBaby.equals(_existingBaby)) {
          throw new IllegalStateException("Migration didn't properly handle baby(com.zenlenix.db.Baby).\n"
                  + " Expected:\n" + _infoBaby + "\n"
                  + " Found:\n" + _existingBaby);
        }
        // Ten expected columns, with forcedUpdate as the only NOT NULL one besides id.
        // version_name is nullable, matching the DDL.
        final HashMap<String, TableInfo.Column> _columnsVersionUpdate = new HashMap<String, TableInfo.Column>(10);
        _columnsVersionUpdate.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVersionUpdate.put("version_code", new TableInfo.Column("version_code", "TEXT", false, 0));
        _columnsVersionUpdate.put("version_name", new TableInfo.Column("version_name", "TEXT", false, 0));
        _columnsVersionUpdate.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsVersionUpdate.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsVersionUpdate.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsVersionUpdate.put("forcedUpdate", new TableInfo.Column("forcedUpdate", "INTEGER", true, 0));
        _columnsVersionUpdate.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsVersionUpdate.put("aa", new TableInfo.Column("aa", "TEXT", false, 0));
        _columnsVersionUpdate.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersionUpdate = new HashSet<TableInfo.ForeignKey>(0);
        // Sized for one index, the single index in the whole schema.
        final HashSet<TableInfo.Index> _indicesVersionUpdate = new HashSet<TableInfo.Index>(1);
        // Expects the index under this exact name, unique, over version_name alone. A migration
        // must recreate it with the same name and uniqueness, or validation fails even if the
        // columns match.
        _indicesVersionUpdate.add(new TableInfo.Index("index_version_update_version_name", true, Arrays.asList("version_name")));
        final TableInfo _infoVersionUpdate = new TableInfo("version_update", _columnsVersionUpdate, _foreignKeysVersionUpdate, _indicesVersionUpdate);
        final TableInfo _existingVersionUpdate = TableInfo.read(_db, "version_update");
        if (! _infoVersionUpdate.equals(_existingVersionUpdate)) {
          throw new IllegalStateException("Migration didn't properly handle version_update(com.zenlenix.db.VersionUpdate).\n"
                  + " Expected:\n" + _infoVersionUpdate + "\n"
                  + " Found:\n" + _existingVersionUpdate);
        }
        // Eight NOT NULL integer columns plus id, with the three name and type texts nullable.
        final HashMap<String, TableInfo.Column> _columnsCommonData = new HashMap<String, TableInfo.Column>(11);
        _columnsCommonData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCommonData.put("babyId", new TableInfo.Column("babyId", "INTEGER", true, 0));
        _columnsCommonData.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0));
        _columnsCommonData.put("courseProductId", new TableInfo.Column("courseProductId", "INTEGER", true, 0));
        _columnsCommonData.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", true, 0));
        _columnsCommonData.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0));
        _columnsCommonData.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0));
        _columnsCommonData.put("goodsId", new TableInfo.Column("goodsId", "INTEGER", true, 0));
        _columnsCommonData.put("courseProductType", new TableInfo.Column("courseProductType", "TEXT", false, 0));
        _columnsCommonData.put("levelName", new TableInfo.Column("levelName", "TEXT", false, 0));
        _columnsCommonData.put("lessonName", new TableInfo.Column("lessonName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonData = new TableInfo("common_data", _columnsCommonData, _foreignKeysCommonData, _indicesCommonData);
        final TableInfo _existingCommonData = TableInfo.read(_db, "common_data");
        if (! _infoCommonData.equals(_existingCommonData)) {
          throw new IllegalStateException("Migration didn't properly handle common_data(com.zenlenix.db.CommonData).\n"
                  + " Expected:\n" + _infoCommonData + "\n"
                  + " Found:\n" + _existingCommonData);
        }
        // id is expected NOT NULL at key position 1 although the DDL says INTEGER PRIMARY KEY
        // AUTOINCREMENT. AUTOINCREMENT is not among the things a Column records, so this check
        // neither requires nor forbids it.
        final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(9);
        _columnsSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSection.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0));
        _columnsSection.put("courseProductId", new TableInfo.Column("courseProductId", "INTEGER", true, 0));
        _columnsSection.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", true, 0));
        _columnsSection.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0));
        _columnsSection.put("dayOfTheWeek", new TableInfo.Column("dayOfTheWeek", "INTEGER", true, 0));
        _columnsSection.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsSection.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSection.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSection = new TableInfo("section", _columnsSection, _foreignKeysSection, _indicesSection);
        final TableInfo _existingSection = TableInfo.read(_db, "section");
        if (! _infoSection.equals(_existingSection)) {
          throw new IllegalStateException("Migration didn't properly handle section(com.zenlenix.db.Section).\n"
                  + " Expected:\n" + _infoSection + "\n"
                  + " Found:\n" + _existingSection);
        }
        // Eleven columns. The four NOT NULL integers besides id must keep that flag across
        // migrations.
        final HashMap<String, TableInfo.Column> _columnsLesson = new HashMap<String, TableInfo.Column>(11);
        _columnsLesson.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLesson.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", true, 0));
        _columnsLesson.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLesson.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsLesson.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsLesson.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsLesson.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0));
        _columnsLesson.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0));
        _columnsLesson.put("contentNum", new TableInfo.Column("contentNum", "INTEGER", true, 0));
        _columnsLesson.put("isPurchase", new TableInfo.Column("isPurchase", "INTEGER", true, 0));
        _columnsLesson.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLesson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLesson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLesson = new TableInfo("lesson", _columnsLesson, _foreignKeysLesson, _indicesLesson);
        final TableInfo _existingLesson = TableInfo.read(_db, "lesson");
        if (! _infoLesson.equals(_existingLesson)) {
          throw new IllegalStateException("Migration didn't properly handle lesson(com.zenlenix.db.Lesson).\n"
                  + " Expected:\n" + _infoLesson + "\n"
                  + " Found:\n" + _existingLesson);
        }
        // Eight columns, with process, isPurchase and latest required.
        final HashMap<String, TableInfo.Column> _columnsCourse = new HashMap<String, TableInfo.Column>(8);
        _columnsCourse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCourse.put("courseProductId", new TableInfo.Column("courseProductId", "INTEGER", true, 0));
        _columnsCourse.put("courseProductName", new TableInfo.Column("courseProductName", "TEXT", false, 0));
        _columnsCourse.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0));
        _columnsCourse.put("courseProductType", new TableInfo.Column("courseProductType", "TEXT", false, 0));
        _columnsCourse.put("process", new TableInfo.Column("process", "INTEGER", true, 0));
        _columnsCourse.put("isPurchase", new TableInfo.Column("isPurchase", "INTEGER", true, 0));
        _columnsCourse.put("latest", new TableInfo.Column("latest", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourse = new TableInfo("course", _columnsCourse, _foreignKeysCourse, _indicesCourse);
        final TableInfo _existingCourse = TableInfo.read(_db, "course");
        if (! _infoCourse.equals(_existingCourse)) {
          throw new IllegalStateException("Migration didn't properly handle course(com.zenlenix.db.Course).\n"
                  + " Expected:\n" + _infoCourse + "\n"
                  + " Found:\n" + _existingCourse);
        }
        // Only id is marked NOT NULL among the eight. The seven descriptive columns must stay
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsLevel = new HashMap<String, TableInfo.Column>(8);
        _columnsLevel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLevel.put("learningResult", new TableInfo.Column("learningResult", "TEXT", false, 0));
        _columnsLevel.put("level", new TableInfo.Column("level", "TEXT", false, 0));
        _columnsLevel.put("guideline", new TableInfo.Column("guideline", "TEXT", false, 0));
        _columnsLevel.put("learningContent", new TableInfo.Column("learningContent", "TEXT", false, 0));
        _columnsLevel.put("suitableBaby", new TableInfo.Column("suitableBaby", "TEXT", false, 0));
        _columnsLevel.put("learningTarget", new TableInfo.Column("learningTarget", "TEXT", false, 0));
        _columnsLevel.put("courseDescription", new TableInfo.Column("courseDescription", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevel = new TableInfo("level", _columnsLevel, _foreignKeysLevel, _indicesLevel);
        final TableInfo _existingLevel = TableInfo.read(_db, "level");
        if (! _infoLevel.equals(_existingLevel)) {
          throw new IllegalStateException("Migration didn't properly handle level(com.zenlenix.db.Level).\n"
                  + " Expected:\n" + _infoLevel + "\n"
                  + " Found:\n" + _existingLevel);
        }
        // Sixteen columns. isLatest must stay TEXT and isPlaying INTEGER NOT NULL, as in the DDL.
        final HashMap<String, TableInfo.Column> _columnsMusic = new HashMap<String, TableInfo.Column>(16);
        _columnsMusic.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMusic.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0));
        _columnsMusic.put("courseProductId", new TableInfo.Column("courseProductId", "INTEGER", true, 0));
        _columnsMusic.put("courseTermName", new TableInfo.Column("courseTermName", "TEXT", false, 0));
        _columnsMusic.put("musicId", new TableInfo.Column("musicId", "INTEGER", true, 0));
        _columnsMusic.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsMusic.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", true, 0));
        _columnsMusic.put("lessonName", new TableInfo.Column("lessonName", "TEXT", false, 0));
        _columnsMusic.put("levelName", new TableInfo.Column("levelName", "TEXT", false, 0));
        _columnsMusic.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMusic.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsMusic.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsMusic.put("isLatest", new TableInfo.Column("isLatest", "TEXT", false, 0));
        _columnsMusic.put("studyNum", new TableInfo.Column("studyNum", "INTEGER", true, 0));
        _columnsMusic.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsMusic.put("isPlaying", new TableInfo.Column("isPlaying", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusic = new TableInfo("music", _columnsMusic, _foreignKeysMusic, _indicesMusic);
        final TableInfo _existingMusic = TableInfo.read(_db, "music");
        if (! _infoMusic.equals(_existingMusic)) {
          throw new IllegalStateException("Migration didn't properly handle music(com.zenlenix.db.Music).\n"
                  + " Expected:\n" + _infoMusic + "\n"
                  + " Found:\n" + _existingMusic);
        }
        // Fourteen columns. The mixed snake-case and camel-case names must match the live table
        // character for character.
        final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(14);
        _columnsContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsContent.put("picture", new TableInfo.Column("picture", "TEXT", false, 0));
        _columnsContent.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsContent.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsContent.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsContent.put("friendly_type", new TableInfo.Column("friendly_type", "TEXT", false, 0));
        _columnsContent.put("group_type", new TableInfo.Column("group_type", "TEXT", false, 0));
        _columnsContent.put("editor_type", new TableInfo.Column("editor_type", "TEXT", false, 0));
        _columnsContent.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsContent.put("has_guide", new TableInfo.Column("has_guide", "INTEGER", true, 0));
        _columnsContent.put("guideType", new TableInfo.Column("guideType", "TEXT", false, 0));
        _columnsContent.put("subjectId", new TableInfo.Column("subjectId", "TEXT", false, 0));
        _columnsContent.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsContent.put("detail", new TableInfo.Column("detail", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContent = new TableInfo("content", _columnsContent, _foreignKeysContent, _indicesContent);
        final TableInfo _existingContent = TableInfo.read(_db, "content");
        if (! _infoContent.equals(_existingContent)) {
          throw new IllegalStateException("Migration didn't properly handle content(com.zenlenix.db.study.entity.ContentEntity).\n"
                  + " Expected:\n" + _infoContent + "\n"
                  + " Found:\n" + _existingContent);
        }
        // Three columns, with content_id required and context nullable.
        final HashMap<String, TableInfo.Column> _columnsKnowledge = new HashMap<String, TableInfo.Column>(3);
        _columnsKnowledge.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsKnowledge.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsKnowledge.put("context", new TableInfo.Column("context", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKnowledge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKnowledge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKnowledge = new TableInfo("knowledge", _columnsKnowledge, _foreignKeysKnowledge, _indicesKnowledge);
        final TableInfo _existingKnowledge = TableInfo.read(_db, "knowledge");
        if (! _infoKnowledge.equals(_existingKnowledge)) {
          throw new IllegalStateException("Migration didn't properly handle knowledge(com.zenlenix.db.study.entity.KnowledgeEntity).\n"
                  + " Expected:\n" + _infoKnowledge + "\n"
                  + " Found:\n" + _existingKnowledge);
        }
        // Four columns, where image and color may be NULL.
        final HashMap<String, TableInfo.Column> _columnsBackground = new HashMap<String, TableInfo.Column>(4);
        _columnsBackground.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBackground.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsBackground.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsBackground.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackground = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackground = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackground = new TableInfo("background", _columnsBackground, _foreignKeysBackground, _indicesBackground);
        final TableInfo _existingBackground = TableInfo.read(_db, "background");
        if (! _infoBackground.equals(_existingBackground)) {
          throw new IllegalStateException("Migration didn't properly handle background(com.zenlenix.db.study.entity.BackgroundEntity).\n"
                  + " Expected:\n" + _infoBackground + "\n"
                  + " Found:\n" + _existingBackground);
        }
        // duration is expected as REAL, so a migration that rebuilds event with an INTEGER
        // duration is rejected here.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(10);
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEvent.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsEvent.put("animation_id", new TableInfo.Column("animation_id", "INTEGER", true, 0));
        _columnsEvent.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEvent.put("target", new TableInfo.Column("target", "INTEGER", true, 0));
        _columnsEvent.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsEvent.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0));
        _columnsEvent.put("actionData", new TableInfo.Column("actionData", "TEXT", false, 0));
        _columnsEvent.put("duration", new TableInfo.Column("duration", "REAL", true, 0));
        _columnsEvent.put("deletable", new TableInfo.Column("deletable", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "event");
        if (! _infoEvent.equals(_existingEvent)) {
          throw new IllegalStateException("Migration didn't properly handle event(com.zenlenix.db.study.entity.EventEntity).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // The group column is entered without backticks. Quoting is only needed in SQL text, while
        // names are compared bare.
        final HashMap<String, TableInfo.Column> _columnsComponent = new HashMap<String, TableInfo.Column>(8);
        _columnsComponent.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsComponent.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsComponent.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsComponent.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsComponent.put("group", new TableInfo.Column("group", "TEXT", false, 0));
        _columnsComponent.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0));
        _columnsComponent.put("actionData", new TableInfo.Column("actionData", "TEXT", false, 0));
        _columnsComponent.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComponent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComponent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComponent = new TableInfo("component", _columnsComponent, _foreignKeysComponent, _indicesComponent);
        final TableInfo _existingComponent = TableInfo.read(_db, "component");
        if (! _infoComponent.equals(_existingComponent)) {
          throw new IllegalStateException("Migration didn't properly handle component(com.zenlenix.db.study.entity.ComponentEntity).\n"
                  + " Expected:\n" + _infoComponent + "\n"
                  + " Found:\n" + _existingComponent);
        }
        // Seven columns, all NOT NULL integers including top, left and rotate.
        final HashMap<String, TableInfo.Column> _columnsStyle = new HashMap<String, TableInfo.Column>(7);
        _columnsStyle.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStyle.put("component_id", new TableInfo.Column("component_id", "INTEGER", true, 0));
        _columnsStyle.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsStyle.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsStyle.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsStyle.put("left", new TableInfo.Column("left", "INTEGER", true, 0));
        _columnsStyle.put("rotate", new TableInfo.Column("rotate", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStyle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStyle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStyle = new TableInfo("style", _columnsStyle, _foreignKeysStyle, _indicesStyle);
        final TableInfo _existingStyle = TableInfo.read(_db, "style");
        if (! _infoStyle.equals(_existingStyle)) {
          throw new IllegalStateException("Migration didn't properly handle style(com.zenlenix.db.study.entity.StyleEntity).\n"
                  + " Expected:\n" + _infoStyle + "\n"
                  + " Found:\n" + _existingStyle);
        }
        // Seven columns. The key is the caller-supplied id, expected at position 1.
        final HashMap<String, TableInfo.Column> _columnsAnimation = new HashMap<String, TableInfo.Column>(7);
        _columnsAnimation.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAnimation.put("component_id", new TableInfo.Column("component_id", "INTEGER", true, 0));
        _columnsAnimation.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAnimation.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsAnimation.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsAnimation.put("iterationCount", new TableInfo.Column("iterationCount", "INTEGER", true, 0));
        _columnsAnimation.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnimation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnimation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnimation = new TableInfo("animation", _columnsAnimation, _foreignKeysAnimation, _indicesAnimation);
        final TableInfo _existingAnimation = TableInfo.read(_db, "animation");
        if (! _infoAnimation.equals(_existingAnimation)) {
          throw new IllegalStateException("Migration didn't properly handle animation(com.zenlenix.db.study.entity.AnimationEntity).\n"
                  + " Expected:\n" + _infoAnimation + "\n"
                  + " Found:\n" + _existingAnimation);
        }
        // duration is expected nullable (false) here, matching prop's DDL and differing from the
        // other tables' durations.
        final HashMap<String, TableInfo.Column> _columnsProp = new HashMap<String, TableInfo.Column>(14);
        _columnsProp.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProp.put("component_id", new TableInfo.Column("component_id", "INTEGER", true, 0));
        _columnsProp.put("src", new TableInfo.Column("src", "TEXT", false, 0));
        _columnsProp.put("isRight", new TableInfo.Column("isRight", "INTEGER", true, 0));
        _columnsProp.put("target", new TableInfo.Column("target", "TEXT", false, 0));
        _columnsProp.put("targets", new TableInfo.Column("targets", "TEXT", false, 0));
        _columnsProp.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsProp.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsProp.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsProp.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsProp.put("options", new TableInfo.Column("options", "TEXT", false, 0));
        _columnsProp.put("numbers", new TableInfo.Column("numbers", "TEXT", false, 0));
        _columnsProp.put("operators", new TableInfo.Column("operators", "TEXT", false, 0));
        _columnsProp.put("emptyIndexs", new TableInfo.Column("emptyIndexs", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProp = new TableInfo("prop", _columnsProp, _foreignKeysProp, _indicesProp);
        final TableInfo _existingProp = TableInfo.read(_db, "prop");
        if (! _infoProp.equals(_existingProp)) {
          throw new IllegalStateException("Migration didn't properly handle prop(com.zenlenix.db.study.entity.PropEntity).\n"
                  + " Expected:\n" + _infoProp + "\n"
                  + " Found:\n" + _existingProp);
        }
        // is_right is expected under its snake-case name.
        final HashMap<String, TableInfo.Column> _columnsPropOption = new HashMap<String, TableInfo.Column>(5);
        _columnsPropOption.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPropOption.put("component_id", new TableInfo.Column("component_id", "INTEGER", true, 0));
        _columnsPropOption.put("src", new TableInfo.Column("src", "TEXT", false, 0));
        _columnsPropOption.put("is_right", new TableInfo.Column("is_right", "INTEGER", true, 0));
        _columnsPropOption.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPropOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPropOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPropOption = new TableInfo("prop_option", _columnsPropOption, _foreignKeysPropOption, _indicesPropOption);
        final TableInfo _existingPropOption = TableInfo.read(_db, "prop_option");
        if (! _infoPropOption.equals(_existingPropOption)) {
          throw new IllegalStateException("Migration didn't properly handle prop_option(com.zenlenix.db.study.entity.PropOptionEntity).\n"
                  + " Expected:\n" + _infoPropOption + "\n"
                  + " Found:\n" + _existingPropOption);
        }
        // Three columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsEditor = new HashMap<String, TableInfo.Column>(3);
        _columnsEditor.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEditor.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsEditor.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEditor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEditor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEditor = new TableInfo("editor", _columnsEditor, _foreignKeysEditor, _indicesEditor);
        final TableInfo _existingEditor = TableInfo.read(_db, "editor");
        if (! _infoEditor.equals(_existingEditor)) {
          throw new IllegalStateException("Migration didn't properly handle editor(com.zenlenix.db.study.entity.EditorEntity).\n"
                  + " Expected:\n" + _infoEditor + "\n"
                  + " Found:\n" + _existingEditor);
        }
        // Thirteen columns: the two keys, video and videoId, and nine nullable fd, ld and sd
        // variants.
        final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(13);
        _columnsVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVideo.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsVideo.put("video", new TableInfo.Column("video", "TEXT", false, 0));
        _columnsVideo.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0));
        _columnsVideo.put("fdM3u8", new TableInfo.Column("fdM3u8", "TEXT", false, 0));
        _columnsVideo.put("fdMp4", new TableInfo.Column("fdMp4", "TEXT", false, 0));
        _columnsVideo.put("ldM3u8", new TableInfo.Column("ldM3u8", "TEXT", false, 0));
        _columnsVideo.put("ldMp4", new TableInfo.Column("ldMp4", "TEXT", false, 0));
        _columnsVideo.put("sdM3u8", new TableInfo.Column("sdM3u8", "TEXT", false, 0));
        _columnsVideo.put("sdMp4", new TableInfo.Column("sdMp4", "TEXT", false, 0));
        _columnsVideo.put("fdPath", new TableInfo.Column("fdPath", "TEXT", false, 0));
        _columnsVideo.put("ldPath", new TableInfo.Column("ldPath", "TEXT", false, 0));
        _columnsVideo.put("sdPath", new TableInfo.Column("sdPath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideo = new TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final TableInfo _existingVideo = TableInfo.read(_db, "video");
        if (! _infoVideo.equals(_existingVideo)) {
          throw new IllegalStateException("Migration didn't properly handle video(com.zenlenix.db.study.entity.VideoEntity).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        // Five columns, with only the two keys required.
        final HashMap<String, TableInfo.Column> _columnsAudio = new HashMap<String, TableInfo.Column>(5);
        _columnsAudio.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAudio.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsAudio.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsAudio.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsAudio.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudio = new TableInfo("audio", _columnsAudio, _foreignKeysAudio, _indicesAudio);
        final TableInfo _existingAudio = TableInfo.read(_db, "audio");
        if (! _infoAudio.equals(_existingAudio)) {
          throw new IllegalStateException("Migration didn't properly handle audio(com.zenlenix.db.study.entity.AudioEntity).\n"
                  + " Expected:\n" + _infoAudio + "\n"
                  + " Found:\n" + _existingAudio);
        }
        // Six columns, the audio set plus text.
        final HashMap<String, TableInfo.Column> _columnsMix = new HashMap<String, TableInfo.Column>(6);
        _columnsMix.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMix.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsMix.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsMix.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsMix.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsMix.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMix = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMix = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMix = new TableInfo("mix", _columnsMix, _foreignKeysMix, _indicesMix);
        final TableInfo _existingMix = TableInfo.read(_db, "mix");
        if (! _infoMix.equals(_existingMix)) {
          throw new IllegalStateException("Migration didn't properly handle mix(com.zenlenix.db.study.entity.MixEntity).\n"
                  + " Expected:\n" + _infoMix + "\n"
                  + " Found:\n" + _existingMix);
        }
        // Six columns, including one named word.
        final HashMap<String, TableInfo.Column> _columnsWord = new HashMap<String, TableInfo.Column>(6);
        _columnsWord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWord.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsWord.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsWord.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsWord.put("word", new TableInfo.Column("word", "TEXT", false, 0));
        _columnsWord.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWord = new TableInfo("word", _columnsWord, _foreignKeysWord, _indicesWord);
        final TableInfo _existingWord = TableInfo.read(_db, "word");
        if (! _infoWord.equals(_existingWord)) {
          throw new IllegalStateException("Migration didn't properly handle word(com.zenlenix.db.study.entity.WordEntity).\n"
                  + " Expected:\n" + _infoWord + "\n"
                  + " Found:\n" + _existingWord);
        }
        // Eight columns, including cn and list.
        final HashMap<String, TableInfo.Column> _columnsSentence = new HashMap<String, TableInfo.Column>(8);
        _columnsSentence.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSentence.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsSentence.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsSentence.put("cn", new TableInfo.Column("cn", "TEXT", false, 0));
        _columnsSentence.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsSentence.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsSentence.put("list", new TableInfo.Column("list", "TEXT", false, 0));
        _columnsSentence.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSentence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSentence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSentence = new TableInfo("sentence", _columnsSentence, _foreignKeysSentence, _indicesSentence);
        final TableInfo _existingSentence = TableInfo.read(_db, "sentence");
        if (! _infoSentence.equals(_existingSentence)) {
          throw new IllegalStateException("Migration didn't properly handle sentence(com.zenlenix.db.study.entity.SentenceEntity).\n"
                  + " Expected:\n" + _infoSentence + "\n"
                  + " Found:\n" + _existingSentence);
        }
        // Seven columns, sentence's set without list.
        final HashMap<String, TableInfo.Column> _columnsPictureVoice = new HashMap<String, TableInfo.Column>(7);
        _columnsPictureVoice.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPictureVoice.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsPictureVoice.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsPictureVoice.put("cn", new TableInfo.Column("cn", "TEXT", false, 0));
        _columnsPictureVoice.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsPictureVoice.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsPictureVoice.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPictureVoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPictureVoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPictureVoice = new TableInfo("picture_voice", _columnsPictureVoice, _foreignKeysPictureVoice, _indicesPictureVoice);
        final TableInfo _existingPictureVoice = TableInfo.read(_db, "picture_voice");
        if (! _infoPictureVoice.equals(_existingPictureVoice)) {
          throw new IllegalStateException("Migration didn't properly handle picture_voice(com.zenlenix.db.study.entity.PictureVoiceEntity).\n"
                  + " Expected:\n" + _infoPictureVoice + "\n"
                  + " Found:\n" + _existingPictureVoice);
        }
        // Nine columns. isRight and sort must stay NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsContentOption = new HashMap<String, TableInfo.Column>(9);
        _columnsContentOption.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsContentOption.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsContentOption.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsContentOption.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsContentOption.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsContentOption.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsContentOption.put("isRight", new TableInfo.Column("isRight", "INTEGER", true, 0));
        _columnsContentOption.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsContentOption.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentOption = new TableInfo("content_option", _columnsContentOption, _foreignKeysContentOption, _indicesContentOption);
        final TableInfo _existingContentOption = TableInfo.read(_db, "content_option");
        if (! _infoContentOption.equals(_existingContentOption)) {
          throw new IllegalStateException("Migration didn't properly handle content_option(com.zenlenix.db.study.entity.ContentOptionEntity).\n"
                  + " Expected:\n" + _infoContentOption + "\n"
                  + " Found:\n" + _existingContentOption);
        }
        // Seven columns, with the choices expected under optionsJson.
        final HashMap<String, TableInfo.Column> _columnsWordBlank = new HashMap<String, TableInfo.Column>(7);
        _columnsWordBlank.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWordBlank.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsWordBlank.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsWordBlank.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsWordBlank.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsWordBlank.put("optionsJson", new TableInfo.Column("optionsJson", "TEXT", false, 0));
        _columnsWordBlank.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordBlank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordBlank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordBlank = new TableInfo("word_blank", _columnsWordBlank, _foreignKeysWordBlank, _indicesWordBlank);
        final TableInfo _existingWordBlank = TableInfo.read(_db, "word_blank");
        if (! _infoWordBlank.equals(_existingWordBlank)) {
          throw new IllegalStateException("Migration didn't properly handle word_blank(com.zenlenix.db.study.entity.WordBlankEntity).\n"
                  + " Expected:\n" + _infoWordBlank + "\n"
                  + " Found:\n" + _existingWordBlank);
        }
        // Four columns. isEmpty is required, text is not.
        final HashMap<String, TableInfo.Column> _columnsTextSplit = new HashMap<String, TableInfo.Column>(4);
        _columnsTextSplit.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTextSplit.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsTextSplit.put("isEmpty", new TableInfo.Column("isEmpty", "INTEGER", true, 0));
        _columnsTextSplit.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextSplit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTextSplit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTextSplit = new TableInfo("text_split", _columnsTextSplit, _foreignKeysTextSplit, _indicesTextSplit);
        final TableInfo _existingTextSplit = TableInfo.read(_db, "text_split");
        if (! _infoTextSplit.equals(_existingTextSplit)) {
          throw new IllegalStateException("Migration didn't properly handle text_split(com.zenlenix.db.study.entity.TextSplitEntity).\n"
                  + " Expected:\n" + _infoTextSplit + "\n"
                  + " Found:\n" + _existingTextSplit);
        }
        // Seven columns, with the choices expected under options.
        final HashMap<String, TableInfo.Column> _columnsSentenceBlank = new HashMap<String, TableInfo.Column>(7);
        _columnsSentenceBlank.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSentenceBlank.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsSentenceBlank.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsSentenceBlank.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsSentenceBlank.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsSentenceBlank.put("options", new TableInfo.Column("options", "TEXT", false, 0));
        _columnsSentenceBlank.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSentenceBlank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSentenceBlank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSentenceBlank = new TableInfo("sentence_blank", _columnsSentenceBlank, _foreignKeysSentenceBlank, _indicesSentenceBlank);
        final TableInfo _existingSentenceBlank = TableInfo.read(_db, "sentence_blank");
        if (! _infoSentenceBlank.equals(_existingSentenceBlank)) {
          throw new IllegalStateException("Migration didn't properly handle sentence_blank(com.zenlenix.db.study.entity.SentenceBlankEntity).\n"
                  + " Expected:\n" + _infoSentenceBlank + "\n"
                  + " Found:\n" + _existingSentenceBlank);
        }
        // Seven columns, with both audio pairs nullable.
        final HashMap<String, TableInfo.Column> _columnsVoicePicture = new HashMap<String, TableInfo.Column>(7);
        _columnsVoicePicture.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVoicePicture.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsVoicePicture.put("right_audio", new TableInfo.Column("right_audio", "TEXT", false, 0));
        _columnsVoicePicture.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsVoicePicture.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsVoicePicture.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        _columnsVoicePicture.put("right_audio_path", new TableInfo.Column("right_audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoicePicture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoicePicture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoicePicture = new TableInfo("voice_picture", _columnsVoicePicture, _foreignKeysVoicePicture, _indicesVoicePicture);
        final TableInfo _existingVoicePicture = TableInfo.read(_db, "voice_picture");
        if (! _infoVoicePicture.equals(_existingVoicePicture)) {
          throw new IllegalStateException("Migration didn't properly handle voice_picture(com.zenlenix.db.study.entity.VoicePictureEntity).\n"
                  + " Expected:\n" + _infoVoicePicture + "\n"
                  + " Found:\n" + _existingVoicePicture);
        }
        // Three columns, only image besides the keys.
        final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(3);
        _columnsConversation.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsConversation.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsConversation.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversation = new TableInfo("conversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
        final TableInfo _existingConversation = TableInfo.read(_db, "conversation");
        if (! _infoConversation.equals(_existingConversation)) {
          throw new IllegalStateException("Migration didn't properly handle conversation(com.zenlenix.db.study.entity.ConversationEntity).\n"
                  + " Expected:\n" + _infoConversation + "\n"
                  + " Found:\n" + _existingConversation);
        }
        // Ten columns. sort is the only required non-key column.
        final HashMap<String, TableInfo.Column> _columnsContentUser = new HashMap<String, TableInfo.Column>(10);
        _columnsContentUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsContentUser.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsContentUser.put("user_type", new TableInfo.Column("user_type", "TEXT", false, 0));
        _columnsContentUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsContentUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsContentUser.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsContentUser.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsContentUser.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsContentUser.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsContentUser.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentUser = new TableInfo("content_user", _columnsContentUser, _foreignKeysContentUser, _indicesContentUser);
        final TableInfo _existingContentUser = TableInfo.read(_db, "content_user");
        if (! _infoContentUser.equals(_existingContentUser)) {
          throw new IllegalStateException("Migration didn't properly handle content_user(com.zenlenix.db.study.entity.ContentUserEntity).\n"
                  + " Expected:\n" + _infoContentUser + "\n"
                  + " Found:\n" + _existingContentUser);
        }
        // Seven columns, including pinyin.
        final HashMap<String, TableInfo.Column> _columnsWordReading = new HashMap<String, TableInfo.Column>(7);
        _columnsWordReading.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWordReading.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsWordReading.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsWordReading.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsWordReading.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsWordReading.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0));
        _columnsWordReading.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordReading = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordReading = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordReading = new TableInfo("word_reading", _columnsWordReading, _foreignKeysWordReading, _indicesWordReading);
        final TableInfo _existingWordReading = TableInfo.read(_db, "word_reading");
        if (! _infoWordReading.equals(_existingWordReading)) {
          throw new IllegalStateException("Migration didn't properly handle word_reading(com.zenlenix.db.study.entity.WordReadingEntity).\n"
                  + " Expected:\n" + _infoWordReading + "\n"
                  + " Found:\n" + _existingWordReading);
        }
        // Seven columns, the same set as word_reading.
        final HashMap<String, TableInfo.Column> _columnsSentenceReading = new HashMap<String, TableInfo.Column>(7);
        _columnsSentenceReading.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSentenceReading.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsSentenceReading.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsSentenceReading.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsSentenceReading.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsSentenceReading.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0));
        _columnsSentenceReading.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSentenceReading = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSentenceReading = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSentenceReading = new TableInfo("sentence_reading", _columnsSentenceReading, _foreignKeysSentenceReading, _indicesSentenceReading);
        final TableInfo _existingSentenceReading = TableInfo.read(_db, "sentence_reading");
        if (! _infoSentenceReading.equals(_existingSentenceReading)) {
          throw new IllegalStateException("Migration didn't properly handle sentence_reading(com.zenlenix.db.study.entity.SentenceReadingEntity).\n"
                  + " Expected:\n" + _infoSentenceReading + "\n"
                  + " Found:\n" + _existingSentenceReading);
        }
        // Eight columns, with image and both audio pairs.
        final HashMap<String, TableInfo.Column> _columnsVoiceWord = new HashMap<String, TableInfo.Column>(8);
        _columnsVoiceWord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVoiceWord.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsVoiceWord.put("right_audio", new TableInfo.Column("right_audio", "TEXT", false, 0));
        _columnsVoiceWord.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsVoiceWord.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsVoiceWord.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsVoiceWord.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        _columnsVoiceWord.put("right_audio_path", new TableInfo.Column("right_audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceWord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceWord = new TableInfo("voice_word", _columnsVoiceWord, _foreignKeysVoiceWord, _indicesVoiceWord);
        final TableInfo _existingVoiceWord = TableInfo.read(_db, "voice_word");
        if (! _infoVoiceWord.equals(_existingVoiceWord)) {
          throw new IllegalStateException("Migration didn't properly handle voice_word(com.zenlenix.db.study.entity.VoiceWordEntity).\n"
                  + " Expected:\n" + _infoVoiceWord + "\n"
                  + " Found:\n" + _existingVoiceWord);
        }
        // Seven columns, the same set as voice_picture.
        final HashMap<String, TableInfo.Column> _columnsReadingComprehension = new HashMap<String, TableInfo.Column>(7);
        _columnsReadingComprehension.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsReadingComprehension.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsReadingComprehension.put("right_audio", new TableInfo.Column("right_audio", "TEXT", false, 0));
        _columnsReadingComprehension.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsReadingComprehension.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsReadingComprehension.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        _columnsReadingComprehension.put("right_audio_path", new TableInfo.Column("right_audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingComprehension = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingComprehension = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadingComprehension = new TableInfo("reading_comprehension", _columnsReadingComprehension, _foreignKeysReadingComprehension, _indicesReadingComprehension);
        final TableInfo _existingReadingComprehension = TableInfo.read(_db, "reading_comprehension");
        if (! _infoReadingComprehension.equals(_existingReadingComprehension)) {
          throw new IllegalStateException("Migration didn't properly handle reading_comprehension(com.zenlenix.db.study.entity.ReadingComprehensionEntity).\n"
                  + " Expected:\n" + _infoReadingComprehension + "\n"
                  + " Found:\n" + _existingReadingComprehension);
        }
        // Eight columns, the same set as voice_word.
        final HashMap<String, TableInfo.Column> _columnsPictureWord = new HashMap<String, TableInfo.Column>(8);
        _columnsPictureWord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPictureWord.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsPictureWord.put("right_audio", new TableInfo.Column("right_audio", "TEXT", false, 0));
        _columnsPictureWord.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsPictureWord.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsPictureWord.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsPictureWord.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0));
        _columnsPictureWord.put("right_audio_path", new TableInfo.Column("right_audio_path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPictureWord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPictureWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPictureWord = new TableInfo("picture_word", _columnsPictureWord, _foreignKeysPictureWord, _indicesPictureWord);
        final TableInfo _existingPictureWord = TableInfo.read(_db, "picture_word");
        if (! _infoPictureWord.equals(_existingPictureWord)) {
          throw new IllegalStateException("Migration didn't properly handle picture_word(com.zenlenix.db.study.entity.PictureWordEntity).\n"
                  + " Expected:\n" + _infoPictureWord + "\n"
                  + " Found:\n" + _existingPictureWord);
        }
        // Four columns: the two keys, video and videoId.
        final HashMap<String, TableInfo.Column> _columnsGuide = new HashMap<String, TableInfo.Column>(4);
        _columnsGuide.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGuide.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0));
        _columnsGuide.put("video", new TableInfo.Column("video", "TEXT", false, 0));
        _columnsGuide.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuide = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGuide = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGuide = new TableInfo("guide", _columnsGuide, _foreignKeysGuide, _indicesGuide);
        final TableInfo _existingGuide = TableInfo.read(_db, "guide");
        if (! _infoGuide.equals(_existingGuide)) {
          throw new IllegalStateException("Migration didn't properly handle guide(com.zenlenix.db.study.entity.GuideEntity).\n"
                  + " Expected:\n" + _infoGuide + "\n"
                  + " Found:\n" + _existingGuide);
        }
        // Three columns. finished is required, date is not.
        final HashMap<String, TableInfo.Column> _columnsAchievement = new HashMap<String, TableInfo.Column>(3);
        _columnsAchievement.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAchievement.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0));
        _columnsAchievement.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievement = new TableInfo("achievement", _columnsAchievement, _foreignKeysAchievement, _indicesAchievement);
        final TableInfo _existingAchievement = TableInfo.read(_db, "achievement");
        if (! _infoAchievement.equals(_existingAchievement)) {
          throw new IllegalStateException("Migration didn't properly handle achievement(com.zenlenix.db.Achievement).\n"
                  + " Expected:\n" + _infoAchievement + "\n"
                  + " Found:\n" + _existingAchievement);
        }
        // The key column is componentsId at position 1, so a migration that adds a separate id key
        // would fail here.
        final HashMap<String, TableInfo.Column> _columnsDictate = new HashMap<String, TableInfo.Column>(3);
        _columnsDictate.put("componentsId", new TableInfo.Column("componentsId", "INTEGER", true, 1));
        _columnsDictate.put("tableId", new TableInfo.Column("tableId", "INTEGER", true, 0));
        _columnsDictate.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDictate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDictate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDictate = new TableInfo("dictate", _columnsDictate, _foreignKeysDictate, _indicesDictate);
        final TableInfo _existingDictate = TableInfo.read(_db, "dictate");
        if (! _infoDictate.equals(_existingDictate)) {
          throw new IllegalStateException("Migration didn't properly handle dictate(com.zenlenix.db.Dictate).\n"
                  + " Expected:\n" + _infoDictate + "\n"
                  + " Found:\n" + _existingDictate);
        }
        // hasBind is expected nullable (false), so a migration must not add NOT NULL to it.
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(5);
        _columnsDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDevice.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0));
        _columnsDevice.put("hasBind", new TableInfo.Column("hasBind", "INTEGER", false, 0));
        _columnsDevice.put("IMEI", new TableInfo.Column("IMEI", "TEXT", false, 0));
        _columnsDevice.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(_db, "device");
        if (! _infoDevice.equals(_existingDevice)) {
          throw new IllegalStateException("Migration didn't properly handle device(com.zenlenix.db.Device).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        // timestamp is expected as the key at position 1, and the other three integers are NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsDotStroke = new HashMap<String, TableInfo.Column>(5);
        _columnsDotStroke.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1));
        _columnsDotStroke.put("componentsId", new TableInfo.Column("componentsId", "INTEGER", true, 0));
        _columnsDotStroke.put("stroke", new TableInfo.Column("stroke", "TEXT", false, 0));
        _columnsDotStroke.put("tableId", new TableInfo.Column("tableId", "INTEGER", true, 0));
        _columnsDotStroke.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDotStroke = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDotStroke = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDotStroke = new TableInfo("dot_stroke", _columnsDotStroke, _foreignKeysDotStroke, _indicesDotStroke);
        final TableInfo _existingDotStroke = TableInfo.read(_db, "dot_stroke");
        if (! _infoDotStroke.equals(_existingDotStroke)) {
          throw new IllegalStateException("Migration didn't properly handle dot_stroke(com.zenlenix.db.DotStroke).\n"
                  + " Expected:\n" + _infoDotStroke + "\n"
                  + " Found:\n" + _existingDotStroke);
        }
      }
    }, "b98aafd84d41ca3edf1a513677d526e9", "e12efbc197de632c0c50bc92935f10f6");
    // A null configuration name, as given for an in-memory database, yields an in-memory SQLite
    // database. Otherwise the name is the database file name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration. The helper returned here is what
    // getOpenHelper hands back later, for example in clearAllTables.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the 42 app tables that observers may watch. An observer naming a table missing from this
   * list is rejected, so a new table must be added here as well as to the DDL.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "user","baby","version_update","common_data","section","lesson","course","level","music","content","knowledge","background","event","component","style","animation","prop","prop_option","editor","video","audio","mix","word","sentence","picture_voice","content_option","word_blank","text_split","sentence_blank","voice_picture","conversation","content_user","word_reading","sentence_reading","voice_word","reading_comprehension","picture_word","guide","achievement","dictate","device","dot_stroke");
  }

  /**
   * Empties every app table in one transaction, then checkpoints the write-ahead log and compacts
   * the file. Table definitions and room_master_table are untouched, so the database stays usable
   * afterwards.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM can take long.
    super.assertNotMainThread();
    // Getting the writable database may open the file for the first time, which in turn runs the
    // create or migration steps before any deletion.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 42 DELETE statements share one transaction, so either every table is emptied or, if
      // one throws, none is.
      super.beginTransaction();
      // DELETE without WHERE removes rows but keeps the AUTOINCREMENT counters in sqlite_sequence.
      // If version_update had reached id 7, the next insert after clearing gets 8, not 1.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `baby`");
      _db.execSQL("DELETE FROM `version_update`");
      _db.execSQL("DELETE FROM `common_data`");
      _db.execSQL("DELETE FROM `section`");
      _db.execSQL("DELETE FROM `lesson`");
      _db.execSQL("DELETE FROM `course`");
      _db.execSQL("DELETE FROM `level`");
      _db.execSQL("DELETE FROM `music`");
      _db.execSQL("DELETE FROM `content`");
      _db.execSQL("DELETE FROM `knowledge`");
      _db.execSQL("DELETE FROM `background`");
      _db.execSQL("DELETE FROM `event`");
      _db.execSQL("DELETE FROM `component`");
      _db.execSQL("DELETE FROM `style`");
      _db.execSQL("DELETE FROM `animation`");
      _db.execSQL("DELETE FROM `prop`");
      _db.execSQL("DELETE FROM `prop_option`");
      _db.execSQL("DELETE FROM `editor`");
      _db.execSQL("DELETE FROM `video`");
      _db.execSQL("DELETE FROM `audio`");
      _db.execSQL("DELETE FROM `mix`");
      _db.execSQL("DELETE FROM `word`");
      _db.execSQL("DELETE FROM `sentence`");
      _db.execSQL("DELETE FROM `picture_voice`");
      _db.execSQL("DELETE FROM `content_option`");
      _db.execSQL("DELETE FROM `word_blank`");
      _db.execSQL("DELETE FROM `text_split`");
      _db.execSQL("DELETE FROM `sentence_blank`");
      _db.execSQL("DELETE FROM `voice_picture`");
      _db.execSQL("DELETE FROM `conversation`");
      _db.execSQL("DELETE FROM `content_user`");
      _db.execSQL("DELETE FROM `word_reading`");
      _db.execSQL("DELETE FROM `sentence_reading`");
      _db.execSQL("DELETE FROM `voice_word`");
      _db.execSQL("DELETE FROM `reading_comprehension`");
      _db.execSQL("DELETE FROM `picture_word`");
      _db.execSQL("DELETE FROM `guide`");
      _db.execSQL("DELETE FROM `achievement`");
      _db.execSQL("DELETE FROM `dictate`");
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `dot_stroke`");
      // Marked successful only after the last DELETE. If any statement throws, this line is
      // skipped and endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back in the finally block, so the transaction is closed even when a
      // DELETE fails.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller wrapped this method in an outer
      // transaction, it is still active here and compaction is skipped.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file, returning the space of the deleted rows to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the one UserDao_Impl for this database object, built on first use. The check outside
   * the lock keeps later calls lock-free.
   */
  @Override
  public UserDao userDao() {
    // Fast path: once the volatile field is set, callers return it without synchronizing.
    if (_userDao != null) {
      return _userDao;
    } else {
      // The lock is this database object, shared by all 42 getters, so two threads creating
      // different DAOs for the first time wait for each other.
      synchronized(this) {
        // The second check catches the race where another thread created the DAO between this
        // thread's first null check and acquiring the lock. Without it, two instances could be
        // built.
        if(_userDao == null) {
          // The DAO receives this database and runs its statements through it. It lives as long as
          // this object does.
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same once-only creation as userDao. Every caller receives the single BabyDao_Impl kept in
   * _babyDao.
   */
  @Override
  public BabyDao babyDao() {
    if (_babyDao != null) {
      return _babyDao;
    } else {
      synchronized(this) {
        if(_babyDao == null) {
          _babyDao = new BabyDao_Impl(this);
        }
        return _babyDao;
      }
    }
  }

  /**
   * Getter named versionDao even though it returns VersionUpdateDao and fills _versionUpdateDao.
   * Callers must use this name.
   */
  @Override
  public VersionUpdateDao versionDao() {
    if (_versionUpdateDao != null) {
      return _versionUpdateDao;
    } else {
      synchronized(this) {
        if(_versionUpdateDao == null) {
          _versionUpdateDao = new VersionUpdateDao_Impl(this);
        }
        return _versionUpdateDao;
      }
    }
  }

  @Override
  public CommonDataDao commonDataDao() {
    if (_commonDataDao != null) {
      return _commonDataDao;
    } else {
      synchronized(this) {
        if(_commonDataDao == null) {
          _commonDataDao = new CommonDataDao_Impl(this);
        }
        return _commonDataDao;
      }
    }
  }

  @Override
  public SectionDao sectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }

  @Override
  public LessonDao lessonDao() {
    if (_lessonDao != null) {
      return _lessonDao;
    } else {
      synchronized(this) {
        if(_lessonDao == null) {
          _lessonDao = new LessonDao_Impl(this);
        }
        return _lessonDao;
      }
    }
  }

  @Override
  public CourseDao courseDao() {
    if (_courseDao != null) {
      return _courseDao;
    } else {
      synchronized(this) {
        if(_courseDao == null) {
          _courseDao = new CourseDao_Impl(this);
        }
        return _courseDao;
      }
    }
  }

  @Override
  public LevelDao levelDao() {
    if (_levelDao != null) {
      return _levelDao;
    } else {
      synchronized(this) {
        if(_levelDao == null) {
          _levelDao = new LevelDao_Impl(this);
        }
        return _levelDao;
      }
    }
  }

  @Override
  public MusicDao musicDao() {
    if (_musicDao != null) {
      return _musicDao;
    } else {
      synchronized(this) {
        if(_musicDao == null) {
          _musicDao = new MusicDao_Impl(this);
        }
        return _musicDao;
      }
    }
  }

  /**
   * Follows the shared pattern: at most one ContentDao_Impl is built per database instance, under
   * the lock on this object.
   */
  @Override
  public ContentDao contentDao() {
    if (_contentDao != null) {
      return _contentDao;
    } else {
      synchronized(this) {
        if(_contentDao == null) {
          _contentDao = new ContentDao_Impl(this);
        }
        return _contentDao;
      }
    }
  }

  @Override
  public KnowledgeDao knowledgeDao() {
    if (_knowledgeDao != null) {
      return _knowledgeDao;
    } else {
      synchronized(this) {
        if(_knowledgeDao == null) {
          _knowledgeDao = new KnowledgeDao_Impl(this);
        }
        return _knowledgeDao;
      }
    }
  }

  @Override
  public BackgroundDao backgroundDao() {
    if (_backgroundDao != null) {
      return _backgroundDao;
    } else {
      synchronized(this) {
        if(_backgroundDao == null) {
          _backgroundDao = new BackgroundDao_Impl(this);
        }
        return _backgroundDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public ComponentDao componentDao() {
    if (_componentDao != null) {
      return _componentDao;
    } else {
      synchronized(this) {
        if(_componentDao == null) {
          _componentDao = new ComponentDao_Impl(this);
        }
        return _componentDao;
      }
    }
  }

  @Override
  public StyleDao styleDao() {
    if (_styleDao != null) {
      return _styleDao;
    } else {
      synchronized(this) {
        if(_styleDao == null) {
          _styleDao = new StyleDao_Impl(this);
        }
        return _styleDao;
      }
    }
  }

  @Override
  public AnimationDao animationDao() {
    if (_animationDao != null) {
      return _animationDao;
    } else {
      synchronized(this) {
        if(_animationDao == null) {
          _animationDao = new AnimationDao_Impl(this);
        }
        return _animationDao;
      }
    }
  }

  @Override
  public PropDao propDao() {
    if (_propDao != null) {
      return _propDao;
    } else {
      synchronized(this) {
        if(_propDao == null) {
          _propDao = new PropDao_Impl(this);
        }
        return _propDao;
      }
    }
  }

  @Override
  public PropOptionDao propOptionDao() {
    if (_propOptionDao != null) {
      return _propOptionDao;
    } else {
      synchronized(this) {
        if(_propOptionDao == null) {
          _propOptionDao = new PropOptionDao_Impl(this);
        }
        return _propOptionDao;
      }
    }
  }

  @Override
  public EditorDao editorDao() {
    if (_editorDao != null) {
      return _editorDao;
    } else {
      synchronized(this) {
        if(_editorDao == null) {
          _editorDao = new EditorDao_Impl(this);
        }
        return _editorDao;
      }
    }
  }

  @Override
  public VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  @Override
  public AudioDao audioDao() {
    if (_audioDao != null) {
      return _audioDao;
    } else {
      synchronized(this) {
        if(_audioDao == null) {
          _audioDao = new AudioDao_Impl(this);
        }
        return _audioDao;
      }
    }
  }

  @Override
  public MixDao mixDao() {
    if (_mixDao != null) {
      return _mixDao;
    } else {
      synchronized(this) {
        if(_mixDao == null) {
          _mixDao = new MixDao_Impl(this);
        }
        return _mixDao;
      }
    }
  }

  @Override
  public WordDao wordDao() {
    if (_wordDao != null) {
      return _wordDao;
    } else {
      synchronized(this) {
        if(_wordDao == null) {
          _wordDao = new WordDao_Impl(this);
        }
        return _wordDao;
      }
    }
  }

  @Override
  public SentenceDao sentenceDao() {
    if (_sentenceDao != null) {
      return _sentenceDao;
    } else {
      synchronized(this) {
        if(_sentenceDao == null) {
          _sentenceDao = new SentenceDao_Impl(this);
        }
        return _sentenceDao;
      }
    }
  }

  @Override
  public PictureVoiceDao pictureVoiceDao() {
    if (_pictureVoiceDao != null) {
      return _pictureVoiceDao;
    } else {
      synchronized(this) {
        if(_pictureVoiceDao == null) {
          _pictureVoiceDao = new PictureVoiceDao_Impl(this);
        }
        return _pictureVoiceDao;
      }
    }
  }

  @Override
  public ContentOptionDao contentOptionDao() {
    if (_contentOptionDao != null) {
      return _contentOptionDao;
    } else {
      synchronized(this) {
        if(_contentOptionDao == null) {
          _contentOptionDao = new ContentOptionDao_Impl(this);
        }
        return _contentOptionDao;
      }
    }
  }

  @Override
  public WordBlankDao wordBlankDao() {
    if (_wordBlankDao != null) {
      return _wordBlankDao;
    } else {
      synchronized(this) {
        if(_wordBlankDao == null) {
          _wordBlankDao = new WordBlankDao_Impl(this);
        }
        return _wordBlankDao;
      }
    }
  }

  @Override
  public TextSplitDao textSplitDao() {
    if (_textSplitDao != null) {
      return _textSplitDao;
    } else {
      synchronized(this) {
        if(_textSplitDao == null) {
          _textSplitDao = new TextSplitDao_Impl(this);
        }
        return _textSplitDao;
      }
    }
  }

  @Override
  public SentenceBlankDao sentenceBlankDao() {
    if (_sentenceBlankDao != null) {
      return _sentenceBlankDao;
    } else {
      synchronized(this) {
        if(_sentenceBlankDao == null) {
          _sentenceBlankDao = new SentenceBlankDao_Impl(this);
        }
        return _sentenceBlankDao;
      }
    }
  }

  @Override
  public VoicePictureDao voicePictureDao() {
    if (_voicePictureDao != null) {
      return _voicePictureDao;
    } else {
      synchronized(this) {
        if(_voicePictureDao == null) {
          _voicePictureDao = new VoicePictureDao_Impl(this);
        }
        return _voicePictureDao;
      }
    }
  }

  @Override
  public ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  @Override
  public ContentUserDao contentUserDao() {
    if (_contentUserDao != null) {
      return _contentUserDao;
    } else {
      synchronized(this) {
        if(_contentUserDao == null) {
          _contentUserDao = new ContentUserDao_Impl(this);
        }
        return _contentUserDao;
      }
    }
  }

  @Override
  public WordReadingDao wordReadingDao() {
    if (_wordReadingDao != null) {
      return _wordReadingDao;
    } else {
      synchronized(this) {
        if(_wordReadingDao == null) {
          _wordReadingDao = new WordReadingDao_Impl(this);
        }
        return _wordReadingDao;
      }
    }
  }

  @Override
  public SentenceReadingDao sentenceReadingDao() {
    if (_sentenceReadingDao != null) {
      return _sentenceReadingDao;
    } else {
      synchronized(this) {
        if(_sentenceReadingDao == null) {
          _sentenceReadingDao = new SentenceReadingDao_Impl(this);
        }
        return _sentenceReadingDao;
      }
    }
  }

  @Override
  public VoiceWordDao voiceWordDao() {
    if (_voiceWordDao != null) {
      return _voiceWordDao;
    } else {
      synchronized(this) {
        if(_voiceWordDao == null) {
          _voiceWordDao = new VoiceWordDao_Impl(this);
        }
        return _voiceWordDao;
      }
    }
  }

  @Override
  public ReadingComprehensionDao readingComprehensionDao() {
    if (_readingComprehensionDao != null) {
      return _readingComprehensionDao;
    } else {
      synchronized(this) {
        if(_readingComprehensionDao == null) {
          _readingComprehensionDao = new ReadingComprehensionDao_Impl(this);
        }
        return _readingComprehensionDao;
      }
    }
  }

  @Override
  public PictureWordDao pictureWordDao() {
    if (_pictureWordDao != null) {
      return _pictureWordDao;
    } else {
      synchronized(this) {
        if(_pictureWordDao == null) {
          _pictureWordDao = new PictureWordDao_Impl(this);
        }
        return _pictureWordDao;
      }
    }
  }

  @Override
  public GuideDao guideDao() {
    if (_guideDao != null) {
      return _guideDao;
    } else {
      synchronized(this) {
        if(_guideDao == null) {
          _guideDao = new GuideDao_Impl(this);
        }
        return _guideDao;
      }
    }
  }

  @Override
  public AchievementDao achievementDao() {
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized(this) {
        if(_achievementDao == null) {
          _achievementDao = new AchievementDao_Impl(this);
        }
        return _achievementDao;
      }
    }
  }

  @Override
  public DictateDao dictateDao() {
    if (_dictateDao != null) {
      return _dictateDao;
    } else {
      synchronized(this) {
        if(_dictateDao == null) {
          _dictateDao = new DictateDao_Impl(this);
        }
        return _dictateDao;
      }
    }
  }

  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  /**
   * Last getter, with the same double-checked creation on the volatile _dotStrokeDao field.
   */
  @Override
  public DotStrokeDao dotStrokeDao() {
    if (_dotStrokeDao != null) {
      return _dotStrokeDao;
    } else {
      synchronized(this) {
        if(_dotStrokeDao == null) {
          _dotStrokeDao = new DotStrokeDao_Impl(this);
        }
        return _dotStrokeDao;
      }
    }
  }
}
