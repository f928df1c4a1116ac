/*
 * Static helpers that keep the signed-in user's profile in the local database as a User record and
 * answer login questions from it. Each login response type is merged into the record loaded by its
 * id, or into a new one, and then written back with the record's own save(). The small update
 * methods instead patch whatever record getUser returns, and do nothing when it returns null.
 * Every call reaches the table through getDao, which asks DbManager for the database each time, so
 * this class holds no state of its own.
 */
package com.zenlenix.db.model;

import android.text.TextUtils;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.DbManager;
import com.zenlenix.db.User;
import com.zenlenix.db.dao.UserDao;
import com.zenlenix.device.PrefUtils;
import com.zenlenix.net.bean.CustomerRes;
import com.zenlenix.net.response.LoginBasicResponse;
import com.zenlenix.net.response.LoginExamResponse;
import com.google.gson.Gson;
import com.miroto.xlog.Logger;

import org.jetbrains.annotations.NotNull;

public class UserDbModel {

    /**
     * Reads through the DAO's argument-less load; every caller below treats a null result as "no
     * user stored".
     */
    public static User getUser() {
        return getDao().load();
    }

    /**
     * 登录返回，保存用户信息
     */
    public static User save(@NotNull CustomerRes loginRes) {
        // Loading by the response id first means a repeated login updates the existing row rather
        // than building a fresh one.
        User user = getDao().load(loginRes.id);
        if (user == null) {
            user = new User();
            user.id = loginRes.id;
        }
        // A blank token in the response keeps the stored token, so a profile refresh without a
        // token does not make isLogin turn false.
        if (!TextUtils.isEmpty(loginRes.token)) {
            user.token = loginRes.token;
        }
        // WeChat name and avatar change only when the response carries that sub-object, while the
        // plain fields below are copied even when they are null.
        if (loginRes.customerWechatInfoRes != null) {
            user.wechatName = loginRes.customerWechatInfoRes.nickname;
            user.wechatAvatar = loginRes.customerWechatInfoRes.headimg;
        }
        user.courseValidDate = loginRes.courseValidDate;
        user.name = loginRes.name;
        user.dateCreated = loginRes.dateCreated;
        user.gender = loginRes.gender;
        user.headimg = loginRes.headimg;
        user.mobile = loginRes.mobile;
        user.province = loginRes.province;
        user.status = loginRes.status;
        user.customerNo = loginRes.customerNo;

        user.birthday = loginRes.birthday;
        user.availableCredit = loginRes.availableCredit;
        user.deviceValidDate = loginRes.deviceValidDate;
        user.schoolId = loginRes.schoolId;
        user.schoolName = loginRes.schoolName;
        user.save();
        return user;
    }

    /**
     * 保存用户信息
     */
    public static User saveSingleData(@NotNull LoginExamResponse loginRes) {
        // Same merge as save, but only the token (when not blank) and the mobile number are taken
        // from the response.
        User user = getDao().load(loginRes.id);
        if (user == null) {
            user = new User();
            user.id = loginRes.id;
        }
        if (!TextUtils.isEmpty(loginRes.token)) {
            user.token = loginRes.token;
        }
        user.mobile = loginRes.mobile;
        user.save();
        return user;
    }

    /**
     * 保存用户信息
     */
    public static User saveBasicData(@NotNull LoginBasicResponse loginRes) {
        User user = getDao().load(loginRes.id);
        if (user == null) {
            user = new User();
            user.id = loginRes.id;
        }
        user.mobile = loginRes.mobile;
        user.birthday = loginRes.birthday;
        user.gender = loginRes.gender;
        user.headimg = loginRes.headimg;
        user.name = loginRes.name;
        // The token rule matches the other save methods: a blank token never overwrites the stored
        // one.
        if (!TextUtils.isEmpty(loginRes.token)) {
            user.token = loginRes.token;
        }
        user.save();
        return user;
    }

    public static void insertPhone(String phone) {
        User user = getUser();
        if (user != null) {
            user.mobile = phone;
            user.save();
        }
    }

    public static void insertWechat(String wechatName, String wechatAvatar) {
        User user = getUser();
        if (user != null) {
            user.wechatName = wechatName;
            user.wechatAvatar = wechatAvatar;
            user.save();
        }
    }

    public static void updateCreditInfo(int availableCredit) {
        User user = getUser();
        if (user != null) {
            user.availableCredit = availableCredit;
            user.save();
        }
    }

    public static void updateAvatar(String avatar) {
        User user = getUser();
        if (user != null) {
            user.headimg = avatar;
            user.save();
        }
    }

    /**
     * Returns 0 when no user is stored, so callers cannot tell that case from a stored id of 0;
     * the record is also logged on each call.
     */
    public static int getUserId() {
        User user = getUser();
        if (user != null) {
            Logger.e();
            Logger.e(user.toString());
            return user.id;
        } else {
            return 0;
        }
    }

    /**
     * 清除用户信息
     */
    public static void clearUser() {
        // Removes all rows the user DAO manages, so the next getUser call finds no stored profile.
        getDao().deleteAll();
    }

    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        // Logged in means a stored record with a non-empty token; a record saved without any token
        // counts as logged out.
        User user = getUser();
        boolean hasLogin = false;
        if (user != null && !TextUtils.isEmpty(user.token)) {
            hasLogin = true;
        }
        return hasLogin;
    }

    public static UserDao getDao() {
        return DbManager.getInstance().getDataBase().userDao();
    }

    /**
     * Caches the whole response as JSON in preferences under "key_login_json", merges it into the
     * database via save, then hands a non-null token to BaseApplication. loginRes must not be
     * null, because its id is read right after serialising.
     */
    public static void saveLoginData(CustomerRes loginRes) {
        String json = new Gson().toJson(loginRes);
        PrefUtils.put(BaseApplication.Companion.getInstance(), "key_login_json", json);
        Logger.e("saveLoginData id=" + loginRes.id);
        UserDbModel.save(loginRes);
        if (loginRes.token != null) {
            BaseApplication.Companion.setToken(loginRes.token);
        }

    }

}
