/*
 * Holds the signed-in player's profile as private fields, each with one plain getter and setter.
 * No setter checks or converts, so nulls and any int are kept as given, and a field not yet set
 * reads as null, 0 or false.
 */
package in.dalvino.superfunopker.player;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The signed-in player (Assets.selfInfo), filled from the login and register replies.
 */
public class User {

	private String id;
	private String name;
	/**
	 * Kept exactly as passed to setPwd; nothing in this class hashes or clears it.
	 */
	private String pwd;
	private String nickName;
	/**
	 * avatar and avatarImage are set apart, so changing one leaves the other as it was.
	 */
	private String avatar;
	private String area;
	private String sex;
	private String mood;
	/**
	 * score, level and diamond are plain ints with no range check.
	 */
	private int score;
	private int level;
	private int diamond;
	private int inputMethod;
	private int severcePos;
	/**
	 * false until setBaomingSaishi(true) is called.
	 */
	private boolean baomingSaishi;
	/**
	 * The setter keeps the Image object it is given, shared with the caller.
	 */
	private Image avatarImage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMood() {
		return mood;
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getDiamond() {
		return diamond;
	}

	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	public int getInputMethod() {
		return inputMethod;
	}

	public void setInputMethod(int inputMethod) {
		this.inputMethod = inputMethod;
	}

	public int getSevercePos() {
		return severcePos;
	}

	public void setSevercePos(int severcePos) {
		this.severcePos = severcePos;
	}

	public boolean isBaomingSaishi() {
		return baomingSaishi;
	}

	public void setBaomingSaishi(boolean baomingSaishi) {
		this.baomingSaishi = baomingSaishi;
	}

	public Image getAvatarImage() {
		return avatarImage;
	}

	public void setAvatarImage(Image avatarImage) {
		this.avatarImage = avatarImage;
	}
}
