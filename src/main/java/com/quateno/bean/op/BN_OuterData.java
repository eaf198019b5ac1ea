package com.quateno.bean.op;

/**
 * 外部弹窗内容:标题、图片、跳转类型 (the fields of an operations entry that a popup uses)
 */
public class BN_OuterData extends BN_OpVo {
}
