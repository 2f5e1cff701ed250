package io.socket;

// Stand-in for the old socket.io Java client's (io.socket, 0.9 era) acknowledge handle; no member is used.
public interface IOAcknowledge {
}
