package com.ellerio.sdks.entity.bean;

/***
 * 用于约定扫描方式常量
 */
public class SweepType {
    /*
     * 货物编号
     */
    public final static int GOODSNO = 170;
}
