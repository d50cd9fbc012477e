/*
 * Serializable data holder for a packet that groups goods under one sender and escort, with
 * totals, a position, lifecycle timestamps and display strings for distance and route. No field is
 * computed from another: the caller sets the totals, the goods count and the goods list
 * independently.
 */
package com.ellerio.sdks.entity.bean;

import java.io.Serializable;
import java.util.List;

public class Packet implements Serializable {
	long id;
	long userID;
	String no;
	String desc;
	/**
	 * sumFee and sumAgencyFund are not summed from goods here; they keep whatever the caller sets,
	 * even if the goods list changes later.
	 */
	float sumFee;
	float sumAgencyFund;
	String cityCode;
	String sender;
	double latitude;
	double longitude;
	long escortID;
	String escortName;
	String escortAddress;
	int state;
	long dispatchTime;
	long grabTime;
	long modifyTime;
	long createTime;
	/**
	 * setGoods keeps the given list reference and getGoods returns it, so edits made through
	 * either side show up in the packet; serializing a packet also needs the list implementation
	 * itself to be serializable.
	 */
	List<Good> goods;
	/**
	 * Not tied to goods.size(): after setGoods with three goods, this still reads 0 until
	 * setGoodsCount is called.
	 */
	int goodsCount;

	/**
	 * Held as text, unlike the float distance on Good, so any numeric comparison has to parse it
	 * first.
	 */
	String distance;
	String route;

	

	public String getCityCode() {
		return cityCode;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDesc() {
		return desc;
	}

	public long getDispatchTime() {
		return dispatchTime;
	}

	public String getDistance() {
		return distance;
	}

	public String getEscortAddress() {
		return escortAddress;
	}

	public long getEscortID() {
		return escortID;
	}

	public String getEscortName() {
		return escortName;
	}

	public List<Good> getGoods() {
		return goods;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public long getGrabTime() {
		return grabTime;
	}

	public long getId() {
		return id;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public String getNo() {
		return no;
	}

	public String getRoute() {
		return route;
	}

	public String getSender() {
		return sender;
	}

	public int getState() {
		return state;
	}

	public float getSumAgencyFund() {
		return sumAgencyFund;
	}

	public float getSumFee() {
		return sumFee;
	}

	public long getUserID() {
		return userID;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDispatchTime(long dispatchTime) {
		this.dispatchTime = dispatchTime;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setEscortAddress(String escortAddress) {
		this.escortAddress = escortAddress;
	}

	public void setEscortID(long escortID) {
		this.escortID = escortID;
	}

	public void setEscortName(String escortName) {
		this.escortName = escortName;
	}

	public void setGoods(List<Good> goods) {
		this.goods = goods;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	public void setGrabTime(long grabTime) {
		this.grabTime = grabTime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setSumAgencyFund(float sumAgencyFund) {
		this.sumAgencyFund = sumAgencyFund;
	}

	public void setSumFee(float sumFee) {
		this.sumFee = sumFee;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}
}
