/*
 * Callbacks for a tap or for a swipe in one of four directions.
 */
package com.dravazo.domyphonemate.common.gesture;

/**
 * 手势方向的回调：上、下、左、右滑动和点击
 */
public interface DialogActionListener {

    void up();

    void down();

    void left();

    void right();

    void click();
}
