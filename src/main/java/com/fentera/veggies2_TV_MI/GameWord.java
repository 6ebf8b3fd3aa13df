/*
 * Holds the game's fixed display text as static string tables: achievement names and goal
 * templates, item, chest and weapon names and descriptions, and loading captions. In most tables
 * each row lists its entries in the same item order. Where a second row exists, it gives short
 * Latin-script names or codes. Each public table refers to the same array as its private WK_
 * counterpart, so both names show the same contents.
 */
package com.fentera.veggies2_TV_MI;

public class GameWord {
	public static final byte COM_ROHS = 0;
	public static byte useLanguage = COM_ROHS;
	private static String[] WK_youhave = { "已拥有：", };
	public static String[] youhave = WK_youhave;
	
	private static String[][] WK_chenjiuName = {
		{"番茄达人","蔬菜艺术家","灭鼠专家","欢乐清洁工","乐园达人","闪耀的金星","蔬菜勇士"},
		
	};
	public static String[][] chenjiuName = WK_chenjiuName;
	
	/**
	 * The templates carry %n% and %kN% placeholders for other code to fill, and their seven
	 * entries line up with the seven names in chenjiuName.
	 */
	private static String[][] WK_chenjiu = {
		{"%n%任意场景使用番茄%k0%次","%n%升级任意蔬菜，次数达到%k0%次","%n%消灭%k0%个丢丢鼠","%n%消除墨汁%k0%次",
			"%n%小游戏进入次数达到%k0%次","%n%星星获得数量达到%k0%个","%n%完成%k0%个挑战关卡"
		},
		
	};
	public static String[][] chenjiu = WK_chenjiu;
	
	private static String[][] WK_chenjiu2 = {
		{"当前:(%k1%/%k2%)","下一级:(%k1%/%k2%)","已完成","成就","奖励：+%k1%金币 +%k2%宝石",
		},
		
	};
	public static String[][] chenjiu2 = WK_chenjiu2;
	
	/**
	 * The three descriptions follow the order of the three chest names at positions 8 to 10 of
	 * ItemWordName.
	 */
	private static String[][] WK_baoxiang = {
		{"神秘的宝箱，蕴藏着一些奇珍异宝！赶快打开看看吧！",
		"华丽的宝箱，收藏着不少稀有的旷世宝物！让人梦寐以求！",
		"传说中的金色宝箱，几乎没人打开过！拥有一个便能富可敌国！别再犹豫啦，赶快打开吧！",
		},
		
	};
	public static String[][] baoxiang = WK_baoxiang;
	
	/**
	 * Each description sits at the same position as its name in ItemWordName. Both rows hold 13
	 * entries, and only the names have a second row.
	 */
	private static String[][] WK_ItemWord = {
		{"杀伤力强，有助群体攻击",
	     " ",
	     "轰炸飞艇会摧毁任何你所看到的怪物，小菜一碟。",
	    	"冻结群体敌人，禁止敌人一切行为",
	     "使蔬菜直接进入狂暴状态！兴奋剂神马的弱爆了！觉醒药才是王道！",
	     "点击屏幕连续发射魔法子弹,持续5S!让子弹飞一会~",
	     "瞬间回满城墙血量！营养好喝易吸收！",
	     "万能钥匙，可开宝箱使用哦！菜心，你怎么看！？",
	     "宝箱1介绍","宝箱2介绍","宝箱3介绍",
	     "一定机率打出双倍暴击伤害的弹弓！心动了吗？",
	    	"用极寒冰块砌成的坚固城墙！让怪物给你的城墙挠痒痒~"},
		
	};
	private static String[][] WK_ItemWord_WordName = {
		{"爆破弹","烟火","轰炸飞艇",
		  "寒冰弹", "觉醒药","魔法连弩",
		  "绿叶素", "钥匙", "神秘的宝箱",
		  "华丽的宝箱", "传说中的金色宝箱","水晶弹弓","寒冰城墙"
		},
		{"Fire bomb"," ","Bomb airship","Freeze bomb","Frenzy Potion","Magic repeating crossbow"
		,"Restore potion","key","baoxiang1","baoxiang2","baoxiang3","Crystals slingshot","Freeze slingshot"
		},
	};
	public static String[][] ItemWord = WK_ItemWord;
	public static String[][] ItemWordName = WK_ItemWord_WordName;
	
	private static String[][] WK_ItemWord2 = {      
		{"终极弹弓！你懂的！","大幅提升城墙血量！危急时刻会进行自我修复"},	
	};
	private static String[][] WK_ItemWord2_Name = {
		{"黄金弹弓","治愈城墙"}, {"Golden slingshot","Self-heal wall"}
	};
	public static String[][] ItemWord2 = WK_ItemWord2;
	public static String[][] ItemWord2Name = WK_ItemWord2_Name;
	
	/**
	 * The eighteen weapon names match WeaponWord position by position, and the second row holds
	 * short codes in the same order.
	 */
	public static String[][] WeaponWordName = { {"小番番", "大番番", "胆小菇","魔力菇","小胖豆","大胖豆","小Q豆","豌豆妈妈",
		"小萝卜头","鬼头萝萝","爆爆椒","火辣辣","洋葱姐姐","洋葱天使","小笋尖","超人笋",
		"椰菜宝宝","椰菜花花" }, 	{"fq1","fq2","mg1",
              "mg2","td1","td2","wd1","wd2","lb1","lb2","lj1","lj2","yc1","yc2","s1","s2","hc1","hc2"}
	};
	
	private static String[][] WK_WeaponWord = {
		{"活力四射的小番茄，进化后能大幅减速敌人！",
			"充满勇气与力量的蔬菜村守护者！",
			"害羞腼腆的蘑菇宝宝，进化后攻击范围更大!",
			"可爱的蔬菜村大魔法师！",
			"馋嘴吃货的代言人，进化后超大范围碾压敌人！",
			"烧的一手好菜的大胖子厨师!",
			"兄弟齐心！进化后发射更多豌豆小子！",
			"兄弟齐心！其利断金！",
			"无厘头的萝卜小子，进化后贯穿大片敌人！",
			"古灵精怪的恶作剧大王！",
			"火辣热情的辣椒叔叔，进化后提升火焰喷射范围！",
			"威力强大性格暴躁，可别惹他哟",
			"蔬菜村最最善良的女孩，进化后晕眩范围敌人！",
			"纯洁无暇的洋葱天使",
			"拥有贯穿和眩晕双重技能，进化后技能更加强力！",
			"酷炫的外形，拥有加强型贯穿和眩晕的技能！",
			"拥有爆裂性伤害技能，进化后技能更加强力！",
			"可爱的外形，拥有加强型爆裂伤害技能！"
			}};

	public static String[][] WeaponWord = WK_WeaponWord;
	
	/**
	 * Nine captions, one per language slot; loading2 keeps the same slot order with trailing dots.
	 */
	public static String loading[] =
	{

		"载入中",
		"loading",
		"正在讀取中",
		"???? ??",
	    "ロード中" ,
	    "Chargement" ,
	    "Caricamento",
	    "L??dt ...",
	    "Cargando"
	};
	
	public static String loading2[] =
	{
		"载入中...",
		"loading...",
		"正在讀取中...",
		"???? ??...",
	    "ロード中..." ,
	    "Chargement..." ,
	    "Caricamento...",
	    "L??dt ...",
	    "Cargando..."
	};
}
