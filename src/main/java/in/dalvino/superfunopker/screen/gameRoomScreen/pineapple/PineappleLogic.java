/*
 * Declares an empty public class with no state or behaviour.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.pineapple;

public class PineappleLogic {
}
