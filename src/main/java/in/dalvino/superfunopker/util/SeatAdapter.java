/*
 * Turns server seat numbers into screen seat indexes by adding an offset modulo the seat count, so
 * that your own seat shows as 0.
 */
package in.dalvino.superfunopker.util;

public class SeatAdapter {

	int seatCount;
	private int offset = 0;
	private boolean isOffset = true;
	
	/**
	 *
	 * @param seatCount 设置桌子总座位数
	 */
	public SeatAdapter(int seatCount) {
		this.seatCount = seatCount;
	}
	
	public static void main(String[] args) {
		SeatAdapter adapter = new SeatAdapter(3);
		adapter.setOffsetByYourTrueSeat(2);
		System.out.println(adapter.getShowSeatByTrueSeat(1));
		int[][] pos = {{10, 10}, {200, 200}, {330, 323}};
		int showSeat = adapter.getShowSeatByTrueSeat(1);
		int x = pos[showSeat][0];
		int y = pos[showSeat][1];
		System.out.println(x + "," + y);
	}
	/**
	 *
	 * @param trueSeat 正服务器上记录的座位号（后端逻辑上传到前端的座位号）
	 * @return 前端显示的座位号（对应该座位的UI）
	 */
	public int getShowSeatByTrueSeat(int trueSeat) {
		int trueSe = trueSeat;
		if (isOffset) {
			// Wraps only at seatCount. With the offset switched off, the number passes through
			// unchanged.
			int showSeat = trueSe + offset;
			if (showSeat >= seatCount) {
				showSeat %= seatCount;
			}
			trueSe = showSeat;
		}
		return trueSe;
	}
	
	public int getTrueSeatByShowSeat(int showSeat) {
		return 0;
	}
	
	/**
	 * 通过服务器返回的自己的座位号来设置偏移
	 * @param yourSeat 服务器上自己的座位号
	 */
	public int setOffsetByYourTrueSeat(int yourSeat) {
		// Needs seatCount to be non-zero. For example, with 3 seats and your seat 2, the offset is
		// 1: true seat 2 shows as 0 and true seat 1 as 2, the index main uses.
		offset = (seatCount - yourSeat) % seatCount;
		return offset % seatCount;
	}
	
	
	public void setIsOffset(boolean isOffset) {
		this.isOffset = isOffset;
	}
	
	public boolean isOffset() {
		return isOffset;
	}
	
	
	public int getMaxVal() {
		return seatCount;
	}
	
	public boolean isShunShiZhen() {
		// Uses integer half. With 3 seats the half is 1, so only offset 0 is true.
		return offset < seatCount / 2 ? true : false;
	}
}
