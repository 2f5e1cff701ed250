package com.cybetec.handler;

// Stand-in for the cybetec payment SDK's purchase result handler.
public interface PaymentHandler {

	void onPaymentFail(String msg);
}
