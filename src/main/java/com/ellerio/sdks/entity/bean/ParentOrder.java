/*
 * Groups a list of packets with an amount and activity details through plain getters and setters.
 * Unlike Packet and Good it is not Serializable, so passing an instance to
 * ObjectOutputStream.writeObject throws NotSerializableException.
 */
package com.ellerio.sdks.entity.bean;

import java.util.List;

public class ParentOrder {

	float  	        amount;
	String 	        activityTitle;
	/**
	 * Start and end are kept as strings and never parsed, so their format is whatever the caller
	 * supplies.
	 */
	String 	        activityStart;
	String 	        activityEnd;
	int 	        activityType;
	List<Packet>	packets;
	
	
	
	public String getActivityEnd() {
		return activityEnd;
	}
	public String getActivityStart() {
		return activityStart;
	}
	public String getActivityTitle() {
		return activityTitle;
	}
	public int getActivityType() {
		return activityType;
	}
	public float getAmount() {
		return amount;
	}
	public List<Packet> getPackets() {
		return packets;
	}
	public void setActivityEnd(String activityEnd) {
		this.activityEnd = activityEnd;
	}
	public void setActivityStart(String activityStart) {
		this.activityStart = activityStart;
	}
	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}
	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}
	public void setAmount(float amount) {
		this.amount = amount;
	}
	public void setPackets(List<Packet> packets) {
		this.packets = packets;
	}
	
}
