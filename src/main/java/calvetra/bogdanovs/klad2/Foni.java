/*
 * Turns the background layouts, written as text grids, into integer grids once, when the class is
 * first initialised. FONI holds three grids of 22 strings of 32 characters each. The static block
 * passes each grid to Kartes.karte and stores the result in laukumi at the same index, so other
 * code reads laukumi rather than the strings.
 */
package calvetra.bogdanovs.klad2;

/**
 * Fona raksti laukumi[lvl][y][x] (22 rindas pa 32 šūnām): 1 aiz Iestatijumi un Cheats, 2 aiz
 * Rekordi (tas 1 zīmē kā akmeni), 0 netiek lasīts. Vidus tukšs, lai pogas un teksts būtu redzami.
 * Zīmes kā Kartes.ZIMES.
 */
public class Foni {
	/**
	 * Every row here is 32 characters and every grid is 22 rows, as the class comment gives. A
	 * grid's position in this array is the index readers use as lvl, so inserting a grid shifts
	 * every later index by one.
	 */
	static final String[][] FONI = {
		{ // 0: nelasa
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		},
		{ // 1: Iestatijumi, Cheats
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		"X##############################X",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH                            HX",
		"XH############################HX",
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		},
		{ // 2: Rekordi
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		"X##############################X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"X=                            =X",
		"Xcc                          ccX",
		"X~w~w~w~w~w~w~w~w~w~w~w~w~w~w~wX",
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		},
	};

	/**
	 * Sized from FONI.length, so a grid added to FONI gets its own slot without changing this
	 * line. It is filled only by the static block below, which runs when the class is initialised.
	 */
	public static final int[][][] laukumi = new int[FONI.length][][];

	static {
		// Converts grid i into laukumi[i]. Index 0 is converted as well, even though the class
		// comment says it is not read.
		for (int i = 0; i < FONI.length; i++)
			laukumi[i] = Kartes.karte(FONI[i]);
	}
}
