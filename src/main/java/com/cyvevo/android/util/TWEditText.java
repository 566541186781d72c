/*
 * Edit text that takes an optional ttfName attribute from the TWTextView styleable and loads that
 * font from the app's assets as its typeface.
 */
package com.cyvevo.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.cyvevo.android.R;

public class TWEditText extends AppCompatEditText {

    public TWEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public TWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TWEditText(Context context) {
        super(context);
        // No attribute set is passed, so the default typeface stays.
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.TWTextView);
            String ttfName = a.getString(R.styleable.TWTextView_ttfName);
            if (ttfName != null) {
                // A ttfName of body.ttf loads fonts/body.ttf; a name with no matching asset makes
                // createFromAsset throw.
                Typeface face = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/" + ttfName);
                this.setTypeface(face);
            }
            a.recycle();
        }
    }
}
