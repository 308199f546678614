/*
 * Applies the asset font in all three constructors, so a radio button gets it whether it is
 * created in code or inflated from a layout.
 */
package com.lanvenor.rajapindah.helper.customefont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A RadioButton in the app font (assets/fonts/OpenSans-Regular.ttf).
 */
public class CustRadioButton extends RadioButton {

    public CustRadioButton(Context context) {
        super(context);
        init();
    }

    public CustRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The layout editor reports edit mode, so the font load is skipped there and previews show
        // the default typeface.
        if (!isInEditMode()) {
            // Each instance loads its own Typeface from the asset.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        }
    }
}
