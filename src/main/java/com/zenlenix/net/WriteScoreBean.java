/*
 * Holds a handwriting score: a score plus stroke order, count, length and offset differences, and
 * the component id.
 */
package com.zenlenix.net;

import java.util.List;

public class WriteScoreBean {
    public float score;//分数
    public boolean strokeOrderDiff;//与标准模版的笔顺差异
    public int strokeCountDiff;//与标准模版的笔画差异数
    public List<Float> strokeLengthDiff;//与标准模版的笔画长度差异值（比对笔画数量及长度）
    public List<Float> strokeOffset;//笔画偏移坐标
    public int componentsId;//对应的组件id
}
