/*
 * Numbered display modes: LIGHT is -1, NONE is 0, and BLACK_1 to BLACK_6 are 1 to 6. getBlackMode
 * maps a number back to its mode and returns NONE for any other value.
 */
package app.reader2;

public enum BlackMode {
	LIGHT(-1),
	NONE(0),
	BLACK_1(1),
	BLACK_2(2),
	BLACK_3(3),
	BLACK_4(4),
	BLACK_5(5),
	BLACK_6(6);
	
	public int mode;
	
	private BlackMode(int mode) {
		this.mode = mode;
	}
	
	public static BlackMode getBlackMode(int mode) {
		switch(mode) {
		case -1: return LIGHT;
		case 0: return NONE;
		case 1: return BLACK_1;
		case 2: return BLACK_2;
		case 3: return BLACK_3;
		case 4: return BLACK_4;
		case 5: return BLACK_5;
		case 6: return BLACK_6;
		}
		return NONE;
	}
}
