package in.dalvino.superfunopker.screen.gameRoomScreen;

//快速场
public class TurboScreen {}
