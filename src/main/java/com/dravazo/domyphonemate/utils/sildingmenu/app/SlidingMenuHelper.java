/*
 * Ties a SlidingMenu to an activity's lifecycle. onCreate builds the menu view, and
 * setBehindContentView supplies the menu's view. onPostCreate needs both, and the activity's
 * content already set, to move the content under the drawer and restore the open state that
 * onSaveInstanceState saved. onKeyUp lets Back close an open menu.
 */
package com.dravazo.domyphonemate.utils.sildingmenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dravazo.domyphonemate.utils.sildingmenu.SlidingMenu;

/**
 * 让一个activity带上侧滑菜单：内容由registerAboveContentView登记，菜单由setBehindContentView给出
 */
public class SlidingMenuHelper {

    private static final String STATE_MENU_OPEN = "SlidingMenuHelper.open";

    private final Activity activity;
    SlidingMenu slidingMenu;
    private View aboveView;
    private View behindView;

    public SlidingMenuHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        slidingMenu = new SlidingMenu(activity);
    }

    /**
     * 内容和菜单都登记后挂到activity上，并恢复菜单的开合
     */
    public void onPostCreate(Bundle savedInstanceState) {
        slidingMenu.attachToActivity(activity, 1);
        slidingMenu.setMenu(behindView);
        // False when there is no saved state; Bundle.getBoolean also gives false when the key is
        // absent.
        boolean open = savedInstanceState != null && savedInstanceState.getBoolean(STATE_MENU_OPEN);
        // Posted, so it runs on a later turn of the main looper rather than inside onPostCreate.
        slidingMenu.post(new DelayedToggle(this, open, false));
    }

    public View findViewById(int id) {
        // Null before onCreate; after it, the search covers the whole drawer layout, content and
        // menu alike.
        return slidingMenu == null ? null : slidingMenu.findViewById(id);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_MENU_OPEN, slidingMenu.isOpen());
    }

    public void registerAboveContentView(View view) {
        aboveView = view;
    }

    public void setBehindContentView(View view) {
        behindView = view;
    }

    /**
     * 菜单打开时，返回键关闭菜单
     */
    public boolean onKeyUp(int keyCode) {
        // Returning true tells the activity that Back has been used up.
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isOpen()) {
            slidingMenu.showContent(true);
            return true;
        }
        return false;
    }
}
