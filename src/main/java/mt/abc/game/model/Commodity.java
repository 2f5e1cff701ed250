/*
 * Shop item built once from its four values; nothing changes them after the constructor.
 */
package mt.abc.game.model;

/**
 * One shop item. The price is in fen.
 */
public class Commodity {

	private String _id;
	private String name;
	private String icon;
	/**
	 * Whole fen, so a price of 600 is 6 yuan.
	 */
	private int price;

	public Commodity(String _id, String name, String icon, int price) {
		this._id = _id;
		this.name = name;
		this.icon = icon;
		this.price = price;
	}

	public String get_id() {
		return _id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public int getPrice() {
		return price;
	}
}
