/*
 * Base touch listener that holds the DialogActionListener which subclasses notify of recognised
 * gestures.
 */
package com.dravazo.domyphonemate.common.gesture;

import android.view.View;

public abstract class GestureTouchListener implements View.OnTouchListener {
    protected DialogActionListener callback;
}
