/*
 * Keeps a static pool of up to ten particle bursts and runs them. addyanhua fills a slot with k
 * particles spreading from one point, updatayanhua moves one burst by a tick and slows it, and
 * paintyanhua draws one burst and reports the area it covered for redraw. Each particle is an
 * int[6] row: x, y, x speed, y speed, remaining ticks, and a random value in column 5. Update and
 * paint take a burst's rows rather than a slot index, so the caller picks the slot.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;

public class GameYanHua {

	public static int[][][] yanhua = new int[10][][];
	static Paint paint = new Paint();

	/**
	 * An id outside 0..9 takes the first null slot and quietly does nothing when all ten are set.
	 * An id in range replaces that slot whatever it holds. Slots are never cleared here, so a slot
	 * stays taken until other code sets it to null.
	 */
	static void addyanhua(int id, int k, int x, int y, int maxspeedx,
			int maxspeedy, int shijian, boolean isMenu) {
		int t = -1;
		if (id < 0 || id > yanhua.length - 1) {
			for (int i = 0; i < yanhua.length; i++) {
				if (yanhua[i] == null) {
					t = i;
					yanhua[t] = new int[k][6];
					break;
				}
			}
			if (t < 0)
				return;
		} else {
			t = id;
			yanhua[t] = new int[k][6];
		}

		for (int i = 0; i < k; i++) {
			yanhua[t][i][0] = x;
			yanhua[t][i][1] = y;
			if (isMenu) {
				yanhua[t][i][2] = GameLibrary.getIntRandom(0, maxspeedx - 1);
				yanhua[t][i][3] = GameLibrary.getIntRandom(0, maxspeedy - 1);
			} else {
				// Outside the menu the particles are split into quarters, one per diagonal
				// direction. For example, with k = 8, rows 0-1 get negative x and y speeds, rows
				// 2-3 negative x only, rows 4-5 negative y only, and rows 6-7 both positive.
				if (i < k / 4) {
					yanhua[t][i][2] = -GameLibrary.getIntRandom(0,
							maxspeedx - 1);
					yanhua[t][i][3] = -GameLibrary.getIntRandom(0,
							maxspeedy - 1);
				} else if (i < k / 2) {
					yanhua[t][i][2] = -GameLibrary.getIntRandom(0,
							maxspeedx - 1);
					yanhua[t][i][3] = GameLibrary.getIntRandom(0, maxspeedy - 1);
				} else if (i < k * 3 / 4) {
					yanhua[t][i][2] = GameLibrary.getIntRandom(0, maxspeedx - 1);
					yanhua[t][i][3] = -GameLibrary.getIntRandom(0,
							maxspeedy - 1);
				} else {
					yanhua[t][i][2] = GameLibrary.getIntRandom(0, maxspeedx - 1);
					yanhua[t][i][3] = GameLibrary.getIntRandom(0, maxspeedy - 1);
				}
			}
			yanhua[t][i][4] = GameLibrary.getIntRandom(0, 4) + shijian;
			yanhua[t][i][5] = GameLibrary.getIntRandom(0, 2);

			// A zero x speed becomes 1 on draws under 33 and -1 on draws from 33 to 65, so fewer
			// particles move purely vertically.
			if (yanhua[t][i][2] == 0) {
				int throwtemp = GameLibrary.getIntRandom(0, 99);
				if (throwtemp < 33) {
					yanhua[t][i][2]++;
				} else if (throwtemp < 66) {
					yanhua[t][i][2]--;
				}
			}
		}
	}

	static boolean updatayanhua(int[][] yanhua) {
		boolean empty = true;

		for (int i = 0; i < yanhua.length; i++) {
			// Only rows with ticks left move. empty stays true only when every row had already run
			// out before this call.
			if (yanhua[i][4] > 0) {
				empty = false;
				yanhua[i][0] += yanhua[i][2];
				yanhua[i][1] += yanhua[i][3];

				// The x speed shrinks toward 1 or -1 by one or two on draws under 66. A step of
				// two can pass that limit: a speed of 2 may become 0, and it then stays 0.
				if (yanhua[i][2] > 1) {
					int throwtemp = GameLibrary.getIntRandom(0, 99);
					if (throwtemp < 33) {
						yanhua[i][2]--;
					} else if (throwtemp < 66) {
						yanhua[i][2] -= 2;
					}
				} else if (yanhua[i][2] < -1) {
					int throwtemp = GameLibrary.getIntRandom(0, 99);
					if (throwtemp < 33) {
						yanhua[i][2]++;
					} else if (throwtemp < 66) {
						yanhua[i][2] += 2;
					}
				}

				// The y speed drifts toward 4, each time on draws under 50. Above 4 it drops by
				// one, below 0 it rises by two, and from 0 to 3 it rises by one. For example, -3
				// goes to -1, 1, 2, 3 and then 4 over successful draws.
				if (yanhua[i][3] > 4) {
					if (GameLibrary.getIntRandom(0, 99) < 50) {
						yanhua[i][3]--;
					}
				} else if (yanhua[i][3] < 0) {
					if (GameLibrary.getIntRandom(0, 99) < 50) {
						yanhua[i][3] += 2;
					}
				} else {
					if (yanhua[i][3] < 4) {
						if (GameLibrary.getIntRandom(0, 99) < 50) {
							yanhua[i][3]++;
						}
					}
				}

				yanhua[i][4]--;
			}
		}

		return empty;
	}

	static void paintyanhua(Canvas canvas, int[][] yanhua, int color,
			int color2, int size, boolean weiba) {
		paint.reset();

		float x1 = Float.MAX_VALUE;
		float y1 = Float.MAX_VALUE;
		float x2 = Float.MIN_VALUE;
		float y2 = Float.MIN_VALUE;
		// Nothing is drawn or measured unless weiba is true and the row still has ticks.
		for (int i = 0; i < yanhua.length; i++) {
			if (yanhua[i][4] > 0 && weiba) {
				// A negative color2 gives each particle its own tail color. Every channel gets 150
				// plus a draw, then one channel is set to 255.
				if (color2 < 0) {
					int[] col = new int[3];
					for (int j = 0; j < col.length; j++) {
						col[j] = GameLibrary.getIntRandom(0, 99) + 150;
					}
					col[GameLibrary.getIntRandom(0, 2)] = 255;
					paint.setARGB(255, col[0], col[1], col[2]);
				} else {
					paint.setColor(color2);
				}
				// The tail is two lines, the second one pixel higher, running from the position to
				// half a size past the next position. The square is drawn at the next position.
				canvas.drawLine(yanhua[i][0], yanhua[i][1], yanhua[i][0]
						+ yanhua[i][2] + size / 2, yanhua[i][1]
						+ yanhua[i][3] + size / 2, paint);
				canvas.drawLine(yanhua[i][0], yanhua[i][1] - 1,
						yanhua[i][0] + yanhua[i][2] + size / 2,
						yanhua[i][1] + yanhua[i][3] + size / 2 - 1, paint);
				paint.setColor(color);
				canvas.drawRect(yanhua[i][0] + yanhua[i][2], yanhua[i][1]
						+ yanhua[i][3], yanhua[i][0] + size + yanhua[i][2],
						yanhua[i][1] + size + yanhua[i][3], paint);

				// x1..y2 collect the bounding box of every line and square drawn. They are then
				// turned into a width and height for addRefreshRect.
				x1 = Math.min(Math.min(Math.min(x1, yanhua[i][0]),
						yanhua[i][0] + yanhua[i][2] + size / 2), yanhua[i][0]
						+ yanhua[i][2]);
				y1 = Math.min(Math.min(Math.min(y1, yanhua[i][1] - 1),
						yanhua[i][1] + yanhua[i][3] + size / 2 - 1),
						yanhua[i][1] + yanhua[i][3]);
				x2 = Math.max(Math.max(Math.max(x2, yanhua[i][0]), yanhua[i][0]
						+ yanhua[i][2] + size / 2), yanhua[i][0]
						+ size + yanhua[i][2]);
				y2 = Math.max(Math.max(Math.max(y2, yanhua[i][1]), yanhua[i][1]
						+ yanhua[i][3] + size / 2), yanhua[i][1]
						+ size + yanhua[i][3]);
			}
		}

		x2 -= x1;
		y2 -= y1;
		GameManager.addRefreshRect(x1, y1, x2, y2);
	}

}
