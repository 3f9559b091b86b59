/*
 * Pull-to-refresh list built on the dismissable list. A measured header row sits at position 0,
 * and the list normally keeps it scrolled out by selecting position 1. While a finger drags with
 * the header in view, onScroll moves the state between pulling and armed and flips the arrow;
 * touch moves stretch the header through its padding only while armed. Lifting the finger while
 * armed sets REFRESHING and calls the refresh listener, until resetHeader runs from
 * onRefreshComplete or refreshComplete. This view stays the registered scroll listener and
 * forwards events to the caller's listener.
 */
package com.dravazo.domyphonemate.view.tvlist.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.adapter.ScrollAwareAdapter;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.tvlist.TopBaseListView;

public class TopListView extends TopBaseListView implements AbsListView.OnScrollListener {

    private final static String TAG = "PullToRefreshListView";

    /**
     * Cleared the first time a drag shows the header at top 0; bottomMax then stays fixed at that
     * bottom.
     */
    boolean headerMeasured = true;
    /**
     * Large start value, so a header with a negative top counts as still pulling until its real
     * bottom is measured.
     */
    int bottomMax = 999;// 可以设置一个不可能达到的值起初始化作用

    // flag
    private final static int PULL_TO_REFRESH = 2;
    /**
     * The state only ever holds one of these three values, which the code compares only for
     * equality.
     */
    private final static int RELEASE_TO_REFRESH = 3;
    private final static int REFRESHING = 4;

    // header views
    private RelativeLayout headerView;// 下拉刷新头部
    private ImageView arrowImage;// 箭头
    private ProgressBar progressBar;// 等待轮动
    private TextView headerText;// 下拉刷新提示
    private TextView updatedAtText;// 最后下拉刷新时间
    // for animation
    private RotateAnimation flipUpAnim; // 箭头向上动画
    private RotateAnimation flipDownAnim; // 箭头向下动画
    private int headerHeight; // 刷新头部高度
    private int headerPaddingTop; // 刷新头部顶部距离高度

    private LayoutInflater inflater;
    /**
     * Starts at PULL_TO_REFRESH; REFRESHING blocks both the scroll state machine and the release
     * logic until resetHeader runs.
     */
    private int refreshState;
    private float touchStartX;
    /**
     * Y at touch down; the stretch in ACTION_MOVE is measured from it.
     */
    private int touchStartY;
    private float lastTouchY;
    private OnScrollListener scrollListener;
    /**
     * Last state from onScrollStateChanged; onScroll branches on drag versus fling.
     */
    private int scrollState;
    /**
     * Set when a fling reaches the header, so later fling frames keep snapping back to position 1
     * until the scroll goes idle or a touch arrives.
     */
    private boolean skipScroll;
    private ScrollAwareAdapter scrollAdapter;

    private RefreshListener refreshListener;

    private ScrollStateCallback scrollStateCallback;

    public TopListView(Context context) {
        super(context);
        initHeader(context);
    }

