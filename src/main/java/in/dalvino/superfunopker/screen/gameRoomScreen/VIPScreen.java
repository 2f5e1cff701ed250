package in.dalvino.superfunopker.screen.gameRoomScreen;

//VIP
public class VIPScreen {}
