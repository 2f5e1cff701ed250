package io.socket;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.MalformedURLException;
import java.net.URISyntaxException;

// Stand-in for the old socket.io Java client's (io.socket, 0.9 era) SocketIO, handing on to the
// served socket.io client (io.socket.client): send(text) is a "message" event with one String, each
// "message" event from the server goes to onMessage(String, null). No reconnection: the caller retries.
public class SocketIO {

	private final Socket socket;

	public SocketIO(String url) throws MalformedURLException {
		IO.Options options = new IO.Options();
		options.forceNew = true;
		options.reconnection = false;
		try {
			socket = IO.socket(url, options);
		} catch (URISyntaxException e) {
			throw new MalformedURLException(e.getMessage());
		}
	}

	public void connect(final IOCallback callback) {
		socket.on(Socket.EVENT_CONNECT, args -> callback.onConnect());
		socket.on(Socket.EVENT_DISCONNECT, args -> callback.onDisconnect());
		socket.on(Socket.EVENT_CONNECT_ERROR, args -> callback.onError(new SocketIOException(String.valueOf(args.length > 0 ? args[0] : null))));
		socket.on("message", args -> callback.onMessage(String.valueOf(args[0]), null));
		socket.connect();
	}

	public void send(String text) {
		socket.send(text);
	}

	public boolean isConnected() {
		return socket.connected();
	}

	public void disconnect() {
		socket.disconnect();
	}
}
