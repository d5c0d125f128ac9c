package calvetra.bogdanovs.klad2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

// The screen the app opens with: Play leads to Limenis, Settings to Iestatijumi, Records to Rekordi.
public class Sakums extends ActionBarActivity {

	/**
	 * The layout must be set before any of its buttons can call the handlers below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sakums);
	}

	/**
	 * Each handler is public and takes one View, which is the shape an android:onClick handler
	 * needs. Renaming one breaks that link.
	 */
	public void Clspele(View v){
		startActivity(new Intent(this, Limenis.class));
	}

	public void Cliestatijumi(View v){
		startActivity(new Intent(this, Iestatijumi.class));
	}

	public void Clrekordi(View v){
		startActivity(new Intent(this, Rekordi.class));
	}
}
