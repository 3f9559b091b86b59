/*
 * Shows one video category as three grids of search results (newest, most played and best rated),
 * each on its own ViewPager page with a progress bar and footer, plus a slide-down panel of tag,
 * area and year filters. requestList sends a MediaService search with a
 * CategoryListRequestCallback that is given the sort key and page view. onListLoaded and
 * onListError take a sort key, pick the matching list and page counter, and post a message code
 * that handleMessage turns into adapter and visibility changes. Most fields are package-private,
 * and the listener classes are built with this activity; the static helpers set some of its flags.
 * sortCode is rewritten from a sort string before each switch, so it carries nothing between
 * calls.
 */
package com.dravazo.domyphonemate.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.common.adapter.CategorySelectAdapter;
import com.dravazo.domyphonemate.common.adapter.SearchResultGridAdapter;
import com.dravazo.domyphonemate.common.adapter.ViewPageAdapter;
import com.dravazo.domyphonemate.common.proxy.ClickListenerFactory;
import com.dravazo.domyphonemate.service.MediaService;
import com.dravazo.domyphonemate.service.entity.CategoryListSelectEntity;
import com.dravazo.domyphonemate.service.entity.TotalListEntity;
import com.dravazo.domyphonemate.service.entity.VideoBaseEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.service.entity.VideoSearchEntity;
import com.dravazo.domyphonemate.utils.BitmapBlur;
import com.dravazo.domyphonemate.utils.CategoryHelper;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.StringUtils;
import com.dravazo.domyphonemate.utils.ToastUtils;
import com.dravazo.domyphonemate.view.FocusTextView;
import com.dravazo.domyphonemate.view.ProgressBarView;
import com.dravazo.domyphonemate.view.SearchGridView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarCenterView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarLeftView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarRightView;
import com.dravazo.domyphonemate.view.appactionbar.AppActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *<p>点播列表页</p>
 *<p>通过GridView展现视频</p>
 */
public class DemandCategoryListActivity extends BaseActivity{

	 private final static String TAG = "DemandCategoryListActivity";
	/**
	 * Package-visible, unlike the other message codes, so classes in this package can post a
	 * refresh of the page that sortKey selects.
	 */
	final static int MSG_REFRESH = 777;
	/**
	 * Message codes come in load/error pairs per sort: 778 and 779 for newest, 780 and 781 for
	 * most played, 782 and 783 for best rated.
	 */
	private final static int MSG_INITIALIZE_UTIME = 778;
	private final static int MSG_ERROR_UTIME = 779;
	
	private final static int MSG_INITIALIZE_PLAYS = 780;
	private final static int MSG_ERROR_PLAYS = 781;
	
	private final static int MSG_INITIALIZE_SCORE = 782;
	private final static int MSG_ERROR_SCORE = 783;

	/**
	 * Matches exactly and case-sensitively: "plays" gives 785, while "Plays" or null gives -1,
	 * which every switch on the result falls through via its default branch.
	 */
	public static int toSortCode(String sort){
		if (sort == null) return -1;
		if (SORT_UTIME.equals(sort)){
			return SORT_CODE_UTIME;
		}
		if (SORT_PLAYS.equals(sort)) {
			return SORT_CODE_PLAYS;
		}
		if (SORT_SCORE.equals(sort)) {
			return SORT_CODE_SCORE;
		}
		return -1;
	}

	FocusTextView sortUtime;		///最新
	FocusTextView sortPlays;		///最热
	FocusTextView sortScore;		///评分
	/**
	 * Toggle icon for the filter panel; hideSelectPanel resets it to the closed image.
	 */
	ImageView selectIcon;
	private FocusTextView selectOver;
	/**
	 * The three ViewPager pages, each inflated from the same layout and holding its own grid,
	 * progress bar and footer.
	 */
	View pageUtime;
	View pagePlays;
	View pageScore;

	View utimeExtraView;
	View playsExtraView;
	View scoreExtraView;

	SearchGridView gridUtime;
	SearchGridView gridPlays;
	SearchGridView gridScore;

	ViewPager viewPager;
	private List<View> pages; /// 页面列表

