package com.cybetec.handler;

// Stand-in for the cybetec payment SDK's init result handler; no member is used.
public interface PaymentInitHandler {
}
