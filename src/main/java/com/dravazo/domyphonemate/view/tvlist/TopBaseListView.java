/*
 * List view that dismisses rows to the left or right with a disappear animation and forwards item
 * clicks. A dismiss is refused until enableDismiss is called, and while that side's previous
 * animation runs. Otherwise it tells the item remove listener, queues the position and item, and
 * starts the animation; the animation's end listener polls the queue and reports the removal.
 * Touch down and move record the pointer position for getViewTop. Only a ChannelListItem adapter,
 * which setAdapter keeps, allows the animation to start.
 */
package com.dravazo.domyphonemate.view.tvlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.adapter.ChannelListItem;

import java.util.LinkedList;
import java.util.Queue;

public class TopBaseListView extends ListView {
    ItemRemoveCallback removeCallback;
    /**
     * Per-side guard: it is cleared when a dismiss animation starts and set again by that side's
     * end listener, so one animation runs per side at a time.
     */
    boolean leftEnabled =true;
    boolean rightEnabled=true;
    /**
     * FIFO queues read by the end listeners; the guard keeps each queue at one entry at most.
     */
    Queue<QueuedItem> leftQueue;
    Queue<QueuedItem> rightQueue;
    private boolean leftDismissEnabled = false;
    private boolean rightDismissEnabled = false;
    private ItemRemoveListener itemRemoveListener;
    private float touchX;
    private float touchY;
    /**
     * Null unless setAdapter received a ChannelListItem; a dismiss then notifies the listener but
     * starts no animation and leaves the guard open.
     */
    ChannelListItem adapter;
    ItemClickListener itemClickListener;

    public TopBaseListView(Context context) {
        super(context);
        init();
    }

    public TopBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        leftQueue = new LinkedList<>();
        rightQueue = new LinkedList<>();

        setOnItemClickListener(new ItemClickForwarder(this));
    }

    /**
     * The offset cancels out, so the result is the view's top: touchY 420 and top 150 give offset
     * 270, then 420 - 270 = 150.
     */
    public int getViewTop(View view) {
        float offset = this.touchY - view.getTop();
        return (int) (this.touchY - offset);
    }

    public final void enableDismiss() {
        this.leftDismissEnabled = true;
        this.rightDismissEnabled = true;
    }

    public final void dismissLeft(View itemView, int pos) {
        if (!this.leftDismissEnabled||!leftEnabled) {
            return;
        }

        // Fires before the adapter check, so the float view shows even when no animation follows.
        if (this.itemRemoveListener != null) {
            this.itemRemoveListener.onLeftDismissStart(itemView);
        }

        if (this.adapter != null) {
            // The item is captured before the animation, so the callback gets what was at pos when
            // the dismiss began.
            Object item = this.adapter.getItem(pos);
            QueuedItem queuedItem = new QueuedItem(pos, item);
            leftQueue.offer(queuedItem);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.listview_item_disappear);
            anim.setAnimationListener(new LeftDismissAnimListener(this));
            itemView.startAnimation(anim);
            leftEnabled =false;
        }
    }

    public final void dismissRight(View itemView, int pos) {
        if (!this.rightDismissEnabled||!rightEnabled) {
            return;
        }

        if (this.itemRemoveListener != null) {
            this.itemRemoveListener.onRightDismissStart(itemView);
        }

        if (this.adapter != null) {
            Object item = this.adapter.getItem(pos);
            QueuedItem queuedItem = new QueuedItem(pos, item);
            rightQueue.offer(queuedItem);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.listview_item_disappear);
            anim.setAnimationListener(new RightDismissAnimListener(this));
            itemView.startAnimation(anim);
            rightEnabled=false;
        }
    }

    public final void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final void setRemoveCallback(ItemRemoveCallback listener) {
        this.removeCallback = listener;
    }

    final void setItemRemoveListener(ItemRemoveListener listener) {
        this.itemRemoveListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                this.touchX = event.getX();
                this.touchY = event.getY();
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                this.touchX = event.getX();
                this.touchY = event.getY();
                break;
            }
            default: {
                // no-op
            }
        }
        // Only records coordinates; every event still goes on to the list's own handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Another adapter still displays, but the previous ChannelListItem stays as the dismiss
        // adapter.
        if (adapter instanceof ChannelListItem) {
            this.adapter = (ChannelListItem) adapter;
        }
    }
}
