/*
 * Builds the images shown between levels as integer grids, all made once at class initialisation
 * from text grids through Kartes.karte. Entries 0 to 18 are copies of the PAMATS frame in which
 * only row 12 is replaced by the matching GAITA row. Entries 19 to 22 come straight from ATTELI,
 * in order. The 23 slots of laukumi equal GAITA.length (19) plus ATTELI.length (4), and the two
 * loops fill them in that order.
 */
package calvetra.bogdanovs.klad2;

/**
 * Attēli, ko Limenis rāda starp līmeņiem, lasot laukumi[grid][y][x] (22 rindas pa 32 šūnām).
 * 0..18: pēc n. līmeņa rāda n-1; tiem kopīgs PAMATS, bet rinda 12 (GAITA) rāda lādi par katru
 * pieveikto līmeni. 19..21: uzvaras kadri (cilvēks vicina rokas), 22: attēls pēc beigām.
 * Zīmes kā Kartes.ZIMES.
 */
public class Starpfoni {
	/**
	 * Shared frame for the progress images. Its row 12 never appears in them as written, because
	 * the static block replaces that row in every converted copy.
	 */
	static final String[] PAMATS = {
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		"X#H##########################H#X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X#H##########################H#X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"XwHwwwwwwwwwwwwwwwwwwwwwwwwwwHwX",
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
	};

	/**
	 * Holds one replacement row per progress image. Row i has i+1 'c' cells followed by '=' cells
	 * inside a fixed 19-cell run at columns 6 to 24. Row 0 therefore has 1 'c' and 18 '=', and row
	 * 18 has 19 'c' and no '='. Every row keeps the frame's 32-character width.
	 */
	static final String[] GAITA = {
		"X H   c==================    H X",
		"X H   cc=================    H X",
		"X H   ccc================    H X",
		"X H   cccc===============    H X",
		"X H   ccccc==============    H X",
		"X H   cccccc=============    H X",
		"X H   ccccccc============    H X",
		"X H   cccccccc===========    H X",
		"X H   ccccccccc==========    H X",
		"X H   cccccccccc=========    H X",
		"X H   ccccccccccc========    H X",
		"X H   cccccccccccc=======    H X",
		"X H   ccccccccccccc======    H X",
		"X H   cccccccccccccc=====    H X",
		"X H   ccccccccccccccc====    H X",
		"X H   cccccccccccccccc===    H X",
		"X H   ccccccccccccccccc==    H X",
		"X H   cccccccccccccccccc=    H X",
		"X H   ccccccccccccccccccc    H X",
	};

	/**
	 * Holds full 22-row grids that are stored after the progress images, so ATTELI[i] ends up at
	 * laukumi[19 + i]. For example, the last grid goes to index 22.
	 */
	static final String[][] ATTELI = {
		{ // 19  rokas lejā
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X              ##              X",
		"X              ##              X",
		"X             ####             X",
		"X            # ## #            X",
		"X           #  ##  #           X",
		"X              ##              X",
		"X             #  #             X",
		"X            #    #            X",
		"X            #    #            X",
		"X#H##########################H#X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H  cc                  cc  H X",
		"X H cccc                cccc H X",
		"XwH~ww~ww~ww~ww~ww~ww~ww~ww~wH~X",
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		},
		{ // 20  rokas sānis
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X              ##              X",
		"X              ##              X",
		"X          ##########          X",
		"X              ##              X",
		"X              ##              X",
		"X              ##              X",
		"X             #  #             X",
		"X            #    #            X",
		"X            #    #            X",
		"X#H##########################H#X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H  cc                  cc  H X",
		"X H cccc                cccc H X",
		"X~Hw~ww~ww~ww~ww~ww~ww~ww~ww~HwX",
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		},
		{ // 21  rokas augšā
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X           #  ##  #           X",
		"X            # ## #            X",
		"X             ####             X",
		"X              ##              X",
		"X              ##              X",
		"X              ##              X",
		"X             #  #             X",
		"X            #    #            X",
		"X            #    #            X",
		"X#H##########################H#X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H  cc                  cc  H X",
		"X H cccc                cccc H X",
		"XwHww~ww~ww~ww~ww~ww~ww~ww~wwHwX",
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		},
		{ // 22  dārgumi
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X                              X",
		"X   X          cc          X   X",
		"X   X         cccc         X   X",
		"X   X        cccccc        X   X",
		"X   X       cccccccc       X   X",
		"X   X      ccccckcccc      X   X",
		"X   X     ccccccccclcc     X   X",
		"X   d    cccclccccccccc    d   X",
		"X#H##########################H#X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"X H                          H X",
		"XwHw~w~w~w~w~w~w~w~w~w~w~w~w~H~X",
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		},
	};

	/**
	 * The size is fixed at 23 rather than derived from the source arrays. It matches GAITA.length
	 * + ATTELI.length only while those stay at 19 and 4. If either array grows without raising
	 * this number, the second loop writes past the end and class initialisation throws an
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[][][] laukumi = new int[23][][];

	static {
		// Runs once per GAITA row, 19 times, so the progress images take indices 0 to 18.
		for (int i = 0; i < GAITA.length; i++) {
			// Each image starts from its own call to Kartes.karte on PAMATS. The next line then
			// swaps in row 12 of that result.
			laukumi[i] = Kartes.karte(PAMATS);
			// Wraps the single GAITA string in a one-row grid so that Kartes.karte can convert it,
			// then takes row 0 of the result as row 12. For example, at i = 4 the row has 5 'c'
			// cells and 14 '=' cells.
			laukumi[i][12] = Kartes.karte(new String[] {GAITA[i]})[0];
		}
		// Offsets each ATTELI grid by GAITA.length, so the four pictures land at indices 19, 20,
		// 21 and 22.
		for (int i = 0; i < ATTELI.length; i++)
			laukumi[GAITA.length + i] = Kartes.karte(ATTELI[i]);
	}
}
