/*
 * Groups fixed integer layout values into nested classes, one branch per screen or panel, read by
 * callers as qualified names such as Constant.GameMenu.Play_Y. Every field is a compile-time
 * constant, so the compiler copies its value into each class that reads it, and after a change
 * every user must be recompiled or it keeps the old number. A few values are defined from others
 * (the GameShop.Shengji ones and GameClear.Anniu_Jiange), so editing the source value moves them
 * too. There are no methods and no mutable state, so nothing needs to be called or set up first.
 */
package com.fentera.technology;

/**
 * The nested classes are inner rather than static; their static fields compile only because each
 * is a constant expression, and a non-constant static field here would be rejected before Java 16.
 */
public class Constant {
	public class UI {
		public static final int edge = 10;
	}
	public class Gamexuanguan {
		public static final int Jiange_Y = 59;
		public static final int Jiange_X = 67;
	}
	public class Gamejidi {
		public static final int JidiH = 292;
		/**
		 * Huoban_Y_DOWN sits 40 below Huoban_Y_UP (980 - 940), and Dangong_Y repeats 940 as its
		 * own literal, so changing one of these does not move the others.
		 */
		public static final int Huoban_Y_UP = 940;
		public static final int Huoban_Y_DOWN = 980;
		public static final int Dangong_Y = 940;
	}
	public class GameMenu {
		public static final int StageIcon_Y = 560;
		public static final int Play_Y = 630;
		public static final int Star_Y = 720;
		public static final int StageIcon_Jiange = 823;
		public static final int Logo_Y = 29;
		public static final int Logo_X = 437;
		public static final int Play_X = 756;
		public static final int Baoxiang_Y = 50;
		public static final int Baoxiang_X = 291;
		public static final int Huoban_Y = 410;
		public static final int Huoban_X = 614;
		public static final int Tujian_Y = 165;
		public static final int Tujian_X = 1482;
	}
	public class GameTip {
		public static final int edge = 20;
	}
	public class GameHuode {
		public class Kuang {
			public static final int W = 786;
			public static final int H = 400;
		}
		public static final int Item_W = 680;
	}

	public class GameJiangli {
		public static final int ok_Y = 320;
	}
	public class GameEquipMent {
		public static final int Info_W = 730;
		public static final int Info_H = 120;

		/**
		 * Holds the same values as SelectItem below except Info_Jianju, which only this class has;
		 * the two are separate copies, so an edit to one does not reach the other.
		 */
		public class SelectPlayer {
			public static final int Xuanzhong_Y = 320;
			public static final int Kexuan_Y = 546;
			public static final int Column = 6;// 六列
			public static final int Info_Jianju = 200;
			public static final int Jianju = 140;
			public static final int Column_Jianju = 30;
		}

		public class SelectItem {
			public static final int Xuanzhong_Y = 320;
			public static final int Kexuan_Y = 546;
			public static final int Column = 6;// 六列
			public static final int Jianju = 140;
			public static final int Column_Jianju = 30;
		}

		public class Main {
			public class Huoban {
				/**
				 * Shares Y 520, W 700 and H 392 with Daoju.Kuang below; with X 206 its span ends
				 * at 906, which leaves 93 before Daoju.Kuang starts at 999.
				 */
				public class Kuang {
					public static final int X = 206;
					public static final int Y = 520;
					public static final int W = 700;
					public static final int H = 392;
				}
				public static final int Huoban1_Y = 132;
				public static final int Huoban2_Y = 277;
				public static final int Jianju = 176;

				public class Shengji {
					public static final int X = 472;
					public static final int Y = 60;
				}
			}

			public class Guai {
				public class Kuang {
					public static final int Y = 90;
				}
				public static final int Guai_Y = 420;
				/**
				 * Negative, so adding it to a Y value lowers that value by 44.
				 */
				public static final int Guai_Y_mid = -44;
				public static final int Level_Y = 157;
			}

			public class Daoju {
				public class Kuang {
					public static final int X = 999;
					public static final int Y = 520;
					public static final int W = 700;
					public static final int H = 392;
				}

				public static final int Daoju_Y = 277;
				public static final int Jianju = 140;

			}
		}

	}

	public class Gametujian {
		public class Icon {
			public static final int W = 133;
			public static final int H = 112;
		}

		public class Icon_Jianju {
			public static final int W = 5;
			public static final int H = 14;
		}

		public class Tujian {
			public static final int X = 1111;
			public static final int Y = 192;
			public static final int W = 469;
			public static final int H = 575;

		}

		/**
		 * Shares Y 134 and H 710 with Kuang_Icon; Kuang_Icon's span ends at 940 (217 + 723), which
		 * leaves a 55 gap before this one starts at 995.
		 */
		public class Kuang_Tujian {
			public static final int X = 995;
			public static final int Y = 134;
			public static final int W = 685;
			public static final int H = 710;
		}

		/**
		 * Tujian (1111 to 1580 on X) lies inside Kuang_Tujian's X span (995 to 1680), not inside
		 * this one.
		 */
		public class Kuang_Icon {
			public static final int X = 217;
			public static final int Y = 134;
			public static final int W = 723;
			public static final int H = 710;

		}

		/**
		 * Up and Down share X 871, W 190 and H 58 and differ only in Y (248 against 670); their X
		 * span 871 to 1061 covers the 940 to 995 gap between Kuang_Icon and Kuang_Tujian.
		 */
		public class Kuang_Lianjie_Up {
			public static final int X = 871;
			public static final int Y = 248;
			public static final int W = 190;
			public static final int H = 58;
		}

