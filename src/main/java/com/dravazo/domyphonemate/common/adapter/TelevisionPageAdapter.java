/*
 * Supplies a pager with the fragments added through addFragments, by position. refreshFragment
 * reloads one page and needs that fragment to be a TelevisionListFragment. detachFragments removes
 * every fragment the manager holds that is added and not already removing or detached, and removes
 * none when isDestroy is true.
 */
package com.dravazo.domyphonemate.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravazo.domyphonemate.activity.fragment.TelevisionListFragment;
import com.dravazo.domyphonemate.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class TelevisionPageAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentManager fragmentManager;

    public TelevisionPageAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public final void refreshFragment(int position) {
        ((TelevisionListFragment) this.fragments.get(position)).loadChannels();
    }

    public final void addFragments(List<Fragment> fragments) {
        // Appends to the list, so calling this twice with the same fragments lists them twice.
        this.fragments.addAll(fragments);
    }

    public final void detachFragments(boolean isDestroy) {
        for (Fragment fragment : this.fragmentManager.getFragments()) {
            Logger.debug("TelevisionPageAdapter", " detach #" + fragment.getTag());
            if (!isDestroy && fragment.isAdded() && !fragment.isRemoving() && !fragment.isDetached()) {
                // commitAllowingStateLoss lets the removal go through even after the host's state
                // was saved, where commit would throw.
                this.fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Logger.debug("TelevisionPageAdapter", "getItem : " + position);
        return this.fragments.get(position);
    }
}
