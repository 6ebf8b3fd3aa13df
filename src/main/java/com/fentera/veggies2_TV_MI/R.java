package com.fentera.veggies2_TV_MI;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int icon=0x7f020000;
	}

	public static final class id {
		public static final int GameManager=0x7f060003;
		public static final int dddd_image1=0x7f060001;
		public static final int dddd_layout1=0x7f060000;
		public static final int dddd_text2=0x7f060002;
	}

	public static final class layout {
		public static final int dlg=0x7f030000;
		public static final int main=0x7f030001;
	}

	public static final class raw {
        public static final int chengjiu=0x7f040000;
		public static final int click=0x7f040001;

		public static final int coins=0x7f040002;

		public static final int coppers=0x7f040003;

		public static final int deductcoins=0x7f040004;

		public static final int die=0x7f040005;

		public static final int gamefails=0x7f040006;

		public static final int gameover1s=0x7f040007;

		public static final int gameovers=0x7f040008;

		public static final int gems=0x7f040009;

		public static final int giftbags=0x7f04000a;

		public static final int golds=0x7f04000b;

		public static final int halfcoins=0x7f04000c;

		public static final int ice=0x7f04000d;
		public static final int jump=0x7f04000e;
		public static final int music01=0x7f04000f;
		public static final int music02=0x7f040010;
		public static final int music03=0x7f040011;
		public static final int music04=0x7f040012;
		public static final int music05=0x7f040013;
		public static final int music06=0x7f040014;
		public static final int music07=0x7f040015;
		public static final int music08=0x7f040016;
        public static final int new_generic__win_4=0x7f040017;
        public static final int newenemy=0x7f040018;
        public static final int newplayer=0x7f040019;
		public static final int nothings=0x7f04001a;

		public static final int npc1s=0x7f04001b;

		public static final int pops=0x7f04001c;

		public static final int silver=0x7f04001d;

		public static final int times=0x7f04001e;
		public static final int yx001=0x7f04001f;

		public static final int yx002=0x7f040020;
		public static final int yx003=0x7f040021;
		public static final int yx005=0x7f040022;
		public static final int yx006=0x7f040023;
		public static final int yx007=0x7f040024;
		public static final int yx008=0x7f040025;
		public static final int yx009=0x7f040026;
		public static final int yx010=0x7f040027;
		public static final int yx011=0x7f040028;
		public static final int yx012=0x7f040029;
		public static final int yx013=0x7f04002a;
		public static final int yx014=0x7f04002b;
		public static final int yx015=0x7f04002c;
		public static final int yx016=0x7f04002d;
		public static final int yx017=0x7f04002e;
		public static final int yx018=0x7f04002f;
		public static final int yx019=0x7f040030;
		public static final int yx020=0x7f040031;
		public static final int yx021=0x7f040032;
		public static final int yx022=0x7f040033;
		public static final int yx023=0x7f040034;
		public static final int yx024=0x7f040035;
		public static final int yx025=0x7f040036;
		public static final int yx026=0x7f040037;
		public static final int yx027=0x7f040038;
		public static final int yx028=0x7f040039;
		public static final int yx029=0x7f04003a;
		public static final int yx030=0x7f04003b;
		public static final int yx032=0x7f04003c;
		public static final int yx033=0x7f04003d;
		public static final int yx034=0x7f04003e;
		public static final int yx035=0x7f04003f;

		public static final int yx036=0x7f040040;
		public static final int yx037=0x7f040041;
		public static final int yx038=0x7f040042;
		public static final int yx039=0x7f040043;
		public static final int yx040=0x7f040044;
		public static final int yx041=0x7f040045;
		public static final int yx042=0x7f040046;
		public static final int yx043=0x7f040047;
		public static final int yx044=0x7f040048;
		public static final int yx045=0x7f040049;
		public static final int yx046=0x7f04004a;
		public static final int yx047=0x7f04004b;
		public static final int yx048=0x7f04004c;
		public static final int yx049=0x7f04004d;
		public static final int yx050=0x7f04004e;
		public static final int yx051=0x7f04004f;
		public static final int yx052=0x7f040050;
		public static final int yx053=0x7f040051;
		public static final int yx054=0x7f040052;
		public static final int yx083=0x7f040053;
		public static final int yx100=0x7f040054;
		public static final int zeros=0x7f040055;
	}

	public static final class string {
		public static final int app_name=0x7f050001;

		public static final int apptentive_rating_feedback=0x7f050015;

		public static final int apptentive_rating_message=0x7f050011;

		public static final int apptentive_rating_message2=0x7f050012;

		public static final int apptentive_rating_message3=0x7f050013;

		public static final int apptentive_rating_no=0x7f050017;

		public static final int apptentive_rating_rate=0x7f050014;

		public static final int apptentive_rating_remind=0x7f050016;

		public static final int apptentive_rating_title=0x7f050010;

		public static final int billing_not_supported_message=0x7f05000b;

		public static final int billing_not_supported_title=0x7f05000a;

		public static final int cannot_connect_message=0x7f050009;

		public static final int cannot_connect_title=0x7f050008;

		public static final int gemsTier1=0x7f050002;

		public static final int gemsTier10=0x7f050005;

		public static final int gemsTier2=0x7f050003;

		public static final int gemsTier20=0x7f050006;

		public static final int gemsTier5=0x7f050004;

		public static final int hello=0x7f050000;

		public static final int help_url=0x7f05000c;

		public static final int language=0x7f05000f;

		public static final int learn_more=0x7f05000d;

		public static final int removeads=0x7f050007;

		public static final int restoring_transactions=0x7f05000e;
	}
}
