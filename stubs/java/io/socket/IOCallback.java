package io.socket;

import com.alibaba.fastjson.JSONObject;

// Stand-in for the old socket.io Java client's (io.socket, 0.9 era) callback; onMessage(JSONObject, …)
// takes fastjson's JSONObject, the type OFCGame names.
public interface IOCallback {

	void onDisconnect();

	void onConnect();

	void onMessage(String data, IOAcknowledge ack);

	void onMessage(JSONObject json, IOAcknowledge ack);

	void on(String event, IOAcknowledge ack, Object... args);

	void onError(SocketIOException socketIOException);
}
