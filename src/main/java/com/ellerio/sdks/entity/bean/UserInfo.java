/*
 * Serializable data holder for a user profile: identity and credential fields, contact and
 * document fields, state, timestamps, a float position, an address with city code, and a session
 * string. Each accessor only stores or returns its own field.
 */
package com.ellerio.sdks.entity.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
	long id;
	String name;
	/**
	 * pwd and session are ordinary fields, not transient, so default serialization writes them out
	 * with the rest of the instance.
	 */
	String pwd;
	String mobile;
	String escortName;
	/**
	 * These accessors sit between field declarations; where fields are declared has no effect on
	 * behaviour.
	 */
	public String getEscortName() {
		return escortName;
	}

	public void setEscortName(String escortName) {
		this.escortName = escortName;
	}

	int type;
	int channelNo;
	String face;
	String idNo;
	String idPic;
	int state;
	long createTime;
	long modifyTime;
	/**
	 * Coordinates here are float, while Packet and Good use double; near 116 degrees, adjacent
	 * float values are about 7.6e-6 apart, so a double passed in must be cast and is rounded to
	 * that step.
	 */
	float longitude;
	float latitude;
	String address;
	String cityCode;
	String session;

	public String getAddress() {
		return address;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public String getCityCode() {
		return cityCode;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getFace() {
		return face;
	}

	public long getId() {
		return id;
	}

	public String getIdNo() {
		return idNo;
	}

	public String getIdPic() {
		return idPic;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public String getMobile() {
		return mobile;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public String getName() {
		return name;
	}

	public String getPwd() {
		return pwd;
	}

	public String getSession() {
		return session;
	}

	public int getState() {
		return state;
	}

	public int getType() {
		return type;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setIdPic(String idPic) {
		this.idPic = idPic;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setType(int type) {
		this.type = type;
	}

}
