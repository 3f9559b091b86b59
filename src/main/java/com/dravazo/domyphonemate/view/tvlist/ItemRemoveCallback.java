/*
 * Receives the adapter item whose left or right dismiss animation has ended.
 */
package com.dravazo.domyphonemate.view.tvlist;

public interface ItemRemoveCallback {
    void onItemRemovedLeft(Object item);

    void onItemRemovedRight(Object item);
}
