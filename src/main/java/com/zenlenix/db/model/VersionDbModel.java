/*
 * Stores update-check responses as VersionUpdate rows matched by version name, and later attaches
 * a local file path to the row for a given version name. All access goes through getDao, which
 * fetches the DAO from DbManager on each call.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.VersionUpdate;
import com.zenlenix.db.dao.VersionUpdateDao;
import com.zenlenix.net.response.VersionUpdateResponse;

public class VersionDbModel {

    /**
     * 保存
     */
    public static VersionUpdate save(VersionUpdateResponse versionRes) {
        // The lookup is by version name, so the response id is used only when a new row is
        // created.
        VersionUpdate versionUpdate = getDao().loadByVersionName(versionRes.version);
        if (versionUpdate == null) {
            versionUpdate = new VersionUpdate();
            versionUpdate.id = versionRes.id;
        }
        versionUpdate.versionName = versionRes.version;
        versionUpdate.title = versionRes.title;
        versionUpdate.description = versionRes.description;
        versionUpdate.downloadUrl = versionRes.downloadUrl;
        // Only the exact string "1" marks a forced update; null or any other value gives false.
        versionUpdate.forcedUpdate = "1".equals(versionRes.forcedUpdate);
        versionUpdate.status = versionRes.status;
        versionUpdate.save();
        return versionUpdate;
    }

    public static void savePath(String versionName, String path) {
        VersionUpdate versionUpdate = getDao().loadByVersionName(versionName);
        // If no row has that version name, the path is dropped without any error.
        if (versionUpdate != null) {
            versionUpdate.path = path;
            versionUpdate.save();
        }
    }


    public static void clear() {
        getDao().deleteAll();
    }

    public static VersionUpdateDao getDao() {
        return DbManager.getInstance().getDataBase().versionDao();
    }

}
