// Stand-in for Google Mobile Ads, which is not rebuilt here: a loaded banner is a plain placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches nothing, unlike the real AdView; only sets colour and text.
     */
    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(0xFFFFC107);
        setText("Ad");
    }
}
