/*
 * Holds an area's numeric id and display name from a server reply.
 */
package com.ellerio.sdks.entity.bean;

public class Area {
	long id;
	String name;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
