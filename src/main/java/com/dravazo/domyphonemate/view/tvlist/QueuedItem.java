/*
 * Pairs a dismissed row's adapter position with its item while the animation runs.
 */
package com.dravazo.domyphonemate.view.tvlist;

final class QueuedItem {
    int position;
    Object item;

    public QueuedItem(int position, Object item) {
        this.position = position;
        this.item = item;
    }
}
