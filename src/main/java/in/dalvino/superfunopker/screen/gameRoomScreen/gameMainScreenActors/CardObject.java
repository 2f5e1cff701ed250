/*
 * Represents one playing card as a group of three stacked images: the card face from Util.getCard,
 * a huidiao overlay sized to the card, and a jianJiao image inset on top. Both overlays start
 * hidden and are toggled by their show and hide methods. isPutIn and pos are plain values kept for
 * other code through their getters and setters.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;

/**
 * 牌对象 一张实体牌
 * 
 */
public class CardObject extends Group {
	/**
	 * Starts false; this class only stores it through setPutIn and returns it from isPutIn.
	 */
	boolean isPutIn = false;// 是否插入牌成型
	String pos;
	Image card;
	Image huidiao;
	Image jianJiao;

	public CardObject(String name) {
		this.card = new Image(Util.getCard(name));
		this.huidiao = new Image(Assets.huidian);
		this.jianJiao= new Image(Assets.loginAtlas.findRegion("jianJiao"));
		// The overlay takes the card's size once, at construction.
		this.huidiao.setSize(card.getWidth(), card.getHeight());
		// Shrinking by 6 and offsetting by 3 leaves a 3-unit margin on every side of jianJiao.
		this.jianJiao.setSize(jianJiao.getWidth()-6, jianJiao.getHeight()-6);
		this.jianJiao.setPosition(3, 3);
		this.addActor(card);
		this.addActor(huidiao);
		this.addActor(jianJiao);
		this.huidiao.setVisible(false);
		this.jianJiao.setVisible(false);
	}
	public void showJianJiao(){
		jianJiao.setVisible(true);
	}
	public void hideJianJiao(){
		jianJiao.setVisible(false);
	}
	public boolean isPutIn() {
		return isPutIn;
	}

	public void setPutIn(boolean isPutIn) {
		this.isPutIn = isPutIn;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public void sethuidiao() {
		this.huidiao.setVisible(true);
	}

	public void removehuidiao() {
		this.huidiao.setVisible(false);
	}

	/**
	 * Replaces only the card face image; the overlays and their visibility stay as they are.
	 */
	public void setDrawable(TextureRegionDrawable textureRegionDrawable) {
		this.card.setDrawable(textureRegionDrawable);
	}
}
