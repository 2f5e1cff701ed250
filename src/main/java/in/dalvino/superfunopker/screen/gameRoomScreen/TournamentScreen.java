package in.dalvino.superfunopker.screen.gameRoomScreen;

//锦标赛场
public class TournamentScreen {}
