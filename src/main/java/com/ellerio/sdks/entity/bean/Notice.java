package com.ellerio.sdks.entity.bean;

/**
 * A line of the home screen's notice bar; one with a url opens it when tapped.
 */
public class Notice {
	String title;
	String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}
}
