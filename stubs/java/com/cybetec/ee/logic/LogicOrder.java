package com.cybetec.ee.logic;

// Stand-in for the cybetec payment SDK's order: which commodity, for which user.
public class LogicOrder {

	private final String serviceid;
	private final String uname;

	public LogicOrder(String serviceid, String uname) {
		this.serviceid = serviceid;
		this.uname = uname;
	}

	public String getServiceid() {
		return serviceid;
	}

	public String getUname() {
		return uname;
	}
}
