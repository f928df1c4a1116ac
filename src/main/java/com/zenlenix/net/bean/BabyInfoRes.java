package com.zenlenix.net.bean;

import java.io.Serializable;

/**
 * Public fields only, so a field missing from the data stays null, 0 or false.
 */
public class BabyInfoRes extends BaseFocusBean implements Serializable {

    //头像
    public String headimg;
    //associate客户Id相同
    public int customerId;
    //宝宝Id
    public int babyId;
    //家庭申请Id
    public int familyId;
    //宝宝名字，昵称
    public String name;
    //associate客户类型 BABY
    public String customerType;
    //宝宝省份
    public String province;
    //宝宝生日
    public String birthday;
    //性别
    public String gender;
    //associate家长创建日期
    public long dateCreated;
    //"STOP"已停用 "ACTIVE"已激活 "FROZEN"冻结 "TRANSFERRED"已转班
    public String status;
    //宝宝年龄
    public String age;


    /**
     * Both flags are primitives and default to false when not set.
     */
    public boolean isExchangeCourseProduct;
    public boolean isSelect;
}
