package calvetra.bogdanovs.klad2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Activity that turns touches and keys into a direction code in virz (1 right, 2 down, 3 left, 4
 * up) and a hand code in virz4 (10 or 11), according to the control layout in vad.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener {
	public static final String[] CILVEKSX = {"CILVEKSX","CILVEKSX2","CILVEKSX3","CILVEKSX4"};
	public static final String[] CILVEKSY = {"CILVEKSY","CILVEKSY2","CILVEKSY3","CILVEKSY4"};
	public int AI;
	public int AiID;
	float BMX, BMY;
	Runnable CilvDzimst, RokK, RokL, Save;
	public int Dig;
	int F;
	public int HD;
	public int WD;
	int a, b;
	public int dzojstIR;
	public int leja1X,leja1Y,leja1IR,kreisi1X,kreisi1Y,kreisi1IR,labi1X,labi1Y,labi1IR,augsa1X,
			augsa1Y,augsa1IR,saujlX,saujlY,saujlIR,saujkX,saujkY,saujkIR;
	public int leja2X,leja2Y,leja2IR,kreisi2X,kreisi2Y,kreisi2IR,labi2X,labi2Y,labi2IR,augsa2X,
			augsa2Y,augsa2IR;
	Button save, load;
	public int pl;
	SharedPreferences sPref;
	int vad;
	float vilkt;
	// virz: 1 right, 2 down, 3 left, 4 up; virz4: 10 left hand, 11 right hand
	public int virz4, virz41, virz5, virzA;
	float y1,x1,vx1,vy1;
	TextView wait;
	public int Ai = 0;
	public int Game = 0;
	public int X;
	public int W;
	public int H;
	public int virz, virz2, virz3;
	Handler[] handler;
	Boolean saglab;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float y = event.getY();
		AiID=v.getId();
		// While the save/load menu is open, touches are consumed and change nothing. saglab is a
		// Boolean, so it must be set before the first event.
		if (saglab==false) {
		// With AI on, touches on views whose id is in [0, 3224) go to intelekts and never move the
		// figure.
		if (AI == 1&&AiID<3224&&AiID>=0) {
			intelekts();
		} else {
			Ai = 0;
			float x = event.getX();

			if (vad == 0 || vad == 2) {
				float WD1 = WD / 2.0f;
				float b2g = y;
				// The pad test runs on y scaled by WD/HD. The zone boundary at 65 and 100 uses the
				// raw y, so a raw y equal to WD + WD1 sets nothing.
				y = y * ((float) WD / HD);
				if (b2g < WD + WD1) {
					virz4 = 0;
					// The WD-sized square is cut by both diagonals into four triangles. Example:
					// WD=400, x=100, y=50 gives y <= x, so virz=4. Points with x == WD1 in the top
					// half match no branch.
					if (y <= WD1 && x < WD1) {
						if (y > x) {
							virz = 3;
						} else {
							virz = 4;
						}
						virz3 = virz;
					}
					else if (y <= WD1 && x > WD1) {
						if (y > 2.0f * WD1 - x) {
							virz = 1;
						} else {
							virz = 4;
						}
						virz3 = virz;
					}
					else if (y > WD1 && x <= WD1 && y <= WD) {
						if (x < 2.0f * WD1 - y) {
							virz = 3;
						} else {
							virz = 2;
						}
						virz3 = virz;
					}
					else if (y > WD1 && x >= WD1 && y <= WD) {
						if (x > y) {
							virz = 1;
						} else {
							virz = 2;
						}
						virz3 = virz;
					}
				}
				if(Dig==0&&b2g>WD+WD1) {
					if (x < WD1) {
						virz4 = 10;
					} else if (x > WD1) {
						virz4 = 11;
					}
					virz5=virz4;
				}
				else if(Dig!=0&&b2g>WD+WD1) {
					if (x < WD1) {
						virz41 = 10;
						handler[0].postDelayed(RokK, 500);
					} else if (x > WD1) {
						virz41 = 11;
						handler[0].postDelayed(RokL, 500);
					}
				}
			}
			if (vad == 1) {
				// Drag mode ignores moves within vilkt of the last point on both axes, which keeps
				// jitter from changing direction.
				if (x > x1 + vilkt || x < x1 - vilkt || y > y1 + vilkt || y < y1 - vilkt) {
					x1 = x;
					y1 = y;
					if (y < BMY - H * 3) {
						// A zero anchor means a new drag. ACTION_UP resets it. Because of ||, an
						// anchor with one zero coordinate is also reset.
						if (vx1 == 0 || vy1 == 0) {
							vx1 = x;
							vy1 = y;
						}
						virz4 = 0;
						// Both deltas are negative here, so the axis with the larger move wins.
						// Example: dx=30, dy=10 gives -30 < -10, so virz=1.
						if ((vx1 - x1 < 0) && (vy1 - y1 < 0)) {
							if ((vx1 - x1) < (vy1 - y1)) {
								virz = 1;
							} else {
								virz = 2;
							}
							virz3 = virz;
						}
						if ((vx1 - x1 < 0) && (y1 - vy1 < 0)) {
							if ((vx1 - x) < (y1 - vy1)) {
								virz = 1;
							} else {
								virz = 4;
							}
							virz3 = virz;
						}
						if ((x1 - vx1 < 0) && (vy1 - y1 < 0)) {
							if ((x1 - vx1) < (vy1 - y1)) {
								virz = 3;
							} else {
								virz = 2;
							}
							virz3 = virz;
						}
						if ((x1 - vx1 < 0) && (y1 - vy1 < 0)) {
							if ((x1 - vx1) < (y1 - vy1)) {
								virz = 3;
							} else {
								virz = 4;
							}
							virz3 = virz;
						}
						// The anchor follows each accepted point, so direction tracks the latest
						// stroke, not the drag start.
						vx1 = x1;
						vy1 = y1;
					}
				}
			}
			// Side button columns use bands about 4H tall starting at 3H. A y in [H*7+2, H*7+4)
			// hits no button. The right column orders right/left opposite to the left column.
			if (vad == 3) {
				if (x <= H * 4) {
					if (y >= H * 3 && y < H * 7 + 2) {
						virz = 4;
						virz3 = virz;
					}
					if (y >= H * 7 + 4 && y < H * 11 + 4) {
						virz = 3;
						virz3 = virz;
					}
					if (y >= H * 11 + 4 && y < H * 15 + 6) {
						virz = 2;
						virz3 = virz;
					}
					if (y >= H * 15 + 6 && y < H * 19 + 8) {
						virz = 1;
						virz3 = virz;
					}
					if(Dig==0&&y>=H * 19 + 8) {
						virz4 = 10;
						virz5=virz4;
					}
					else if(Dig!=0&&y>=H * 19 + 8) {
						virz41 = 10;
						handler[0].postDelayed(RokK, 500);
					}
				}
				if (x >= WD + W * X + F) {
					if (y >= H * 3 && y < H * 7 + 2) {
						virz = 4;
						virz3 = virz;
					}
					if (y >= H * 7 + 4 && y < H * 11 + 4) {
						virz = 1;
						virz3 = virz;
					}
					if (y >= H * 11 + 4 && y < H * 15 + 6) {
						virz = 2;
						virz3 = virz;
					}
					if (y >= H * 15 + 6 && y < H * 19 + 8) {
						virz = 3;
						virz3 = virz;
					}
					if(Dig==0&&y>=H * 19 + 8) {
						virz4 = 11;
						virz5=virz4;
					}
					else if(Dig!=0&&y>=H * 19 + 8) {
						virz41 = 11;
						handler[0].postDelayed(RokL, 500);
					}
				}
			}
			if (vad == 4) {
				// Each configured button is a pl-sided square at its stored corner and is active
				// only when its IR is nonzero. A later match overrides an earlier one.
				if (augsa1IR != 0 && y >= augsa1Y && y <= augsa1Y + pl && x >= augsa1X && x <= augsa1X + pl) {
					virz = 4;
					virz3 = virz;
				}
				if (augsa2IR != 0 && y >= augsa2Y && y <= augsa2Y + pl && x >= augsa2X && x <= augsa2X + pl) {
					virz = 4;
					virz3 = virz;
				}
				if (leja1IR != 0 && y >= leja1Y && y <= leja1Y + pl && x >= leja1X && x <= leja1X + pl) {
					virz = 2;
					virz3 = virz;
				}
				if (leja2IR != 0 && y >= leja2Y && y <= leja2Y + pl && x >= leja2X && x <= leja2X + pl) {
					virz = 2;
					virz3 = virz;
				}
				if (kreisi1IR != 0 && y >= kreisi1Y && y <= kreisi1Y + pl && x >= kreisi1X && x <= kreisi1X + pl) {
					virz = 3;
					virz3 = virz;
				}
				if (kreisi2IR != 0 && y >= kreisi2Y && y <= kreisi2Y + pl && x >= kreisi2X && x <= kreisi2X + pl) {
					virz = 3;
					virz3 = virz;
				}
				if (labi1IR != 0 && y >= labi1Y && y <= labi1Y + pl && x >= labi1X && x <= labi1X + pl) {
					virz = 1;
					virz3 = virz;
				}
				if (labi2IR != 0 && y >= labi2Y && y <= labi2Y + pl && x >= labi2X && x <= labi2X + pl) {
					virz = 1;
					virz3 = virz;
				}
				if(Dig==0&&saujkIR != 0 && y >= saujkY && y <= saujkY + pl && x >= saujkX && x <= saujkX + pl) {
					virz4 = 10;
					virz5=virz4;
				}
				else if(Dig!=0&&saujkIR != 0 && y >= saujkY && y <= saujkY + pl && x >= saujkX && x <= saujkX + pl) {
					virz41 = 10;
					handler[0].postDelayed(RokK, 500);
				}
				if(Dig==0&&saujlIR != 0 && y >= saujlY && y <= saujlY + pl && x >= saujlX && x <= saujlX + pl) {
					virz4 = 11;
					virz5=virz4;
				}
				else if(Dig!=0&&saujlIR != 0 && y >= saujlY && y <= saujlY + pl && x >= saujlX && x <= saujlX + pl) {
					virz41 = 11;
					handler[0].postDelayed(RokL, 500);
				}
				if (dzojstIR != 0 && AiID == R.id.dzojst) {
					float WD1 = WD / 2.0f;
					float b2g = y;
					// The factor WD/WD is 1, so the joystick view uses y unchanged.
					y = y * ((float) WD / WD);
					if (b2g < WD + WD1) {
						virz4 = 0;
						if (y <= WD1 && x < WD1) {
							if (y > x) {
								virz = 3;
							} else {
								virz = 4;
							}
							virz3 = virz;
						}
						else if (y <= WD1 && x > WD1) {
							if (y > 2.0f * WD1 - x) {
								virz = 1;
							} else {
								virz = 4;
							}
							virz3 = virz;
						}
						else if (y > WD1 && x <= WD1 && y <= WD) {
							if (x < 2.0f * WD1 - y) {
								virz = 3;
							} else {
								virz = 2;
							}
							virz3 = virz;
						}
						else if (y > WD1 && x >= WD1 && y <= WD) {
							if (x > y) {
								virz = 1;
							} else {
								virz = 2;
							}
							virz3 = virz;
						}
					}
				}

			}
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (vad == 1) {
						if(Dig==0&&y > BMY - H * 3){
						if (x < BMX / 2) {
							virz4 = 10;
						}
						else if (x > BMX / 2) {
							virz4 = 11;
						}
							virz5=virz4;
						}
						if(Dig!=0&&y > BMY - H * 3) {
							if (x < BMX / 2) {
								virz4 = 10;
								handler[0].postDelayed(RokK, 500);
								} else if (x > BMX / 2) {
								virz4 = 11;
								handler[0].postDelayed(RokL, 500);
								}
								}
							} else {
								// For every layout except drag, a hand code chosen earlier in this
								// event is moved to virz4 on press, and virz41 is cleared.
								if(Dig!=0){
								virz4 = virz41;
								virz41 = 0;
								}
								}
								break;
				case MotionEvent.ACTION_UP:
					if(RokL!=null) {
						handler[0].removeCallbacks(RokL);
					}
					if(RokK!=null) {
						handler[0].removeCallbacks(RokK);
					}
					vx1 = 0;
					vy1 = 0;
					x1 = 0;
					y1 = 0;
					// The last direction is kept in virzA before the clear. With Dig nonzero,
					// virz5 copies virz4 before it is reset.
					virzA=virz3;
					virz=0;
					virz2=0;virz3=0;virz41=0;if(Dig!=0) virz5=virz4;virz4=0;
					break;
				default:
					break;

				 } } }
		return true;
		}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the menu is open only MENU is handled, and it closes the menu. Other keys fall
		// through to super.
		if(saglab==false){
			boolean i = true;
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_DOWN:
					virz=2;virz3=virz;
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					virz=4;virz3=virz;
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					virz=3;virz3=virz;
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					virz=1;virz3=virz;
					break;

				case KeyEvent.KEYCODE_D:
					virz=1;virz3=virz;
					break;
				case KeyEvent.KEYCODE_S:
					virz=2;virz3=virz;
					break;
				case KeyEvent.KEYCODE_W:
					virz=4;virz3=virz;
					break;
				case KeyEvent.KEYCODE_A:
					virz=3;virz3=virz;
					break;
				case KeyEvent.KEYCODE_COMMA:
					virz4=10;virz5=virz4;
					break;
				case KeyEvent.KEYCODE_PERIOD:
					virz4=11;virz5=virz4;
					break;

				case KeyEvent.KEYCODE_MENU:
					saveload();
					break;
				default:
					i = super.onKeyDown(keyCode, event);
			}
			return i;
		}
		else{
			boolean i = true;
			switch (keyCode) {

				case KeyEvent.KEYCODE_MENU:
					saveloadend();
					break;
				default:
					i = super.onKeyDown(keyCode, event);
			}
			return i;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		 // Releasing any key stops movement and the hand, matching a touch release.
		 vx1 = 0;
		 vy1 = 0;
		 x1 = 0;
		 y1 = 0;
		 virzA=virz3;
		virz=0;
		virz2=0;virz3=0;virz4=0;
		return super.onKeyUp(keyCode, event);
	}
	public void saveload(){
		if(saglab==true){
			saglab=false;
			saveloadend();
		}
		else {
			saglab = true;
			save.setVisibility(Button.VISIBLE);
			save.setEnabled(true);
			save.bringToFront();
			load.setVisibility(Button.VISIBLE);
			load.setEnabled(true);
			load.bringToFront();
		}
	}
	public void saveloadend() {
		wait.setVisibility(TextView.INVISIBLE);
		save.setVisibility(Button.INVISIBLE);
		save.setEnabled(false);
		load.setVisibility(Button.INVISIBLE);
		load.setEnabled(false);
		saglab=false;
	}

	public void Clivsave(View v) {
		saveload();
	}
	public void ClSave(View v) {
		wait.setVisibility(TextView.VISIBLE);
		wait.bringToFront();
		save.setVisibility(Button.INVISIBLE);
		save.setEnabled(false);
		load.setVisibility(Button.INVISIBLE);
		load.setEnabled(false);
		saglab=false;
		// Removing first keeps repeated taps from queuing Save more than once.
		if(Save!=null) handler[1].removeCallbacks(Save);
		handler[1].post(Save);

	}
	public void ClLoad(View v) {
		sPref = getSharedPreferences(null, MODE_PRIVATE);
		// Game indexes the four save slots, so it must be 0 to 3. Saved coordinates of 0,0 count
		// as no save and just close the menu.
		int cilvx5 = sPref.getInt(CILVEKSX[Game], 0);
		int cilvy5 = sPref.getInt(CILVEKSY[Game], 0);
		if (cilvx5 == 0 && cilvy5 == 0) {
			saveloadend();
		} else {
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setMessage(R.string.sure)
					.setCancelable(true)
					.setPositiveButton(R.string.newYes,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int id) {
									// A pending CilvDzimst is dropped so it cannot run after Load.
									if(CilvDzimst!=null) { handler[0].removeCallbacks(CilvDzimst); }
									Load();
								}
							})
							.setNegativeButton(R.string.newNO,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int id) {

											dialog.cancel();
										}

									});

							AlertDialog alert = alt_bld.create();

			alert.setTitle(R.string.load);
			alert.show();
		}

	}
}
