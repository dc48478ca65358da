package com.dorrinex.animalstory;

/**
 * A cell of the 7x7 board; -1 means no cell
 */
public class Coordonnee {

	private int x;
	private int y;

	public Coordonnee(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Turns a touch of the 480x800 camera into its cell: x is the row, from yPx (the board starts
	 * 161 px down), and y the column, from xPx, on 68 px cells. A touch past the board's edge
	 * (the touch area goes 3 px beyond it) falls in the edge cell.
	 */
	public void convertPositionPxToPositionTab(int xPx, int yPx) {
		x = Math.max(0, Math.min(6, (yPx - 161) / 68));
		y = Math.max(0, Math.min(6, xPx / 68));
	}
}
