/*
 * Wraps a single string identifier behind a plain getter and setter.
 */
package com.ellerio.sdks.entity.bean;

public class Tn {
	String camount_log_id;

	public String getCamount_log_id() {
		return camount_log_id;
	}

	public void setCamount_log_id(String camount_log_id) {
		this.camount_log_id = camount_log_id;
	}
}
