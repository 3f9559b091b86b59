/*
 * Builds a row of equal-width tab titles inside a LinearLayout and keeps it in step with a
 * TVViewPager. addTab or addTabWithArgs stores each fragment, tags its title with its position and
 * adds the title to the row. getFragments hands the fragments out in that same order, so title
 * index and page index match. initTabs applies the colors and selects the first tab. A click
 * selects the tapped tab's page, while focusTab only moves the highlight.
 */
package com.dravazo.domyphonemate.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.IndicaterView;
import com.dravazo.domyphonemate.view.TabTitleHolder;
import com.dravazo.domyphonemate.view.guesterviewpager.TVViewPager;

import java.util.ArrayList;
import java.util.List;

public final class TabPageController implements View.OnClickListener {
    private Context context;
    private TVViewPager viewPager;
    private LinearLayout container;
    private List<TabTitleHolder> tabItems = new ArrayList<TabTitleHolder>();
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public TabPageController(Context context, View view, TVViewPager viewPager) {
        this.context = context;
        this.viewPager = viewPager;
        // The view passed in must be a LinearLayout, or this cast throws ClassCastException.
        this.container = (LinearLayout) view;
    }

    private void selectPage(int index) {
        changeFocus(index);
        if (null != viewPager) {
            Logger.debug("TelevisionPageController", "selectPage --> null != viewPager " + index);
            // Passing false switches pages without the smooth-scroll animation.
            viewPager.setCurrentItem(index, false);
        }
    }

    private void changeFocus(int index) {
        Logger.debug("TelevisionPageController", "changeFocus");
        int focusedIndex = 0;
        int countindex = 0;
        // Every title is deselected before the new one is selected, so only one stays selected.
        // focusedIndex is used only for the log line.
        for (TabTitleHolder item : tabItems) {
            if (item.isSelected()) {
                focusedIndex = countindex;
            }
            item.setSelected(false);
            countindex += 1;
        }

        Logger.debug("TelevisionPageController", "focus focusedIndex : " + focusedIndex + " index : " + index);
        // index must be below the number of tabs added, or get throws IndexOutOfBoundsException.
        TabTitleHolder comingItem = tabItems.get(index);
        comingItem.setSelected(true);
        final IndicaterView imageIndicater = comingItem.getIndicator();
        imageIndicater.updateIndicatorWidth(comingItem);
    }

    public final void initTabs() {
        final int tabSelectColor = context.getResources().getColor(R.color.tab_top_text_select_color);
        for (TabTitleHolder item : tabItems) {
            item.setSelectedColor(tabSelectColor);
        }

        final int tabUnSelectColor = context.getResources().getColor(R.color.tab_top_text_unselect_color);
        for (TabTitleHolder item : tabItems) {
            item.setNormalColor(tabUnSelectColor);
        }
        // Needs at least one tab, since selecting page 0 reads tabItems.get(0).
        selectPage(0);
    }

    /**
     * Changes only the title highlight and leaves the pager where it is.
     */
    public final void focusTab(int position) {
        this.changeFocus(position);
    }

    public final void addTab(String title, int currentTab, Fragment fragment) {
        addTabWithArgs(title, currentTab, fragment, new Bundle());
    }

    public final void addTabWithArgs(String title, int currentTab, Fragment fragment, Bundle args) {
        // The caller's bundle is changed and attached here, before the fragment is used anywhere;
        // setArguments must run before the fragment becomes active.
        args.putInt("currentTab", currentTab);
        fragment.setArguments(args);
        fragments.add(fragment);

        TabTitleHolder titleView = new TabTitleHolder(context);
        titleView.setSelectedColor(context.getResources().getColor(R.color.tab_top_text_select_color));
        titleView.setNormalColor(context.getResources().getColor(R.color.tab_top_text_unselect_color));
        titleView.setTitle(title);
        // The tag is the list size before this title is added, so the third tab gets 2, which
        // onClick turns back into a page index.
        titleView.setTag(tabItems.size());
        titleView.setOnClickListener(this);

        final RelativeLayout titleLayout = new RelativeLayout(context);
        LayoutParams params = (LayoutParams) titleLayout.getLayoutParams();
        if (null == params) {
            // Width 0 with weight 1 shares the row equally; with four tabs, each takes a quarter.
            params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        } else {
            params.width = 0;
            params.height = LayoutParams.MATCH_PARENT;
            params.weight = 1.0f;
        }
        titleLayout.setLayoutParams(params);
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.addView(titleView.getView());
        titleLayout.setClipChildren(false);
        titleLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        tabItems.add(titleView);
        this.container.addView(titleLayout);
    }

    public final List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public final void onClick(View v) {
        // The tag set in addTabWithArgs is turned back into an int page index.
        selectPage(Integer.valueOf(v.getTag().toString()));
    }
}
