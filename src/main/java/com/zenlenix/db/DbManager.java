/*
 * Keeps one process-wide holder for the Room database stored in belneno.db and upgrades that
 * file's schema step by step. getInstance lazily creates the holder, init builds the database with
 * migrations registered for every step from version 1 to 12, and getDataBase hands the result to
 * callers. When Room opens a file whose stored version is older, it runs the registered migrations
 * in sequence. Each migration drops and recreates only the tables it names, so rows in those
 * tables are discarded. destroy only forgets the holder, and the next getInstance yields a fresh
 * one whose database stays null until init runs again.
 */
package com.zenlenix.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Owns the single Room database file belneno.db. init must run before getDataBase, which returns
 * null until then.
 */
public class DbManager {
    /**
     * Created lazily by getInstance and reset to null by destroy.
     */
    private static DbManager mInstance;
    /**
     * Room resolves this name inside the app's database directory, so changing it makes Room open
     * a new, empty file instead of migrating the old one.
     */
    private static final String DB_NAME = "belneno.db";
    /**
     * Highest schema version reached by the registered migrations, since MIGRATION_11_12 ends at
     * 12. When an entity changes, raise this and register a migration for the new step in init.
     */
    public static final int VERSION = 12;

    /**
     * Set only by init, and each call to init replaces it with a newly built instance.
     */
    private AppDataBase mDataBase;

