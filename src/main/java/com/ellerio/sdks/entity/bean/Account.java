/*
 * Serializable data holder for one account record: every field has a plain getter and setter, and
 * no method checks, converts or derives a value, so a caller reads back exactly what it set.
 */
package com.ellerio.sdks.entity.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * renaming a field stops earlier serialized instances from being read.
 */
public class Account implements Serializable {
	long id;
	long userID;
	float amount;
	float mortgage;
	long notifyTime;
	int state;
	long createTime;
	public float getAmount() {
		return amount;
	}
	public long getCreateTime() {
		return createTime;
	}
	public long getId() {
		return id;
	}
	public float getMortgage() {
		return mortgage;
	}
	public long getNotifyTime() {
		return notifyTime;
	}
	public int getState() {
		return state;
	}
	public long getUserID() {
		return userID;
	}
	public void setAmount(float amount) {
		this.amount = amount;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setMortgage(float mortgage) {
		this.mortgage = mortgage;
	}
	public void setNotifyTime(long notifyTime) {
		this.notifyTime = notifyTime;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setUserID(long userID) {
		this.userID = userID;
	}
}