    public TopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public TopListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    public final void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    private void initHeader(Context context) {
        // init animations
        this.flipUpAnim = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // The arrow turns about its own center: to -180 degrees when armed and back to 0 when the
        // pull drops below the threshold, each in 250 ms and held at the end.
        this.flipUpAnim.setInterpolator(new LinearInterpolator());
        this.flipUpAnim.setDuration(250L);
        this.flipUpAnim.setFillAfter(true);
        this.flipDownAnim = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.flipDownAnim.setInterpolator(new LinearInterpolator());
        this.flipDownAnim.setDuration(250L);
        this.flipDownAnim.setFillAfter(true);
        // init header
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this list as parent but not attached, so it gets list layout params for
        // addHeaderView.
        this.headerView = (RelativeLayout) inflater.inflate(R.layout.view_pull_to_refresh_header, this, false);

        // 最高一行的view
        this.headerText = (TextView) this.headerView.findViewById(R.id.pull_to_refresh_text);
        // 箭头
        this.arrowImage = (ImageView) this.headerView.findViewById(R.id.pull_to_refresh_image);
        // 进度条
        this.progressBar = (ProgressBar) this.headerView.findViewById(R.id.pull_to_refresh_progress);
        // 最后更新时间
        this.updatedAtText = (TextView) this.headerView.findViewById(R.id.pull_to_refresh_updated_at);

        arrowImage.setMinimumHeight(50);

        // The header's own top padding, which restorePadding puts back after a stretch.
        this.headerPaddingTop = this.headerView.getPaddingTop();
        this.refreshState = PULL_TO_REFRESH;

        // 在ListView的头部添加一个View
        addHeaderView(this.headerView);
        // Calls the super method because the override below only stores the caller's listener.
        super.setOnScrollListener(this);

        View view = this.headerView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Measured once before any layout, so headerHeight is known for the release test. The
        // width comes from the params against a zero parent size. The height is exact when fixed,
        // otherwise unspecified so the header takes its natural height.
        int mainSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int spec;
        if (params.height > 0) {
            spec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        } else {
            spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(mainSpec, spec);

        // Compared with the header's bottom in onTouchEvent to decide whether a release refreshes.
        this.headerHeight = this.headerView.getMeasuredHeight();
    }

    /**
     * Undoes the ACTION_MOVE stretch by setting the top padding back to its inflated value.
     */
    private void restorePadding() {
        headerView.setPadding(
                headerView.getPaddingLeft(),
                headerPaddingTop,
                headerView.getPaddingRight(),
                headerView.getPaddingBottom());
    }

    // 重置Header
    private void resetHeader() {
        // Only the padding is restored when already in the pull state, which a pull dragged back
        // below the threshold has reached with the header still stretched. So onScroll can call it
        // on every scroll away from the top.
        restorePadding();
        // Leaving RELEASE_TO_REFRESH or REFRESHING also drops the rotated arrow animation and
        // hides the progress bar.
        if (refreshState != PULL_TO_REFRESH) {
            refreshState = PULL_TO_REFRESH;
            headerText.setText(R.string.pull_to_refresh_pull_label);
            arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Uses lastTouchY instead of the base touchY. The terms still cancel: lastTouchY 500 and top
     * 180 give 180.
     */
    @Override
    public final int getViewTop(View view) {
        float offset = this.lastTouchY - view.getTop();
        return (int) (this.lastTouchY - offset);
    }

    /**
     * Null hides the timestamp line rather than showing empty text.
     */
    public final void setUpdatedAt(CharSequence updatedAt) {
        if (updatedAt != null) {
            updatedAtText.setVisibility(VISIBLE);
            updatedAtText.setText(updatedAt);
        } else {
            updatedAtText.setVisibility(GONE);
        }
    }

    /**
     * Hides the whole header row; showHeader or refreshComplete shows it again, but
     * onRefreshComplete does not.
     */
    public final void init() {
        headerView.setVisibility(GONE);
    }

    final public void onRefreshComplete(CharSequence sequence) {
        setUpdatedAt(sequence);
        Logger.debug(TAG, "onRefreshComplete");
        resetHeader();

        // If refresh view is visible when loading completes, scroll down to
        // the next item.
        // 如果顶部可视位置是0（顶部）
        if (getFirstVisiblePosition() == 0) {
            invalidateViews();
            // Position 1 is the first adapter row, so this scrolls the header back out of view.
            setSelection(1);
        }
    }

    /**
     * Like onRefreshComplete, but keeps the timestamp line as it is. It also shows the header
     * again that init hid for the load.
     */
    public final void refreshComplete() {
        resetHeader();
        showHeader();
    }

    public final void showHeader() {
        this.headerView.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts with the header scrolled out, so the list opens at its first row.
        setSelection(1);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The state machine runs only during a finger drag and not while refreshing. A first
        // visible position of 0 means the header is at least partly shown.
        if (this.scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && refreshState != REFRESHING) {
            if (firstVisibleItem == 0) {
                this.arrowImage.setVisibility(View.VISIBLE);

                // The first drag frame with the header at top 0 fixes bottomMax at its bottom, the
                // threshold for arming a release.
                if (headerMeasured && headerView.getTop() == 0) {
                    bottomMax = headerView.getBottom();
                    headerMeasured = false;
                }

                // Pulling holds while the header is partly hidden or while already armed;
                // otherwise the header is fully shown or past bottomMax, and the release arms.
                // Example with bottomMax 120: top -30 and bottom 90 keeps pulling, and top 0 arms.
                // Once armed, a bottom of 110 disarms with flipDownAnim, while a bottom of 120 or
                // more keeps it armed.
                if ((headerView.getBottom() <= bottomMax && headerView.getTop() < 0) || refreshState == RELEASE_TO_REFRESH) {
                    if (headerView.getBottom() < bottomMax && refreshState != PULL_TO_REFRESH) {
                        Logger.debug(TAG, "PULL_TO_REFRESH");// 下拉刷新,正在下拉状态
                        Logger.debug(TAG, "bottomMax============" + bottomMax);
                        this.headerText.setText(R.string.pull_to_refresh_pull_label);
                        this.arrowImage.clearAnimation();
                        this.arrowImage.startAnimation(this.flipDownAnim);
                        this.refreshState = PULL_TO_REFRESH;
                    }
                } else {
                    // 下拉刷新，可以松开
                    Logger.debug(TAG, "RELEASE_TO_REFRESH");// 松开刷新
                    this.headerText.setText(R.string.pull_to_refresh_release_label);
                    this.arrowImage.clearAnimation();
                    this.arrowImage.startAnimation(this.flipUpAnim);
                    this.refreshState = RELEASE_TO_REFRESH;
                }

            } else {
                // 没有在顶部，恢复
                this.arrowImage.setVisibility(View.GONE);
                resetHeader();
            }
        } else if (this.scrollState == OnScrollListener.SCROLL_STATE_FLING && firstVisibleItem == 0 && refreshState != REFRESHING) {
            // A fling that reaches the header snaps back to position 1 instead of showing it.
            setSelection(1);
            this.skipScroll = true;
        } else if (this.skipScroll && this.scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            // Keeps snapping back on each later fling frame, even after the list has moved past
            // position 0.
            setSelection(1);
        }
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Stored for onScroll, which runs the pull logic only during a touch scroll and the
        // snap-back only during a fling.
        this.scrollState = scrollState;
        if (this.scrollAdapter != null) {
            this.scrollAdapter.onScrollStateChanged(scrollState);
        }
        if (this.scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // Idle ends the fling, so a new fling must reach the header again before it snaps
            // back.
            this.skipScroll = false;
        }
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();

        // Any touch cancels a pending fling snap-back.
        this.skipScroll = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartX = event.getX();
                this.lastTouchY = event.getY();
                this.touchStartY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Turns back on the scroll bar that an armed stretch hid during ACTION_MOVE.
                if (this.isVerticalScrollBarEnabled() == false) {
                    this.setVerticalScrollBarEnabled(true);
                }
                // A release counts only with the header in view and no refresh running.
                if (getFirstVisiblePosition() == 0 && refreshState != REFRESHING) {
                    // 下拉刷新
                    if ((headerView.getBottom() >= headerHeight || headerView.getTop() >= 0)
                            && refreshState == RELEASE_TO_REFRESH) {
                        // 刷新中
                        refreshState = REFRESHING;
                        // The padding goes back first, so the header shows at its normal height
                        // while the listener works.
                        restorePadding();
                        arrowImage.setVisibility(View.GONE);
                        arrowImage.setImageDrawable(null);
                        progressBar.setVisibility(View.VISIBLE);
                        headerText.setText(R.string.pull_to_refresh_refreshing_label);
                        refreshState = REFRESHING;
                        Logger.debug(TAG, "onRefresh");
                        // Called once per armed release; REFRESHING then holds until
                        // onRefreshComplete or refreshComplete calls resetHeader.
                        if (this.refreshListener != null) {
                            this.refreshListener.onRefresh();
                        }
                    } else {
                        // When the release does not refresh and the header is shorter than its
                        // measured height or its top is at or above 0, the stretch is undone and
                        // position 1 is selected.
                        if (headerView.getBottom() < headerHeight || headerView.getTop() <= 0) {
                            // 没到刷新点，回弹
                            resetHeader();
                            setSelection(1);
                        }
                    }
                }
                break;
            // lastTouchY follows the finger so getViewTop uses the latest Y.
            case MotionEvent.ACTION_MOVE:
                touchStartX = event.getX();
                lastTouchY = event.getY();
                // Each batched sample since the previous move event sets the padding in turn.
                int historySize = event.getHistorySize();
                for (int i = 0; i < historySize; i++) {
                    // Only an armed pull stretches the header.
                    if(refreshState == RELEASE_TO_REFRESH) {
                        // Hides the scroll bar during the stretch, but only when the vertical
                        // fading edge is on; ACTION_UP turns it back on.
                        if (isVerticalFadingEdgeEnabled()) {
                            setVerticalScrollBarEnabled(false);
                        }
                        // The top padding is the drag past the header height, damped by 1.7: start
                        // 100, sample 400 and height 120 give (400 - 100 - 120) / 1.7 = 105 px. A
                        // short drag gives a negative padding.
                        int historicalY = (int) (((int) event.getHistoricalY(i) - this.touchStartY - this.headerHeight) / 1.7);
                        // 注意这里是通过调整Padding来实现上拉效果的。
                        headerView.setPadding(
                                headerView.getPaddingLeft(),
                                historicalY,
                                headerView.getPaddingRight(),
                                headerView.getPaddingBottom());
                    }
                }
                break;
            default:
        }
        // Every event still goes on to the base list, which records its own touch position too.
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Only a ScrollAwareAdapter gets scroll state changes; any other adapter leaves the
        // previous one in place.
        if (adapter instanceof ScrollAwareAdapter) {
            this.scrollAdapter = (ScrollAwareAdapter) adapter;
        }
        // Hides the header again after each adapter change.
        setSelection(1);
    }

    @Override
    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