    private DbManager() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the holder exists, and the
     * inner test inside the lock stops two threads that both saw null from each creating a holder.
     */
    public static DbManager getInstance() {
        if (mInstance == null) {
            synchronized (DbManager.class) {
                if (mInstance == null) {
                    mInstance = new DbManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must run before any database access. Room opens the file lazily, so the migrations actually
     * run on the first query rather than during this call.
     */
    public void init(Context context) {
        // Room chains migrations by their start and end versions, so a file at version 8 passes
        // through 8→9, 9→10, 10→11 and 11→12 in that order. A gap in the chain makes opening fail,
        // and allowMainThreadQueries turns off Room's check that throws when a query runs on the
        // main thread.
        mDataBase = Room.databaseBuilder(context, AppDataBase.class, DB_NAME)//数据库建立的路径与名称
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .addMigrations(MIGRATION_9_10)
                .addMigrations(MIGRATION_10_11)
                .addMigrations(MIGRATION_11_12)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Returns null until init has been called on this instance.
     */
    public AppDataBase getDataBase() {
        return mDataBase;
    }

    /**
     * Clears only the static reference, so the next getInstance builds a new holder whose
     * getDataBase returns null until init is called again.
     */
    public static void destroy() {
        mInstance = null;
    }

    /**
     * Recreates lesson and section from scratch, so version 1 rows are discarded rather than
     * converted. Each CREATE text must match the entity exactly, or Room rejects the migrated
     * schema when it validates it.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `lesson`");
            database.execSQL("DROP TABLE IF EXISTS `section`");

            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `lesson` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lessonId` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `image` TEXT, `status` TEXT, `introduction` TEXT, `courseId` INTEGER NOT NULL, `contentNum` INTEGER NOT NULL)");
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `dayOfTheWeek` INTEGER NOT NULL, `code` TEXT, `name` TEXT, `image` TEXT)");
        }
    };

    /**
     * Replaces the music table with the column set listed here, and any earlier rows are lost.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `music`");

            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `courseTermName` TEXT, `musicId` INTEGER NOT NULL, `image` TEXT, `lessonId` INTEGER NOT NULL, `lessonName` TEXT, `name` TEXT, `audio` TEXT, `isLatest` TEXT, `studyNum` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isPlaying` INTEGER NOT NULL)");
        }
    };

    /**
     * Rebuilds lesson with isPurchase and isFree added as NOT NULL columns, and existing lesson
     * rows are discarded.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `lesson`");

            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `lesson` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lessonId` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `image` TEXT, `status` TEXT, `introduction` TEXT, `courseId` INTEGER NOT NULL, `contentNum` INTEGER NOT NULL, `isPurchase` INTEGER NOT NULL, `isFree` INTEGER NOT NULL)");
        }
    };

    /**
     * Creates sentence_reading and sentence anew, discarding any prior rows in either table.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `sentence_reading`");
            database.execSQL("DROP TABLE IF EXISTS `sentence`");

            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sentence_reading` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `image` TEXT, `audio` TEXT, `text` TEXT, `pinyin` TEXT, `audio_path` TEXT)");
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sentence` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `text` TEXT, `cn` TEXT, `image` TEXT, `audio` TEXT, `list` TEXT, `audio_path` TEXT)");
        }
    };

    /**
     * Rebuilds version_update together with its unique index on version_name.
     */
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `version_update`");
            database.execSQL("DROP TABLE IF EXISTS `index_version_update_version_name`");

            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `version_update` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_code` TEXT, `version_name` TEXT, `path` TEXT, `title` TEXT, `description` TEXT, `forcedUpdate` INTEGER NOT NULL, `status` TEXT, `aa` TEXT, `download_url` TEXT)");

            // No IF NOT EXISTS is needed, because in SQLite dropping version_update above also
            // removes any index on it. The name follows Room's index_table_column pattern for the
            // @Index declared on VersionUpdate.
            database.execSQL(
                    "CREATE UNIQUE INDEX `index_version_update_version_name` ON `version_update` (`version_name`)");
        }
    };

    /**
     * Rows are keyed by componentsId alone, so the table holds at most one text per component.
     */
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `dictate`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `dictate` (`componentsId` INTEGER NOT NULL, `tableId` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`componentsId`))");
        }
    };

    /**
     * hasBind is left without NOT NULL because the entity field is a boxed Boolean, and Room's
     * schema check expects nullability to follow the field type.
     */
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `device`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `macAddress` TEXT, `hasBind` INTEGER, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Repeats the version_update rebuild from MIGRATION_5_6 and widens device with IMEI and
     * mobile. Both tables lose their existing rows.
     */
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `version_update`");
            database.execSQL("DROP TABLE IF EXISTS `index_version_update_version_name`");

            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `version_update` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_code` TEXT, `version_name` TEXT, `path` TEXT, `title` TEXT, `description` TEXT, `forcedUpdate` INTEGER NOT NULL, `status` TEXT, `aa` TEXT, `download_url` TEXT)");

            database.execSQL(
                    "CREATE UNIQUE INDEX `index_version_update_version_name` ON `version_update` (`version_name`)");

            database.execSQL("DROP TABLE IF EXISTS `device`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `macAddress` TEXT, `hasBind` INTEGER, `IMEI` TEXT, `mobile` TEXT, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Creates user keyed by id. Only the columns backed by boxed Long fields (birthday,
     * courseValidDate and deviceValidDate) are left nullable.
     */
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `user`");
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `token` TEXT, `name` TEXT, `mobile` TEXT, `type` TEXT, `availableCredit` INTEGER NOT NULL, `birthday` INTEGER, `customerNo` TEXT, `province` TEXT, `wechatName` TEXT, `wechatAvatar` TEXT, `courseValidDate` INTEGER, `deviceValidDate` INTEGER, `gender` TEXT, `headimg` TEXT, `status` TEXT, `dateCreated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Same as MIGRATION_9_10 plus schoolId and schoolName, matching the current User fields. All
     * user rows are dropped on upgrade.
     */
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `user`");
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `token` TEXT, `name` TEXT, `mobile` TEXT, `type` TEXT, `availableCredit` INTEGER NOT NULL, `birthday` INTEGER, `customerNo` TEXT, `province` TEXT, `wechatName` TEXT, `wechatAvatar` TEXT, `courseValidDate` INTEGER, `deviceValidDate` INTEGER, `schoolId` INTEGER NOT NULL, `schoolName` TEXT, `gender` TEXT, `headimg` TEXT, `status` TEXT, `dateCreated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Strokes are keyed by timestamp, so two strokes with the same timestamp value cannot both be
     * stored.
     */
    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `dot_stroke`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `dot_stroke` (`timestamp` INTEGER NOT NULL, `componentsId` INTEGER NOT NULL, `stroke` TEXT, `tableId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        }
    };

    /**
     * Gives static access to VERSION for callers that hold no instance.
     */
    public static int getVersion() {
        return VERSION;
    }
}
