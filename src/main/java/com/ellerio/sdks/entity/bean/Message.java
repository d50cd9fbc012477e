/*
 * Holds a message's text and its creation time as a long.
 */
package com.ellerio.sdks.entity.bean;

public class Message {
	String content;
	long createTime;

	public String getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}
}
