/*
 * Hosts the TV section: a swipeable pager of two channel-list tabs with a tab strip above it.
 * onCreate creates the page adapter on the fragment manager. onCreateView wires the pager, gesture
 * filter and tab controller, registers the two tabs, hands their fragments to the adapter, and
 * only then sets the adapter on the pager. Page changes come back through onPageChosen, which
 * syncs the tab strip, refreshes that page's fragment and switches sliding-menu touch on or off.
 * onDestroy detaches the fragments and turns that touch back on.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.SlidingMenuController;
import com.dravazo.domyphonemate.common.TabPageController;
import com.dravazo.domyphonemate.common.adapter.TelevisionPageAdapter;
import com.dravazo.domyphonemate.common.gesture.actor.FingerUpGestureActor;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.guesterviewpager.PageSelectListener;
import com.dravazo.domyphonemate.view.guesterviewpager.TVViewPager;

public class TelevisionPageFragment extends BaseFragment implements
        PageSelectListener {

    private TVViewPager viewPager;
    private TabPageController tabManager;
    private TelevisionPageAdapter adapter;
    private LinearLayout tabContainer;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TelevisionPageAdapter(getFragmentManager());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        // enableDebugLogging is static, so this turns on support-library fragment manager logging
        // for the whole app.
        FragmentManager.enableDebugLogging(true);
        Logger.debug("TelevisionPageFragment", "onCreateView");
        View convertView = inflater.inflate(R.layout.fragment_tv_page, null);
        viewPager = null;
        Logger.debug("TelevisionPageFragment", "tvPager == null "
                + (viewPager == null));
        tabContainer = (LinearLayout) convertView
                .findViewById(R.id.linearlayout_container_tab);
        viewPager = (TVViewPager) convertView
                .findViewById(R.id.viewpager_tv);
        viewPager.setPageListener(this);
        viewPager.setPageIndexes(new int[] { 1 });
        // Touches on the pager pass through FingerUpGestureActor, which is built with a
        // TelevisionPageNavListener for this fragment.
        viewPager.setTouchFilter(new FingerUpGestureActor(
                new TelevisionPageNavListener(this)));
        tabManager = new TabPageController(getActivity(), tabContainer,
                viewPager);
        // The tab labels mean central and satellite channels; they take indexes 0 and 1, each with
        // its own new TelevisionListFragment.
        tabManager.addTab("央视", 0, new TelevisionListFragment());
        tabManager.addTab("卫视", 1, new TelevisionListFragment());
        // The fragments reach the adapter before setAdapter, and initTabs runs only after the
        // pager has its adapter.
        adapter.addFragments(tabManager.getFragments());
        viewPager.setAdapter(adapter);
        tabManager.initTabs();
        Logger.debug("TelevisionPageFragment", "after view created");
        return convertView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("TelevisionPageFragment", "onDestroy");
        // 销毁fragment
        adapter.detachFragments(getActivity().isFinishing());
        // onPageChosen disables touch on every page except the first, so without this line,
        // leaving while on page 1 would keep it disabled.
        SlidingMenuController.enableTouch();
    }

    @Override
    public final void onPageChosen(final int position) {
        Logger.debug("TelevisionPageFragment", "onPageSelected  " + position);
        tabManager.focusTab(position);
        adapter.refreshFragment(position);
        // For example, choosing page 0 enables sliding-menu touch, while choosing page 1 disables
        // it.
        if (position == 0) {
            SlidingMenuController.enableTouch();
        } else {
            SlidingMenuController.disableTouch();
        }
    }
}
