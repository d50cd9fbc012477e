/*
 * Serializable data holder for a single account entry, linking a user and a referenced record to a
 * type, payment, status, amount and two timestamps; each accessor only reads or writes its own
 * field.
 */
package com.ellerio.sdks.entity.bean;

import java.io.Serializable;

public class AccountDetail implements Serializable {

	/**
	 * Fields are package-private, so other classes in this package can change them without going
	 * through the setters; until set, numbers read as 0 and desc as null.
	 */
	long id;
	long userID;
	long refID;
	int type;
	int payment;
	String desc;
	int status;
	long modifyTime;
	long createTime;
	float amount;
	public float getAmount() {
		return amount;
	}
	public long getCreateTime() {
		return createTime;
	}
	public String getDesc() {
		return desc;
	}
	public long getId() {
		return id;
	}
	public long getModifyTime() {
		return modifyTime;
	}
	public int getPayment() {
		return payment;
	}
	public long getRefID() {
		return refID;
	}
	public int getStatus() {
		return status;
	}
	public int getType() {
		return type;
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
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setPayment(int payment) {
		this.payment = payment;
	}
	public void setRefID(long refID) {
		this.refID = refID;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserID(long userID) {
		this.userID = userID;
	}
}
