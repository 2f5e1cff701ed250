package io.socket;

// Stand-in for the old socket.io Java client's (io.socket, 0.9 era) connection error.
public class SocketIOException extends Exception {

	public SocketIOException(String message) {
		super(message);
	}
}
