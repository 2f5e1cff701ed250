package in.dalvino.superfunopker.commonActors;

import in.dalvino.superfunopker.game.OFCGame;

/**
 * The loading page the login screen shows while it reconnects after a lost connection: connect()
 * shows it, connectSuccess() tells that the automatic login is under way, loginSuccess() fills the
 * bar. hide() and dispose() are the loading page's own.
 */
public class ConnectLoading extends Loading {

	public void connect() {
		setMsg(OFCGame.myBundle.get("connect"));
		show();
	}

	public void connectSuccess() {
		setMsg(OFCGame.myBundle.get("loggin"));
	}

	public void loginSuccess() {
		complete();
	}
}
