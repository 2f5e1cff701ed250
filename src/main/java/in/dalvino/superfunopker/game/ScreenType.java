/*
 * Screen kinds that onDisconnect switches on when choosing what to dispose.
 */
package in.dalvino.superfunopker.game;

public enum ScreenType {
	GameCenter, GameMain,Login,Loading,SaiShi
}
