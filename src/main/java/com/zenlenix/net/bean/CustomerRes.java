package com.zenlenix.net.bean;

public class CustomerRes {

    //学校识别码
    public int schoolId;
    //用户识别码
    public int customerId;
    //按照用户类型查找的用户识别码，尽量使用customerId, 免得绕晕自己
    public int id;
    //帐号创建时间
    public long dateCreated;
    //手机号，可以用来注册和登录
    public String mobile;
    //可用资金
    public int availableCredit;
    //帐号状态, "STOP"已停用 "ACTIVE"已激活 "FROZEN"冻结 "LOGOUT"帐号已注销
    public String status;
    //昵称
    public String name;
    //用户类型, 允许多型，用户类型得到一个列表
    public String type;

    //客户Token
    public String token;



    public String province;//省份
    /**
     * Boxed Long, so birthday is null when absent, unlike the primitive dateCreated.
     */
    public Long birthday;//生日 微信用户
    public String gender;//性别
    public String headimg;//头像
    public String customerNo;//用户编号
    public String schoolName;//学校名称
    public WechatBean customerWechatInfoRes;//微信用户信息

    //增值服务相关
    public Long courseValidDate; //成长方法学, 专属课程有效期
    /**
     * Both validity dates are boxed and may be null; check them before unboxing or comparing.
     */
    public Long deviceValidDate; //智能硬件有效期



}
