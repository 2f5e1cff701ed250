package in.dalvino.superfunopker.screen.gameRoomScreen;

//普通场
public class ClassicScreen {}
