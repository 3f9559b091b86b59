/*
 * Wraps an activity's content in a DrawerLayout whose left drawer is the menu, so the menu slides
 * over the content from the left. attachToActivity moves the activity's content view under the
 * drawer layout, and setMenu adds the menu as the gravity-LEFT drawer. showMenu, showContent and
 * toggle call openDrawer and closeDrawer and set the open flag at once; the drawer listener sets
 * it again once a slide settles. In full-screen touch mode, a rightward drag anywhere on the
 * content opens the menu through the touch overrides; TOUCHMODE_NONE locks the drawer closed.
 */
package com.dravazo.domyphonemate.utils.sildingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左侧滑菜单：菜单是DrawerLayout的左侧抽屉，页面内容在其下。
 * 触摸模式1时在内容上任意位置向右滑动即打开菜单，模式2时不能滑动打开。
 */
public class SlidingMenu extends DrawerLayout {

    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private View menu;
    /** Whether the menu is open or opening; DrawerLayout knows only once it has settled. */
    private boolean open;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private final int touchSlop;
    private float downX;
    private float downY;

    public SlidingMenu(Context context) {
        super(context);
        // The platform's drag threshold in pixels for this screen; swipeOpens needs a rightward
        // move larger than this.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Resets open to where the drawer actually came to rest, so a slide dragged back, or a
        // close DrawerLayout makes on its own, still leaves isOpen right.
        setDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                open = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                open = false;
            }
        });
    }

    /**
     * 只有左侧菜单（0）
     */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
        // LOCK_MODE_LOCKED_CLOSED also stops DrawerLayout's own edge drag, so TOUCHMODE_NONE keeps
        // the menu from being pulled out by any swipe; every other value unlocks it.
        setDrawerLockMode(mode == TOUCHMODE_NONE ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_UNLOCKED);
    }

    public void enableShadow() {
        // Black scrim with alpha 0x99, that is 153 of 255 or about 60%, over the content while the
        // menu is out.
        setScrimColor(Color.argb(0x99, 0, 0, 0));
    }

    /**
     * 菜单打开时内容变暗的程度，0到1
     */
    public void setFadeDegree(float degree) {
        // The degree scales the alpha: 0.5 gives (int) 127.5 = 127, and 1 gives a fully opaque
        // black scrim.
        setScrimColor(Color.argb((int) (degree * 255), 0, 0, 0));
    }

    /**
     * 把activity的内容移到菜单之下，自己成为activity的内容
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // Takes the first child of the activity's content frame, the layout set by setContentView,
        // so this must run after that call.
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        // The child must leave its parent before addView, which throws for a view that already has
        // one.
        contentParent.removeView(content);
        // Index 0 makes the content the first child, which DrawerLayout requires of its content
        // view, so the later menu becomes the drawer.
        addView(content, 0, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        // The previous menu is removed so that only one left drawer remains.
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        // The open menu takes its own taps, so none reaches the content beneath it.
        menu.setClickable(true);
        // Three quarters of the screen width: a screen 1080 px wide gives a menu 810 px wide.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.75f);
        addView(view, new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
    }

    public boolean isOpen() {
        return open;
    }

    public void toggle() {
        // isOpen is already true while an opening slide runs, so a second toggle during the
        // animation closes the menu again.
        if (isOpen()) {
            showContent(true);
        } else {
            showMenu(true);
        }
    }

    public void hide(boolean animate) {
        showContent(animate);
    }

    public void showMenu(boolean animate) {
        if (menu != null) {
            // Set before openDrawer because the listener reports the drawer as opened only after
            // the slide settles.
            open = true;
            openDrawer(menu);
        }
    }

    public void showContent(boolean animate) {
        if (menu != null) {
            open = false;
            closeDrawer(menu);
        }
    }

    /**
     * 没有右侧菜单，打开左侧菜单
     */
    public void showSecondaryMenu() {
        showMenu(true);
    }

    /**
     * True once a drag that started on the content has gone right far enough to open the menu:
     * past the touch slop, before a pager on the content takes the drag at its paging slop.
     */
    private boolean swipeOpens(MotionEvent ev) {
        // No rightward swipe is taken when the touch mode is off, there is no menu, or the menu is
        // already open; in that last case DrawerLayout handles closing drags itself.
        if (touchModeAbove != TOUCHMODE_FULLSCREEN || menu == null || isOpen()) {
            return false;
        }
        // The down point anchors the gesture; each later move is measured from it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            // The finger must move right by more than the slop and more than twice as far as it
            // moves up or down. With a slop of 24, 30 px right and 10 down opens the menu; 30
            // right and 20 down does not, since 30 is not more than 40.
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY) * 2) {
                showMenu(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the rest of the gesture from the content, so the drag that opens
        // the menu does not also act on it.
        return swipeOpens(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The non-short-circuit | still passes the event on to DrawerLayout's onTouchEvent when
        // the swipe opens the menu, so its drag tracking sees every event.
        return swipeOpens(ev) | super.onTouchEvent(ev);
    }
}
