/*
 * Customer profile response with public identity, contact and account fields, an optional nested
 * WechatInfo and a list of BabyInfoRes. hasWechat derives the WeChat-binding flag from the nested
 * object. It reports true only when customerWechatInfoRes is non-null and its nickname is non-null
 * and has at least one character.
 */
package com.zenlenix.net.response;

import com.zenlenix.net.bean.BabyInfoRes;

import java.util.List;

public class CustomerInfoResponse {

    public int id;
    public int familyId;
    public String customerNo;
    public String mobile;
    public String realname;
    public String username;
    public String birthday;
    public String province;
    public String gender;
    public String nickname;
    public String headimg;
    public String isMainCustomer;
    public int availableCredit;
    public String courseValidTime;
    public String token;

    public int customerId;
    /**
     * 是否已经绑定微信
     * @return 是否已经绑定微信
     */
    public Boolean hasWechat() {
        // A WechatInfo that is present but has a null or zero-length nickname still counts as
        // unbound, so the result is false.
        if (customerWechatInfoRes != null && customerWechatInfoRes.nickname != null
                && !customerWechatInfoRes.nickname.isEmpty())
            return true;

        return false;
    }

    /**
     * 微信信息
     */
    class WechatInfo {
        public int id;
        public String nickname;
        public String headimg;
        public String gender;
        public String province;
        public String city;
        public String district;
    }

    public int courseNum;
    public long dateCreated;
    /**
     * WechatInfo is a non-static inner class, so each instance is tied to an enclosing
     * CustomerInfoResponse. This field is null when no WeChat data is present.
     */
    public WechatInfo customerWechatInfoRes;

    public List<BabyInfoRes> babyInfoResList;

}
