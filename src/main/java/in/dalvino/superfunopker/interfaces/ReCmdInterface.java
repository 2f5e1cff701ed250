/*
 * Receiving side of socket traffic, as a set of handlers with one method per kind of incoming
 * event. Most handlers get the event's data as a JSONArray. Others, such as timeOut, logout and
 * exitRoom, take no arguments. login also takes a boolean, and saiShiBegin appears in two forms.
 */
package in.dalvino.superfunopker.interfaces;

import org.json.JSONArray;

/**
 * Declares no default methods, so an implementer has to supply a body for every handler.
 */
public interface ReCmdInterface {

    /**
     * Socket下行
     */
    void timeOut();

    void zuQiOver();

    void register(JSONArray data);

    void versionLow(JSONArray data);

    void updateRoom(JSONArray data);

    void onlinePersons(JSONArray data);

    void showSysMsg(JSONArray data);

    /**
     * Along with the data, login gets a flag that says whether the account already exists.
     */
    void login(JSONArray data, boolean accountExist);

    void logout();

    void showRoomList(JSONArray data);

    void waitingPersons(JSONArray data);

    void joinRoom(JSONArray data);

    void wrongMima();

    void enterRoomWrong();

    void waitOtherTable();

    void notEnterRoomMore3();

    void tichuRoomed();

    void tichuField(JSONArray data);

    void buildeRoom(JSONArray data);

    void mathRoom(JSONArray data);

    void NullRoom();

    void updateScore(JSONArray data);

    void updateScorePoint(JSONArray data);

    void fantasyInfo(JSONArray data);

    void fantasyTijiao(JSONArray data);

    void updateLevel(JSONArray data);

    void exitRoom();

    void userReady(JSONArray data);

    void gameOver(JSONArray data);

    void openCards(JSONArray data);

    void disConnection(JSONArray data);

    void gameStart(JSONArray data);

    void putcard(JSONArray data);

    void addUser(JSONArray data);

    void removeUser(JSONArray data);

    void setToWatch(JSONArray data);

    void playingInfo(JSONArray data);

    void getRate(JSONArray data);

    void checkRate(JSONArray data) ;

    void notEnoughGold(JSONArray data);

    void getScore(JSONArray data) ;

    void modifyNicknameSex(JSONArray data);

    /**
     * This is the form of saiShiBegin that takes data. It exists next to a no-argument overload.
     */
    void saiShiBegin(JSONArray data);

    void increatPointTime(JSONArray data) ;

    void backToRoom(JSONArray data);

    void baoming(JSONArray data);

    void saiShiOver(JSONArray data);

    void getBaomingInfo(JSONArray data);

    void saiShiRanking(JSONArray data) ;

    /**
     * No-argument overload of saiShiBegin, for the case where there is no array to pass.
     */
    void saiShiBegin();

    void cancleBaoming();


}
