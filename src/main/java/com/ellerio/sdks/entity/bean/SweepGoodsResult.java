/*
 * Holds one private string field, with no methods to read or write it.
 */
package com.ellerio.sdks.entity.bean;

/**
 * 扫描货物结果实体
 */
public class SweepGoodsResult {
	private String no;
}
