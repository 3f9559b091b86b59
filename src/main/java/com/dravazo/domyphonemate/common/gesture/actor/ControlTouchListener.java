/*
 * Dims a control to half opacity while it is pressed and restores full opacity when it is
 * released.
 */
package com.dravazo.domyphonemate.common.gesture.actor;

import android.view.MotionEvent;
import android.view.View;

/**
 * 遥控按键的按下效果：按下时变暗，抬起时恢复。不消费事件，按键的点击照常触发。
 */
public final class ControlTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel also restores the opacity, so an interrupted press does not leave the control
            // dimmed.
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