	private AppActionBar actionBar;
	private ActionBarLeftView leftBarItem;
	private ActionBarCenterView centerView;
	private ActionBarRightView rightBarItem;

	private TextView tabLine;
	
	private ProgressBarView progressUtime;
	private ProgressBarView progressPlays;
	private ProgressBarView progressScore;
	/**
	 * Footers under each grid; every refresh, load and error case in handleMessage hides them.
	 */
	View footUtime;
	View footPlays;
	View footScore;
	
	/**
	 * Items shown by each grid; created once in onCreate and afterwards only cleared or appended
	 * to, never replaced.
	 */
	private List<VideoSearchEntity> utimeList;
	private List<VideoSearchEntity> playsList;
	private List<VideoSearchEntity> scoreList;

	/**
	 * Null until the first successful load of that sort.
	 */
	private SearchResultGridAdapter utimeAdapter;
	private SearchResultGridAdapter playsAdapter;
	private SearchResultGridAdapter scoreAdapter;
	
	private ViewPageAdapter pagerAdapter;
	
	/**
	 * Next page to request for each sort, counting from 1: a load of page 1 leaves it at 2, and
	 * MSG_REFRESH puts it back to 1.
	 */
	int utimePage = 1;
	int playsPage = 1;
	int scorePage = 1;
	
	/**
	 * Kept as strings because requestList takes every query value as a string; 36 items per page.
	 */
	final static String PAGE_SIZE = "36";
	final static String FIELDS = "name,type,area,cover,plays,category";
	final static String SORT_UTIME = "utime";
	final static String SORT_PLAYS = "plays";
	final static String SORT_SCORE = "score";
	/**
	 * Sort codes, distinct from the message codes 777 to 783.
	 */
	final static int SORT_CODE_UTIME = 784;
	final static int SORT_CODE_PLAYS = 785;
	final static int SORT_CODE_SCORE = 786;
	
	/**
	 * All three filters start null, the same values onCreate passes to its first request.
	 */
	String category = null;
	String categoryName = null;
	String tagFilter = null;
	String areaFilter = null;
	String yearFilter = null;
	/**
	 * sortKey names the page in use; sortCode is scratch, overwritten by toSortCode before each
	 * switch.
	 */
	String sortKey = SORT_UTIME;
	int sortCode = SORT_CODE_UTIME;

	/**
	 * Record totals from the last load of each sort, or 0 when the response carried no total
	 * entity.
	 */
	int utimeTotal = 0;
	int playsTotal = 0;
	int scoreTotal = 0;
	
	/**
	 * True while a further page is loading for that sort: onListLoaded then appends instead of
	 * replacing the list, and the matching load or error message clears the flag.
	 */
	boolean utimeRefreshing = false;
	boolean playsRefreshing = false;
	boolean scoreRefreshing = false;
	
	boolean initialLoad = true;
	
	/**
	 * Lets onWindowFocusChanged place the tab line only on the first focus gain.
	 */
	boolean focusPending = true;

	View selectPanel;
	
	/**
	 * Built during construction with this activity; the result of ClickListenerFactory.bind is
	 * cast to the listener type and serves the three sort tabs, the filter icon and the done
	 * button.
	 */
	private View.OnClickListener tabClickListener = (View.OnClickListener) new ClickListenerFactory().bind(new CategoryClickListener(this));
	
	/**
	 * One item listener shared by six grids: the three filter grids and the three result grids.
	 */
	private AdapterView.OnItemClickListener itemClickListener = (AdapterView.OnItemClickListener) new ClickListenerFactory().bind(new CategoryItemClickListener(this));

	float touchStartX = 0;
	float touchStartY = 0;
	float touchEndY = 0;

	/**
	 * The picked (orange) cell of the tag, area and year grids; null until a cell is picked.
	 */
	View selectedTagView;
	View selectedAreaView;
	View selectedYearView;
	
	/**
	 * Page chosen by the last applyBlur call; kept as it is when sortKey matches no page.
	 */
	View currentView = null;
	
	/**
	 * Null when the intent carries no "VideoCategoryTotalEntity" extra.
	 */
	VideoCategoryTotalEntity categoryEntity;
	Intent intent;

