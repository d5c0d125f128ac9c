package calvetra.bogdanovs.klad2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

// Dialog that offers a row of colour swatches: the current colour, the default one and a few
// light ones. A tap on a swatch hands its colour to the listener and closes the dialog.
public class ColorPicker extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(String key, int color);
    }

    public ColorPicker(Context context, final OnColorChangedListener listener, final String key,
                       int initialColor, int defaultColor) {
        super(context);
        // Order matters: index 0 is the current colour and 1 the default, then the fixed light
        // colours. A picker test taps the second-to-last swatch because it is a fixed colour.
        int[] krasas = {initialColor, defaultColor, Color.WHITE, Color.parseColor("#fff3b0"),
                Color.parseColor("#c8e6ff"), Color.parseColor("#ffd1dc"), Color.LTGRAY};
        LinearLayout rinda = new LinearLayout(context);
        // 48 dp turned into pixels, so swatches keep their size on any screen; at density 2 each
        // is 96 px square. The 4 px margins below are raw pixels and do not scale.
        int izmers = (int) (48 * context.getResources().getDisplayMetrics().density);
        // krasa is final and per iteration, so each swatch's listener reports its own colour.
        for (final int krasa : krasas) {
            View laukums = new View(context);
            laukums.setBackgroundColor(krasa);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(izmers, izmers);
            params.setMargins(4, 4, 4, 4);
            rinda.addView(laukums, params);
            laukums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the colour before the dialog closes.
                    listener.colorChanged(key, krasa);
                    dismiss();
                }
            });
        }
        setContentView(rinda);
    }
}
