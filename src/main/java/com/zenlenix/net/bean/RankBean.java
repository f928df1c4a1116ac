package com.zenlenix.net.bean;

/**
 * One ranking row. accuracy is a double while rate is an int; keep that in mind when formatting
 * them together.
 */
public class RankBean {
    public String customerNo;//客户编号
    public String area;//地区
    public String headimg;//头像
    public double accuracy;//正确率
    public int rank;//排名
    public int customerId;//客户ID
    public int count; //打卡次数
    public String name;//昵称
    public String term;//学期
    public String subject;//科目
    public int id;//智控端点报上来的班ID
    public int schoolId;
    public String termString;
    public int duration;//学习时间
    public int rate;//出勤率


}