	/**
	 * Static setters for classes in this package; a raised flag makes the next onListLoaded for
	 * that sort append.
	 */
	static void markUtimeRefreshing(DemandCategoryListActivity activity){
		activity.utimeRefreshing = true;
	}

	static void markPlaysRefreshing(DemandCategoryListActivity activity){
		activity.playsRefreshing = true;
	}

	static void markScoreRefreshing(DemandCategoryListActivity activity){
		activity.scoreRefreshing = true;
	}
	
	/**
	 * The view must contain R.id.name_textview, and color must be a form Color.parseColor accepts,
	 * such as "#000000", or it throws IllegalArgumentException.
	 */
	public static void setNameColor(View target, String color){
		((FocusTextView)target.findViewById(R.id.name_textview)).setTextColor(Color.parseColor(color));
	}

	// Draws the bitmap at 1/32 scale under a translucent white filter, then blurs it into the view's background
	static void blurBackground(DemandCategoryListActivity activity, Bitmap bitmap, View view){
		// Each side is the measured size divided by 32 and truncated, so a 640 x 960 view gives a
		// 20 x 30 bitmap; a side under 32 pixels becomes 0 and createBitmap throws, so the view
		// must be measured first.
		Bitmap scaled = Bitmap.createBitmap((int) (view.getMeasuredWidth() / 32.0F),
				(int) (view.getMeasuredHeight() / 32.0F), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(scaled);
		// Translating before scaling maps a source point p to (p - left) / 32, so the part of the
		// full bitmap behind the view lands at the origin; a view at top 320 shifts up 10 pixels
		// in the small bitmap.
		canvas.translate(-view.getLeft() / 32.0F, -view.getTop() / 32.0F);
		canvas.scale(0.03125F, 0.03125F);
		Paint paint = new Paint();
		paint.setColorFilter(new PorterDuffColorFilter(0xCCFFFFFF, PorterDuff.Mode.SRC_OVER));
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		Bitmap blurred = BitmapBlur.blur(scaled);
		view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blurred));
	}

	/**
	 * Picks the page for sortKey and adds a BlurPreDrawListener to its view tree observer on every
	 * call, so that listener's work waits until the tree is about to draw.
	 */
	static void applyBlur(DemandCategoryListActivity activity){
		View current = activity.currentView;
		activity.sortCode = toSortCode(activity.sortKey);
		switch (activity.sortCode) {
			case SORT_CODE_UTIME:
				current = activity.pageUtime;
				break;
			case SORT_CODE_PLAYS:
				current = activity.pagePlays;
				break;
			case SORT_CODE_SCORE:
				current = activity.pageScore;
				break;
			default:
				break;
		}
		activity.currentView = current;
		// With an unmatched sortKey and no earlier page, nothing is added and only a log line is
		// written.
		if (activity.currentView != null) {
			activity.currentView.getViewTreeObserver().addOnPreDrawListener(new BlurPreDrawListener(activity));
		} else {
			Logger.info(TAG, "applyBlur --- gvCurrent is null ");
		}
	}

	/**
	 * Repaints the picked cells of the filter panel black and forgets them. The filters in use
	 * stay as they are.
	 */
	final void clearSelectResult(){
		// Any of the three may be null when its grid has no pick yet.
		View[] picked = { selectedTagView, selectedAreaView, selectedYearView };
		for (View view : picked) {
			if (view != null) {
				setNameColor(view, "#000000");
			}
		}
		selectedTagView = null;
		selectedAreaView = null;
		selectedYearView = null;
	}

	static void clearFocusPending(DemandCategoryListActivity activity){
		activity.focusPending = false;
	}

	static void clearInitialLoad(DemandCategoryListActivity activity){
		activity.initialLoad = false;
	}

	@Override
	protected final void handleMessage(int handlerMsg) {
		switch (handlerMsg) {
		// Refreshes whichever page sortKey selects, restarting it from page 1 with the current
		// filters.
		case MSG_REFRESH:
			sortCode = toSortCode(sortKey);
			switch (sortCode) {
				case SORT_CODE_UTIME:
					progressUtime.setVisibility(View.VISIBLE);
					// Scrolls back to the top only when the grid already holds items and no
					// further page is loading; the grid and footer stay hidden, with the progress
					// bar showing, until the load or error message arrives.
					if (!utimeRefreshing && utimeList != null && utimeList.size() > 0){
						gridUtime.smoothScrollToPosition(0);
					}
					gridUtime.setVisibility(View.GONE);
					footUtime.setVisibility(View.GONE);
					// Reset before the request so the page-1 result leaves the counter at 2.
					utimePage = 1;
					Logger.info(TAG, "click categoryListPage=="+utimePage);
					requestList(category, tagFilter, areaFilter, yearFilter, sortKey, String.valueOf(utimePage), PAGE_SIZE, FIELDS, pageUtime);
					break;
				case SORT_CODE_PLAYS:
					progressPlays.setVisibility(View.VISIBLE);
					if (!playsRefreshing && playsList != null && playsList.size() > 0){
						gridPlays.smoothScrollToPosition(0);
					}
					gridPlays.setVisibility(View.GONE);
					footPlays.setVisibility(View.GONE);
					playsPage = 1;
					Logger.info(TAG, "click categoryListPage=="+playsPage);
					requestList(category, tagFilter, areaFilter, yearFilter, sortKey, String.valueOf(playsPage), PAGE_SIZE, FIELDS, pagePlays);
					break;
				case SORT_CODE_SCORE:
					progressScore.setVisibility(View.VISIBLE);
					if (!scoreRefreshing && scoreList != null && scoreList.size() > 0){
						gridScore.smoothScrollToPosition(0);
					}
					gridScore.setVisibility(View.GONE);
					footScore.setVisibility(View.GONE);
					scorePage = 1;
					Logger.info(TAG, "click categoryListPage=="+scorePage);
					requestList(category, tagFilter, areaFilter, yearFilter, sortKey, String.valueOf(scorePage), PAGE_SIZE, FIELDS, pageScore);
					break;
				default:
					break;
			}
			break;
		case MSG_INITIALIZE_UTIME:
			// The adapter is built from utimeList on the first load; later loads change that same
			// list object in place, so they only notify it.
			if (utimeAdapter == null){
				utimeAdapter = new SearchResultGridAdapter(this, utimeList);
				gridUtime.setAdapter(utimeAdapter);
			} else {
				utimeAdapter.notifyDataSetChanged();
			}
			progressUtime.setVisibility(View.GONE);
			gridUtime.setVisibility(View.VISIBLE);
			footUtime.setVisibility(View.GONE);
			utimeRefreshing = false;
			break;
		// On failure the grid comes back with whatever it held before, and the flag drops so the
		// next load replaces the list.
		case MSG_ERROR_UTIME:
			progressUtime.setVisibility(View.GONE);
			gridUtime.setVisibility(View.VISIBLE);
			footUtime.setVisibility(View.GONE);
			utimeRefreshing = false;
			break;
		case MSG_INITIALIZE_PLAYS:
			// Same steps as the newest-first case, for the most-played list.
			if (playsAdapter == null){
				playsAdapter = new SearchResultGridAdapter(this, playsList);
				gridPlays.setAdapter(playsAdapter);
			} else {
				playsAdapter.notifyDataSetChanged();
			}
			progressPlays.setVisibility(View.GONE);
			gridPlays.setVisibility(View.VISIBLE);
			footPlays.setVisibility(View.GONE);
			playsRefreshing = false;
			break;
		case MSG_ERROR_PLAYS:
			progressPlays.setVisibility(View.GONE);
			gridPlays.setVisibility(View.VISIBLE);
			footPlays.setVisibility(View.GONE);
			playsRefreshing = false;
			break;
		case MSG_INITIALIZE_SCORE:
			// Same steps again, for the best-rated list.
			if (scoreAdapter == null){
				scoreAdapter = new SearchResultGridAdapter(this, scoreList);
				gridScore.setAdapter(scoreAdapter);
			} else {
				scoreAdapter.notifyDataSetChanged();
			}
			progressScore.setVisibility(View.GONE);
			gridScore.setVisibility(View.VISIBLE);
			footScore.setVisibility(View.GONE);
			scoreRefreshing = false;
			break;
		case MSG_ERROR_SCORE:
			progressScore.setVisibility(View.GONE);
			gridScore.setVisibility(View.VISIBLE);
			footScore.setVisibility(View.GONE);
			scoreRefreshing = false;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Colors the tab orange and lays a 3-pixel line under layout_tab, inset 10 pixels on each
	 * side: a tab at left 100 and 200 wide gives a line starting at 110 that is 180 wide. The tab
	 * must already be laid out, since its width is 0 before layout. Other tabs keep their colors.
	 */
	public final void moveTabLine(FocusTextView tab){
		tab.setTextColor(Color.parseColor("#fea203"));
		int tabWidth = tab.getWidth() - 20;
		int left = tab.getLeft() + 10;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tabWidth, 3);
		params.leftMargin = left;
		params.addRule(RelativeLayout.BELOW, R.id.layout_tab);
		tabLine.setLayoutParams(params);
	}

	/**
	 * Routes one response to its sort: stores the total, replaces the list (or appends to it while
	 * refreshing), advances the page counter and posts the load message. A null list counts as
	 * empty, so the page still counts as fetched.
	 */
	public final void onListLoaded(String sort, TotalListEntity totalList, List<VideoSearchEntity> videoList, View pageView){
		sortCode = toSortCode(sort);
		if (videoList == null) {
			videoList = new ArrayList<VideoSearchEntity>();
		}
		switch (sortCode) {
			case SORT_CODE_UTIME:
				utimeTotal = totalList != null ? totalList.getRecTotal() : 0;
				if (!utimeRefreshing) {
					utimeList.clear();
				}
				utimeList.addAll(videoList);
				utimePage++;
				handler.sendEmptyMessage(MSG_INITIALIZE_UTIME);
				break;
			case SORT_CODE_PLAYS:
				playsTotal = totalList != null ? totalList.getRecTotal() : 0;
				if (!playsRefreshing) {
					playsList.clear();
				}
				playsList.addAll(videoList);
				playsPage++;
				handler.sendEmptyMessage(MSG_INITIALIZE_PLAYS);
				break;
			case SORT_CODE_SCORE:
				scoreTotal = totalList != null ? totalList.getRecTotal() : 0;
				if (!scoreRefreshing) {
					scoreList.clear();
				}
				scoreList.addAll(videoList);
				scorePage++;
				handler.sendEmptyMessage(MSG_INITIALIZE_SCORE);
				break;
			default:
				break;
		}

		// Tags the page with the filters in use at this point, for isSelectionChanged to compare
		// later; with an unknown sort this tag is the only change.
		CategoryListSelectEntity filter = new CategoryListSelectEntity();
		filter.setTag(tagFilter);
		filter.setArea(areaFilter);
		filter.setYear(yearFilter);
		pageView.setTag(filter);
	}
	
	/**
	 * Creates a new MediaService for each request; the callback is given sort and pageView, the
	 * same values onListLoaded takes.
	 */
	public final void requestList(String category, String tagFilter, String areaFilter, String yearFilter,
			String sort, String page, String size, String fields, View pageView){
		new MediaService(this).fetchVideoSearch(new CategoryListRequestCallback(this, sort, pageView), category, tagFilter, areaFilter, yearFilter, sort, page, size, fields);
	}
	
	/**
	 * Compares a page tag written by onListLoaded with the current filters through
	 * StringUtils.equalsNullable. A null tag, as on a page never loaded, counts as changed; the
	 * answer is false only when tag, area and year all match. A non-null tag must be a
	 * CategoryListSelectEntity, or the cast throws.
	 */
	public final boolean isSelectionChanged(Object tag){
		if (tag != null) {
			CategoryListSelectEntity filter = (CategoryListSelectEntity) tag;
			String tag2 = filter.getTag();
			String area2 = filter.getArea();
			String year2 = filter.getYear();
			if (StringUtils.equalsNullable(tagFilter, tag2) && StringUtils.equalsNullable(areaFilter, area2) && StringUtils.equalsNullable(yearFilter, year2)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Slides the panel up by its own height over 400 ms, marks it invisible and enables the three
	 * result grids again.
	 */
	public final void hideSelectPanel(){
		selectIcon.setImageResource(R.drawable.category_select);

		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -selectPanel.getHeight());
		anim.setDuration(400);
		selectPanel.startAnimation(anim);
		selectPanel.setVisibility(View.INVISIBLE);

		gridUtime.setEnabled(true);
		gridPlays.setEnabled(true);
		gridScore.setEnabled(true);
	}

	/**
	 * Shows a network toast for any sort, then posts that sort's error message; an unknown sort
	 * gets only the toast.
	 */
	public final void onListError(String sort){
		ToastUtils.showToast(DomyApplication.getAppContext(), R.string.internet_soft);
		sortCode = toSortCode(sort);
		switch (sortCode) {
			case SORT_CODE_UTIME:
				handler.sendEmptyMessage(MSG_ERROR_UTIME);
				break;
			case SORT_CODE_PLAYS:
				handler.sendEmptyMessage(MSG_ERROR_PLAYS);
				break;
			case SORT_CODE_SCORE:
				handler.sendEmptyMessage(MSG_ERROR_SCORE);
				break;
			default:
				break;
		}
	}

    /**
     * Builds the action bar, the three pages and the filter panel, wires the listeners, then
     * requests page 1 of the newest-first list with no filters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demand_category_list);

        categoryEntity = (VideoCategoryTotalEntity) getIntent().getSerializableExtra("VideoCategoryTotalEntity");
        if (categoryEntity != null) {
            category = categoryEntity.getCategory();
            categoryName = categoryEntity.getName();
            Logger.info(TAG, "onCreate-->catetory:"+category+ "----name==" + categoryName);
        }
		
        actionBar = (AppActionBar) this.findViewById(R.id.actionbar);
		leftBarItem = new ActionBarLeftView(this, this);
		centerView = new ActionBarCenterView(this);
		rightBarItem = new ActionBarRightView(this, this);
		actionBar.addLeftView(leftBarItem);
		actionBar.addCenterView(centerView);
		actionBar.addRightView(rightBarItem);
		leftBarItem.showBackButton();
		centerView.hidePullDown();
		centerView.showDeviceName(StringUtils.nullToEmpty(categoryName));
		rightBarItem.hideControl();
        rightBarItem.setSearchIcon(R.drawable.selector_search);
        rightBarItem.refreshSearchClick();
		
        selectIcon = (ImageView) this.findViewById(R.id.category_list_select);
        tabLine = (TextView) this.findViewById(R.id.tab_line);

        sortUtime = (FocusTextView) this.findViewById(R.id.category_sort_utime);
        sortPlays = (FocusTextView) this.findViewById(R.id.category_sort_plays);
        sortScore = (FocusTextView) this.findViewById(R.id.category_sort_score);
        // The newest-first tab starts highlighted, matching the initial sortKey.
        sortUtime.setTextColor(Color.parseColor("#fea203"));

        utimeList = new ArrayList<VideoSearchEntity>();
		playsList = new ArrayList<VideoSearchEntity>();
		scoreList = new ArrayList<VideoSearchEntity>();
    	
        viewPager = (ViewPager) findViewById(R.id.viewpager_gridview);
        
        pages = new ArrayList<View>();
        // Inflated without a parent, so the layout_ attributes on each page's root element in the
        // file are not applied.
        pageUtime = getLayoutInflater().inflate(R.layout.category_list_viewpager_item, null);
        pagePlays = getLayoutInflater().inflate(R.layout.category_list_viewpager_item, null);
        pageScore = getLayoutInflater().inflate(R.layout.category_list_viewpager_item, null);
        
        // This order fixes each page's ViewPager index: 0 newest, 1 most played, 2 best rated.
        pages.add(pageUtime);
        pages.add(pagePlays);
        pages.add(pageScore);
        
        pagerAdapter = new ViewPageAdapter(pages);
        
        viewPager.setAdapter(pagerAdapter);
        
        gridUtime = (SearchGridView) pageUtime.findViewById(R.id.category_list_gridview);
        footUtime = pageUtime.findViewById(R.id.gridview_footview);
        
        gridPlays = (SearchGridView) pagePlays.findViewById(R.id.category_list_gridview);
        footPlays = pagePlays.findViewById(R.id.gridview_footview);

        gridScore = (SearchGridView) pageScore.findViewById(R.id.category_list_gridview);
        footScore = pageScore.findViewById(R.id.gridview_footview);
        
        // All three progress bars start visible; in this class, each is hidden by a load or error
        // message for its sort.
        progressUtime = (ProgressBarView) pageUtime.findViewById(R.id.progressbar_view);
        progressUtime.setVisibility(View.VISIBLE);
        progressPlays = (ProgressBarView) pagePlays.findViewById(R.id.progressbar_view);
        progressPlays.setVisibility(View.VISIBLE);
        progressScore = (ProgressBarView) pageScore.findViewById(R.id.progressbar_view);
        progressScore.setVisibility(View.VISIBLE);
        
        selectPanel = this.findViewById(R.id.layout_select);
        selectPanel.setOnTouchListener(new CategoryTouchListener(this));

        selectOver = (FocusTextView) selectPanel.findViewById(R.id.select_over);

        GridView tagGrid = (GridView) selectPanel.findViewById(R.id.tag_gridview);
        GridView areaGrid = (GridView) selectPanel.findViewById(R.id.area_gridview);
        GridView yearGrid = (GridView) selectPanel.findViewById(R.id.year_gridview);

        // Without the extra the filter grids stay empty.
        List<VideoBaseEntity> none = new ArrayList<VideoBaseEntity>();
        CategorySelectAdapter tagAdapter = new CategorySelectAdapter(this, categoryEntity == null ? none : categoryEntity.getTagsList());
        CategorySelectAdapter areaAdapter = new CategorySelectAdapter(this, categoryEntity == null ? none : categoryEntity.getAreasList());
        CategorySelectAdapter yearAdapter = new CategorySelectAdapter(this, categoryEntity == null ? none : categoryEntity.getListYears());

        tagGrid.setAdapter(tagAdapter);
        areaGrid.setAdapter(areaAdapter);
        yearGrid.setAdapter(yearAdapter);
        
        tagGrid.setOnItemClickListener(itemClickListener);
        areaGrid.setOnItemClickListener(itemClickListener);
        yearGrid.setOnItemClickListener(itemClickListener);

        sortUtime.setOnClickListener(tabClickListener);
        sortPlays.setOnClickListener(tabClickListener);
        sortScore.setOnClickListener(tabClickListener);
        selectIcon.setOnClickListener(tabClickListener);

        selectOver.setOnClickListener(tabClickListener);

        // Each scroll listener is bound to its own sort key.
        gridUtime.setOnScrollListener(new CategoryScrollListener(this, SORT_UTIME));
        gridPlays.setOnScrollListener(new CategoryScrollListener(this, SORT_PLAYS));
        gridScore.setOnScrollListener(new CategoryScrollListener(this, SORT_SCORE));

		gridUtime.setOnItemClickListener(itemClickListener);
		gridPlays.setOnItemClickListener(itemClickListener);
		gridScore.setOnItemClickListener(itemClickListener);

        viewPager.setOnPageChangeListener(new CategoryPageChangeListener(this));

        // utimePage is still 1 here, and passing pageUtime means the result is tagged on page 0.
        requestList(category, null, null, null, SORT_UTIME, String.valueOf(utimePage), PAGE_SIZE, FIELDS, pageUtime);

		// Without a category no detail screen is known, and the grid's items open nothing.
		intent = category == null ? null : CategoryHelper.intentForCategory(category);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides the filter panel when it is showing and otherwise closes the screen; every
		// key, back included, returns false, so none is reported as consumed.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			if(selectPanel.isShown()){
				hideSelectPanel();
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		// Runs on the first focus gain, when the tabs have been laid out; the line goes under the
		// newest-first tab once, and focusPending blocks later calls.
		if(hasFocus && focusPending){
			moveTabLine(sortUtime);
			clearFocusPending(this);
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
