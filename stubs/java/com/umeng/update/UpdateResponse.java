package com.umeng.update;

// Stand-in for the Umeng update service's reply; no member is used.
public class UpdateResponse {
}