		public class Kuang_Lianjie_Down {
			public static final int X = 871;
			public static final int Y = 670;
			public static final int W = 190;
			public static final int H = 58;
		}

		public class Chengjiu {
			public static final int Info_W = 400;
			public static final int Info_H = 250;
			public static final int Info_Y = 500;

			public static final int Icon_H = 56;
			public static final int Name_H = 66;
			public static final int Icon_Big_H = 467;

			public class Grid_Size {
				public static final int W = 150;
				public static final int H = 202;
			}

			public class Grid_Jianju {
				/**
				 * Zero, so no extra spacing is added along this axis, while W still adds 51.
				 */
				public static final int H = 0;
				public static final int W = 51;
			}
		}
	}

	public class GameBegin {

		public class Anim {
			public static final int Y = 1024;
		}

		public class UI {
			public class Item {
				/**
				 * The three centers step by 150 on X (790, 940, 1090) and share Y 940; keep that
				 * step if one center is moved.
				 */
				public static final int Center_X_1 = 790;
				public static final int Center_Y_1 = 940;
				public static final int Center_X_2 = 940;
				public static final int Center_Y_2 = 940;
				public static final int Center_X_3 = 1090;
				public static final int Center_Y_3 = 940;
			}
		}
	}

	public class GameShop {
		public class Baoxiang {
			public static final int Kuang_W = 812;
			public static final int Kuang_H = 226;
			/**
			 * The three Y values step by 241, which is Kuang_H 226 plus 15, so changing Kuang_H
			 * without shifting Kuang_Y2 and Kuang_Y3 changes that 15 gap.
			 */
			public static final int Kuang_Y1 = 134;
			public static final int Kuang_Y2 = 375;
			public static final int Kuang_Y3 = 616;
			public static final int Kuang_edge = 32;
		}

		public class Shengji {
			public class Kuang {
				public static final int X = 584;
				/**
				 * Y and edge come from Daoju.Kuang (67 and 32); this forward reference to a class
				 * declared later is legal because both are constants. X, W and H are separate
				 * literals that equal Daoju.Kuang's (584, 727, 830) but do not follow it.
				 */
				public static final int Y = Daoju.Kuang.Y;
				public static final int W = 727;
				public static final int H = 830;
				public static final int edge = Daoju.Kuang.edge;
			}

			public class Player {
				public static final int Y = 76;
			}

			public class Name {
				/**
				 * Chained offsets: Name.Y is 76 + 80 = 156 and Text.Y is 156 + 24 = 180, so moving
				 * Player.Y shifts both.
				 */
				public static final int Y = Player.Y + 80;
			}

			public class Text {
				public static final int Y = Name.Y + 24;
			}
		}

		public class Baoshi {
			public class Kuang {
				public static final int X = 173;
				public static final int Y = 171;
				public static final int W = 1560;
				public static final int H = 672;
				public static final int edge = 32;
			}

			/**
			 * Item_00 and Item_01 share Y 263; Item_02 to Item_07 share Y 531.
			 */
			public class Item_00 {
				public static final int X = 234;
				public static final int Y = 263;
			}

			public class Item_01 {
				public static final int X = 970;
				public static final int Y = 263;
			}

			public class Item_02 {
				public static final int X = 244;
				public static final int Y = 531;
			}

			public class Item_03 {
				public static final int X = 495;
				public static final int Y = 531;
			}

			public class Item_04 {
				public static final int X = 740;
				public static final int Y = 531;
			}

			public class Item_05 {
				public static final int X = 985;
				public static final int Y = 531;
			}

			public class Item_06 {
				public static final int X = 1227;
				public static final int Y = 531;
			}

			public class Item_07 {
				public static final int X = 1469;
				public static final int Y = 531;
			}
		}

		public class Daoju {
			public class Kuang {
				public static final int X = 584;
				public static final int Y = 67;
				public static final int W = 727;
				public static final int H = 830;
				public static final int edge = 32;
			}

			public class Icon {
				public static final int X = 110;
				public static final int Y = 78;
			}

			public class Count {
				public static final int Y = 166;
			}

			public class Price {
				public static final int Y = 76;
			}

			public class Text {
				public static final int Y = 179;
			}
		}
	}

	public class GameJiaoxue {
		public static final int edge = 10;
	}

	public class GameOver {
		public class Over {
			public static final int Anniu_Y = 855;
			public static final int Anniu_Jiange = 35;
		}

		public class GameClear {
			public static final int Star_Y = 256;
			public static final int Star_Mid_Y = 216;
			public static final int Fenshu_X = 187;
			public static final int Fenshu_Y = 90;
			public static final int Anniu_Y = 855;
			/**
			 * Follows Over's spacing of 35, while Anniu_Y repeats 855 as its own literal;
			 * GameFailed keeps a separate spacing of 45.
			 */
			public static final int Anniu_Jiange = Over.Anniu_Jiange;

			public class Kuang {
				public static final int W = 812;
				public static final int H = 500;
				public static final int Y = 360;
			}
		}

		public class GameFailed {
			public static final int Title_Y = 81;
			public static final int XiaoTieShi_Y = 737;
			public static final int Anniu_Y = 638;
			public static final int Anniu_Jiange = 45;
		}
	}
}
