package mt.abc.game.baidu.sdk.imp;

// Stand-in for the Baidu social sign-in service's result handler.
public interface IBaiduSDKHandler {

	void bindError();

	void bindSuccess(String userId, String password);

	void loginError();

	void loginSuccess(String userName, String pass);

	void shareSuccess(String type);
}
