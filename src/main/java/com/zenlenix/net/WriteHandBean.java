package com.zenlenix.net;

//手写计算录入参数
public class WriteHandBean {
    /**
     * Input for handwritten calculation. pageId counts from 1.
     */
    public String handwriting;//手写表达式
    public int componentsId;//对应的组件id
    public int pageId;//(当前第几页 1,2,3....)
    public int tableId;
}
