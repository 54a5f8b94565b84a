/*
 * A HorizontalGridView subclass with no added behaviour. Its three pass-through constructors let
 * code or layouts create it with or without attributes and a default style.
 */
package shtv.Shadeeds.youtivi.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * Horizontal TV row of the detail screens (cast and episodes).
 */
public class LiveHorizontalGridView extends HorizontalGridView {

    public LiveHorizontalGridView(Context context) {
        super(context);
    }

    public LiveHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
