/*
 * Passes each touch on ControlTouchScreen to its touchListener when touchEnabled is true and a
 * listener is set, letting the listener's result decide consumption; otherwise returns false.
 */
package com.dravazo.domyphonemate.view.guesterviewpager;

import android.view.MotionEvent;
import android.view.View;

final class ScreenTouchForwarder implements View.OnTouchListener {
    
    final ControlTouchScreen screen;
    
    ScreenTouchForwarder(ControlTouchScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(screen.touchEnabled && screen.touchListener != null) {
            return screen.touchListener.onTouch(v, event);
        }
        return false;
    }
}
