/*
 * Serializable data holder for one good, carrying its packet link, receiver details, size and
 * money fields, and a position. The accessors only store and return fields. The one piece of logic
 * is compareTo, which orders goods by state and then by distance so that a list of them can be
 * sorted.
 */
package com.ellerio.sdks.entity.bean;

import java.io.Serializable;

/**
 * The ordering does not match equals: any two goods with positive states compare 0, so a TreeSet
 * or TreeMap keyed on Good keeps only one of them.
 */
public class Good implements Serializable,Comparable<Good> {
	long id;
	long packetID;
	String name;
	String type;
	int agencyFund;
	String desc;
	float weight;
	float volume;
	float amount;
	String receiver;
	String receiverMobile;
	String receiverAddress;
	int state;
	long modifyTime;
	long createTime;
	long userID;
	/**
	 * Only state and this field feed compareTo; changing either while the good sits in a sorted
	 * collection leaves it out of place until the collection is sorted again.
	 */
	float distance;
	double latitude;
	double longitude;
	float subsidy;
	/**
	 * Separate from state; compareTo never reads this field.
	 */
	int status;
	String deliverNo;
	double fee;

	/**
	 * another must be non-null, since getState is called on it. Examples: states 2 and 0 give 1;
	 * states 0 and 0 with distances 3.5 and 1.2 give 1; states 2 and 3 give 0; states 2 and -1 go
	 * on to the distance comparison.
	 */
	public int compareTo(Good another) {
		int result = 0;
		int thisState = this.getState();
		int targetState = another.getState();
		// Only ordered when at least one state is not positive; pending goods first, then nearest
		if (thisState <=0 || targetState <=0) {
			if (thisState > 0 && targetState == 0) {
				result = 1;
			} else if (thisState == 0 && targetState > 0) {
				result = -1;
			} else if (this.getDistance() != another.getDistance()) {
				result = this.getDistance() < another.getDistance() ? -1 : 1;
			}
		}
		// List.sort and Collections.sort are stable, so goods that compare 0 keep the order they
		// came in.
		return result;
	}

	public int getAgencyFund() {
		return agencyFund;
	}

	public float getAmount() {
		return amount;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDeliverNo() {
		return deliverNo;
	}

	public String getDesc() {
		return desc;
	}

	public float getDistance() {
		return distance;
	}

	public double getFee() {
		return fee;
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

	public String getName() {
		return name;
	}

	public long getPacketID() {
		return packetID;
	}

	public String getReceiver() {
		return receiver;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public String getReceiverMobile() {
		return receiverMobile;
	}

	public int getState() {
		return state;
	}

	public int getStatus() {
		return status;
	}

	public float getSubsidy() {
		return subsidy;
	}

	public String getType() {
		return type;
	}

	public long getUserID() {
		return userID;
	}

	public float getVolume() {
		return volume;
	}

	public float getWeight() {
		return weight;
	}

	public void setAgencyFund(int agencyFund) {
		this.agencyFund = agencyFund;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeliverNo(String deliverNo) {
		this.deliverNo = deliverNo;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setFee(double fee) {
		this.fee = fee;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setPacketID(long packetID) {
		this.packetID = packetID;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubsidy(float subsidy) {
		this.subsidy = subsidy;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

}
