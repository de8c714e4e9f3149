package com.nordelor.footballreaction;

public final class R {
	public static final class attr {
		public static final int angle = 0x7f010002;
		public static final int banner_id = 0x7f010001;
		public static final int displayTime = 0x7f010000;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f040000;
		public static final int activity_vertical_margin = 0x7f040001;
	}
	public static final class drawable {
		public static final int ajax_amsterdam = 0x7f020000;
		public static final int al_ahly = 0x7f020001;
		public static final int andres_iniesta = 0x7f020002;
		public static final int andrey_arshavin = 0x7f020003;
		public static final int argentina = 0x7f020004;
		public static final int arrow = 0x7f020005;
		public static final int arsenal = 0x7f020006;
		public static final int as_monaco = 0x7f020007;
		public static final int atleticomadrid = 0x7f020008;
		public static final int ball1 = 0x7f020009;
		public static final int ball2 = 0x7f02000a;
		public static final int ball3 = 0x7f02000b;
		public static final int ball4 = 0x7f02000c;
		public static final int ball5 = 0x7f02000d;
		public static final int barcelona = 0x7f02000e;
		public static final int bastian_schweinsteiger = 0x7f02000f;
		public static final int bayer = 0x7f020010;
		public static final int bayern = 0x7f020011;
		public static final int benficas = 0x7f020012;
		public static final int boca_juniors = 0x7f020013;
		public static final int borussia = 0x7f020014;
		public static final int brazil = 0x7f020015;
		public static final int button = 0x7f020016;
		public static final int button_sm = 0x7f020017;
		public static final int carles_puyol = 0x7f020018;
		public static final int celtics = 0x7f020019;
		public static final int cristiano_ronaldo = 0x7f02001a;
		public static final int cska = 0x7f02001b;
		public static final int daniel_agger = 0x7f02001c;
		public static final int david_beckham = 0x7f02001d;
		public static final int didier_drogba = 0x7f02001e;
		public static final int diego_maradona = 0x7f02001f;
		public static final int dinamo_bucuresti = 0x7f020020;
		public static final int dynamo_kyiv_logo = 0x7f020021;
		public static final int escudo_velez = 0x7f020022;
		public static final int fball1 = 0x7f020023;
		public static final int fball2 = 0x7f020024;
		public static final int fball3 = 0x7f020025;
		public static final int fball4 = 0x7f020026;
		public static final int fball5 = 0x7f020027;
		public static final int fball6 = 0x7f020028;
		public static final int fball7 = 0x7f020029;
		public static final int fcbasels = 0x7f02002a;
		public static final int fenerbahce = 0x7f02002b;
		public static final int fernando_torres = 0x7f02002c;
		public static final int fluminense = 0x7f02002d;
		public static final int france = 0x7f02002e;
		public static final int frank_lampard = 0x7f02002f;
		public static final int franz_beckenbauer = 0x7f020030;
		public static final int galatasaray = 0x7f020031;
		public static final int germany = 0x7f020032;
		public static final int gianluigi_buffon = 0x7f020033;
		public static final int greatbritain = 0x7f020034;
		public static final int ic_launcher = 0x7f020035;
		public static final int icon = 0x7f020036;
		public static final int iker_casillas = 0x7f020037;
		public static final int italy = 0x7f020038;
		public static final int johan_cruyff = 0x7f020039;
		public static final int john_terry = 0x7f02003a;
		public static final int juventus = 0x7f02003b;
		public static final int kaka = 0x7f02003c;
		public static final int la_galaxy = 0x7f02003d;
		public static final int lionel_messi = 0x7f02003e;
		public static final int liverpool = 0x7f02003f;
		public static final int luis_suarez = 0x7f020040;
		public static final int malaga = 0x7f020041;
		public static final int manchester_united_logo = 0x7f020042;
		public static final int mancity = 0x7f020043;
		public static final int maze1 = 0x7f020044;
		public static final int maze2 = 0x7f020045;
		public static final int maze3 = 0x7f020046;
		public static final int maze4 = 0x7f020047;
		public static final int maze5 = 0x7f020048;
		public static final int maze6 = 0x7f020049;
		public static final int mesut_ozil = 0x7f02004a;
		public static final int michel_platini = 0x7f02004b;
		public static final int milan = 0x7f02004c;
		public static final int miroslav_klose = 0x7f02004d;
		public static final int olympiakos = 0x7f02004e;
		public static final int olympique_lyonnais = 0x7f02004f;
		public static final int pao = 0x7f020050;
		public static final int paris_saint_germain = 0x7f020051;
		public static final int pele = 0x7f020052;
		public static final int pepe = 0x7f020053;
		public static final int petr_cech = 0x7f020054;
		public static final int philipp_lahm = 0x7f020055;
		public static final int porto = 0x7f020056;
		public static final int psv_eindhoven = 0x7f020057;
		public static final int rangers = 0x7f020058;
		public static final int rapid_wien = 0x7f020059;
		public static final int real_madrid_logo = 0x7f02005a;
		public static final int right_button = 0x7f02005b;
		public static final int right_button_sm = 0x7f02005c;
		public static final int river_plate = 0x7f02005d;
		public static final int robert_levandowski = 0x7f02005e;
		public static final int roma = 0x7f02005f;
		public static final int ronaldinho = 0x7f020060;
		public static final int rubin = 0x7f020061;
		public static final int russia = 0x7f020062;
		public static final int santos_fc = 0x7f020063;
		public static final int sao_paulo_fc = 0x7f020064;
		public static final int sc_corinthians = 0x7f020065;
		public static final int schalke = 0x7f020066;
		public static final int sergio_ramos = 0x7f020067;
		public static final int sevilla_fc = 0x7f020068;
		public static final int shakhtar_donetsk = 0x7f020069;
		public static final int societa_sportiva = 0x7f02006a;
		public static final int spain = 0x7f02006b;
		public static final int spartak = 0x7f02006c;
		public static final int steaua = 0x7f02006d;
		public static final int steven_gerrard = 0x7f02006e;
		public static final int sweden = 0x7f02006f;
		public static final int usa = 0x7f020070;
		public static final int valencia = 0x7f020071;
		public static final int victor_valdes = 0x7f020072;
		public static final int wayne_rooney = 0x7f020073;
		public static final int wrong_button = 0x7f020074;
		public static final int wrong_button_sm = 0x7f020075;
		public static final int xavi_hernandez = 0x7f020076;
		public static final int zenit = 0x7f020077;
		public static final int zinedine_zidane = 0x7f020078;
	}
	public static final class id {
		public static final int action_settings = 0x7f080021;
		public static final int arrow_down = 0x7f080019;
		public static final int arrow_down_left = 0x7f08001c;
		public static final int arrow_down_right = 0x7f08001d;
		public static final int arrow_up = 0x7f080018;
		public static final int arrow_up_left = 0x7f08001a;
		public static final int arrow_up_right = 0x7f08001b;
		public static final int ballView = 0x7f08000e;
		public static final int imageCountryView1 = 0x7f080011;
		public static final int imageCountryView2 = 0x7f080012;
		public static final int imageView1 = 0x7f080014;
		public static final int imageView2 = 0x7f080015;
		public static final int imageView3 = 0x7f080016;
		public static final int imageView4 = 0x7f080017;
		public static final int lower = 0x7f080010;
		public static final int lowerbuttonslayout = 0x7f08000b;
		public static final int lowerlayout = 0x7f080004;
		public static final int lowerscore = 0x7f080006;
		public static final int lowerscore3 = 0x7f08000c;
		public static final int lowerscore4 = 0x7f08000d;
		public static final int lowertext = 0x7f080005;
		public static final int mazePic = 0x7f080013;
		public static final int middlelayout = 0x7f080003;
		public static final int startFour = 0x7f080020;
		public static final int startThree = 0x7f08001f;
		public static final int startTwo = 0x7f08001e;
		public static final int tv = 0x7f08000a;
		public static final int upper = 0x7f08000f;
		public static final int upperbuttonslayout = 0x7f080007;
		public static final int upperlayout = 0x7f080000;
		public static final int upperscore = 0x7f080001;
		public static final int upperscore1 = 0x7f080008;
		public static final int upperscore2 = 0x7f080009;
		public static final int uppertext = 0x7f080002;
	}
	public static final class layout {
		public static final int activity_reaction_main = 0x7f030000;
		public static final int activity_reaction_main3 = 0x7f030001;
		public static final int activity_reaction_main4 = 0x7f030002;
		public static final int ball = 0x7f030003;
		public static final int correctwordgame = 0x7f030004;
		public static final int country = 0x7f030005;
		public static final int flagcountry = 0x7f030006;
		public static final int maze = 0x7f030007;
		public static final int picture = 0x7f030008;
		public static final int result = 0x7f030009;
		public static final int result3 = 0x7f03000a;
		public static final int result4 = 0x7f03000b;
		public static final int start = 0x7f03000c;
	}
	public static final class menu {
		public static final int main = 0x7f070000;
	}
	public static final class string {
		public static final int action_settings = 0x7f050002;
		public static final int again = 0x7f050012;
		public static final int app_name = 0x7f050000;
		public static final int country1 = 0x7f050013;
		public static final int country10 = 0x7f05001c;
		public static final int country11 = 0x7f05001d;
		public static final int country12 = 0x7f05001e;
		public static final int country13 = 0x7f05001f;
		public static final int country14 = 0x7f050020;
		public static final int country15 = 0x7f050021;
		public static final int country16 = 0x7f050022;
		public static final int country17 = 0x7f050023;
		public static final int country18 = 0x7f050024;
		public static final int country19 = 0x7f050025;
		public static final int country2 = 0x7f050014;
		public static final int country20 = 0x7f050026;
		public static final int country21 = 0x7f050027;
		public static final int country22 = 0x7f050028;
		public static final int country23 = 0x7f050029;
		public static final int country3 = 0x7f050015;
		public static final int country4 = 0x7f050016;
		public static final int country5 = 0x7f050017;
		public static final int country6 = 0x7f050018;
		public static final int country7 = 0x7f050019;
		public static final int country8 = 0x7f05001a;
		public static final int country9 = 0x7f05001b;
		public static final int menu_settings = 0x7f050001;
		public static final int playFour = 0x7f05000e;
		public static final int playThree = 0x7f05000d;
		public static final int playTwo = 0x7f05000c;
		public static final int quest_ballgame = 0x7f050003;
		public static final int quest_clubgame = 0x7f050006;
		public static final int quest_countrychampiongame = 0x7f05000a;
		public static final int quest_countrygame = 0x7f050005;
		public static final int quest_countryyeargame = 0x7f050009;
		public static final int quest_mazegame = 0x7f050008;
		public static final int quest_sameballsgame = 0x7f050007;
		public static final int quest_yeargame = 0x7f050004;
		public static final int revenge = 0x7f050011;
		public static final int secsafter = 0x7f050010;
		public static final int secsbefore = 0x7f05000f;
		public static final int winner = 0x7f05000b;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppTheme = 0x7f060001;
	}
	public static final class styleable {
		/** Attributes that can be used with a RotatableImageView.
           @see #RotatableImageView_angle
         */
		public static final int[] RotatableImageView = {
			0x7f010002
		};
		/**
		  <p>This symbol is the offset where the {@link com.nordelor.footballreaction.R.attr#angle}
		  attribute's value can be found in the {@link #RotatableImageView} array.
		*/
		public static final int RotatableImageView_angle = 0;
		/** Attributes that can be used with a com_ittop_AdSDK_AdPlace.
           @see #com_ittop_AdSDK_AdPlace_banner_id
           @see #com_ittop_AdSDK_AdPlace_displayTime
         */
		public static final int[] com_ittop_AdSDK_AdPlace = {
			0x7f010000, 0x7f010001
		};
		/**
		  <p>This symbol is the offset where the {@link com.nordelor.footballreaction.R.attr#banner_id}
		  attribute's value can be found in the {@link #com_ittop_AdSDK_AdPlace} array.
		*/
		public static final int com_ittop_AdSDK_AdPlace_banner_id = 1;
		/**
		  <p>This symbol is the offset where the {@link com.nordelor.footballreaction.R.attr#displayTime}
		  attribute's value can be found in the {@link #com_ittop_AdSDK_AdPlace} array.
		*/
		public static final int com_ittop_AdSDK_AdPlace_displayTime = 0;
	}
}
