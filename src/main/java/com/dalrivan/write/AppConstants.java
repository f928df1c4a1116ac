/*
 * Groups string keys and fixed values in nested interfaces, so every field is implicitly public,
 * static and final; nothing in this file reads or computes them.
 */
package com.dalrivan.write;

public interface AppConstants {
    interface VideoConstants {
        String VIDEO_ID_KEY = "video_id";
        String CALLIGRAPHY_TYPE = "calligraphy";
    }

    interface PenPreferenceKeys {
        String STUDY_COUNT_KEY = "study_count";
        String LEARN_COUNT_KEY = "learn_count";
        String PEN_MAC_KEY = "pen_mac";
        String PENCIL_AUTH_KEY = "pencil_auth";
        String PEN_LIMIT_COUNT_KEY = "pen_limit_count";
        String LATEST_PHONE_KEY = "latest_phone";
    }

    interface AvatarConstants {
        /**
         * Gender codes are digit strings, so they must be compared with equals and not as numbers.
         */
        String GENDER_BOY = "1";
        String GENDER_GIRL = "2";
        String DEFAULT_BOY_AVATAR = "image/avatar/QEiPadDefaultBoyIcon.png";
        String DEFAULT_GIRL_AVATAR = "image/avatar/QEiPadDefaultGirlIcon.png";
    }

    interface PencilAuthConfig {
        String PENCIL_AUTH_LIMIT_KEY = "config.pencil.auth.limit.number";
        int PENCIL_AUTH_LIMIT_COUNT = 2;
    }
}
