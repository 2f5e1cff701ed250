package com.cybetec.ee.models;

// Stand-in for the cybetec payment SDK's configuration of a pay plug-in.
public class Config {

	private final String appid;

	public Config(String appid) {
		this.appid = appid;
	}

	public String getAppid() {
		return appid;
	}
}
