/*
 * An AppCompatSpinner subclass that adds no behaviour. Its three constructors only pass through,
 * so it can be built in code or inflated from layouts.
 */
package shtv.Shadeeds.youtivi.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Sort-order spinner of the movie and series screens.
 */
public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
