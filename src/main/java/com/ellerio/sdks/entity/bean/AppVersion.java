package com.ellerio.sdks.entity.bean;

/**
 * The newest app version the server offers. version is a number as text, compared with the
 * app's version code.
 */
public class AppVersion {
	String version;
	String url;
	String content;
	boolean force;

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}

	public boolean isForce() {
		return force;
	}
}
