/*
 * ProgressBar with only the two-argument constructor, so it is created from XML layouts; there is
 * no one-argument constructor for building it in code.
 */
package com.soldadex.cartoon42.ypylibs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate circular progress view.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
