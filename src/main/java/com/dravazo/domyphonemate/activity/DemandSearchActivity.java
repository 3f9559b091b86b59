/*
 * Shows a list of hot videos when opened and swaps it for a paged grid of keyword results, falling
 * back to a not-found message together with the hot list when a search comes back empty. Requests
 * go to MediaService with callback objects built around this activity, while the visible state
 * changes in handleMessage, keyed by codes 1001 to 1005. Listeners and callbacks in this package
 * share package-private state with the activity: loading flags, page counters, the keyword and the
 * two lists. Each adapter wraps its list once and afterwards only refreshes it.
 */
package com.dravazo.domyphonemate.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.adapter.DemandHotListAdapter;
import com.dravazo.domyphonemate.common.adapter.SearchResultGridAdapter;
import com.dravazo.domyphonemate.common.proxy.ClickListenerFactory;
import com.dravazo.domyphonemate.service.MediaService;
import com.dravazo.domyphonemate.service.entity.VideoSearchEntity;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.FocusTextView;
import com.dravazo.domyphonemate.view.ProgressBarView;
import com.dravazo.domyphonemate.view.SearchGridView;

import java.util.ArrayList;
import java.util.List;

/**
 *  点播的搜索页面
 * 
 */
public class DemandSearchActivity extends BaseActivity {

	//搜索栏相关
	private View actionBarView;
	private FocusTextView hotText;
	/**
	 * Package-private, like the other unmodified fields below, so classes in this package, such as
	 * the scroll listener and the search callbacks built with this activity, can reach it.
	 */
	EditText searchEdit;
	private ListView hotListView;
	/**无匹配结果的提示*/
	private FocusTextView notFoundText;
	/**无匹配结果的虚线分隔符*/
	private ImageView notFoundLine;
	
	/**搜索*/
	private ImageView searchIcon;
	
	private FocusTextView cancelText;
	/**清除文字*/
	private ImageView clearIcon;
	SearchGridView resultGrid;
	private ProgressBarView progressBar;
	
	/**
	 * Assigned only in onCreate in this class; the hot adapter wraps this same object, so new
	 * entries appear after notifyDataSetChanged.
	 */
	List<VideoSearchEntity> hotList;
	/**
	 * Emptied in place by code 1005 rather than reassigned, so the result adapter built on it at
	 * the first 1003 keeps seeing the new items.
	 */
	List<VideoSearchEntity> resultList;
	
	private DemandHotListAdapter hotAdapter;
	private SearchResultGridAdapter resultAdapter;
	
	InputMethodManager inputMethodManager;
	
	int hotTotal = 0; 
	int resultTotal = 0; 
	/**
	 * Fills the argument of the not-found message shown by code 1004.
	 */
	String keyword;
	
	/**当前的页数*/
	private int hotPage = 1;
	/**
	 * Read by searchKeyword at call time and sent as a decimal string, so page 1 goes out as "1".
	 */
	int searchPage = 1;
	
	boolean hotLoading = false;
	/**
	 * Also tells code 1004 apart: when true, the empty answer is for a further page and the
	 * current results stay on screen; when false, it is a fresh search and the not-found view
	 * appears.
	 */
	boolean resultLoading = false;
	/**
	 * Starts true and is set back to true by each new search (code 1005); clearHotVisible is the
	 * only method here that sets it false.
	 */
	boolean hotVisible = true;
	int hotRetryCount = 0;
	int resultRetryCount = 0;
	/**
	 * Footer of the result grid; each of codes 1003, 1004 and 1005 hides it.
	 */
	View footView;
	
	/**
	 * The scroll listener receives this activity at field initialization, before onCreate has
	 * found any view.
	 */
	private AbsListView.OnScrollListener scrollListener = new DemandSearchScrollListener(this);
	
	/** 按钮点击事件 */
	private View.OnClickListener clickListener = (View.OnClickListener) new ClickListenerFactory()
			.bind(new DemandSearchClickListener(this));

	/**结果项点击事件*/
	private AdapterView.OnItemClickListener itemClickListener = (AdapterView.OnItemClickListener) new ClickListenerFactory()
			.bind(new DemandSearchItemClickListener(this));
	/**
	 * Per-search state for a new keyword. resultList keeps its object, which the adapter holds.
	 */
	static void resetSearchResults(DemandSearchActivity activity) {
		activity.resultRetryCount = 0;
		// resultAdapter is created at the first code 1003; before that there is nothing to
		// refresh, so only the retry counter is reset.
		if (activity.resultAdapter != null) {
			activity.resultAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The first scroll of the result grid after a new search: from then on scrolling pages the
	 * keyword results.
	 */
	final void clearHotVisible() {
		hotVisible = false;
	}

	/** A next result page is requested; 1003 or 1004 clears the flag. */
	final void setResultLoading() {
		resultLoading = true;
	}

	/** No new search starts while a result page is loading; 1003 or 1004 clears the flag. */
	final void setHotLoading() {
		hotLoading = true;
	}

	/**
	 * The lists must exist before initViews and the first hot-list request, because codes 1001 and
	 * 1003 build adapters over them and 1005 clears resultList.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demand_search_activity);
		hotList = new ArrayList<VideoSearchEntity>();
		resultList = new ArrayList<VideoSearchEntity>();
		
		initViews();
		// First hot-list request: channel "1", 20 items, and the page from hotPage, which starts
		// at 1.
		loadHotList("1", "20");
	}
	/**
	 * 初始化界面视图
	 */
	private void initViews() {
		actionBarView = findViewById(R.id.app_actionbar);
		hotText = (FocusTextView) findViewById(R.id.demand_search_hot_text);
		searchEdit = (EditText) findViewById(R.id.demand_search_edit);
		hotListView = (ListView) findViewById(R.id.demand_search_hot_listview);
		
		notFoundText = (FocusTextView) findViewById(R.id.key_not_search_text);
		notFoundLine = (ImageView) findViewById(R.id.key_not_search_dotted_line);
		
		searchIcon = (ImageView) findViewById(R.id.demand_search_icon);
		cancelText = (FocusTextView) findViewById(R.id.demand_search_cancel);
		clearIcon = (ImageView) findViewById(R.id.demand_search_clear);
		resultGrid = (SearchGridView) findViewById(R.id.search_result_gridview);
		progressBar = (ProgressBarView) findViewById(R.id.progressbar_view);
		// Stays visible until a hot-list answer (1001 or 1002) or a search answer hides it.
		progressBar.setVisibility(View.VISIBLE);
		footView = findViewById(R.id.gridview_footview);
		
		searchIcon.setOnClickListener(clickListener);
		clearIcon.setOnClickListener(clickListener);
		cancelText.setOnClickListener(clickListener);
		//列表滚动监听
		resultGrid.setOnScrollListener(scrollListener);
		//编辑框回车键监听
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		resultGrid.setOnItemClickListener(itemClickListener);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected final void handleMessage(int msgCode) {
		switch (msgCode) {
		case 1001: // 热门列表请求成功
			Logger.info("DemandSearchActivity", "SEARCH_HOT_REQUEST_SUCCESS");
			// The adapter wraps hotList itself, so later successes only need a refresh.
			if(hotAdapter == null) {
				hotAdapter = new DemandHotListAdapter(this, hotList);
				hotListView.setAdapter(hotAdapter);
			} else {
				hotAdapter.notifyDataSetChanged();
			}
			
			progressBar.setVisibility(View.GONE);
			hotText.setVisibility(View.VISIBLE);
			hotListView.setVisibility(View.VISIBLE);
			break;

		case 1002: // 热门列表请求失败
			Logger.info("DemandSearchActivity", "SEARCH_HOT_REQUEST_FAIL");
			// Failure shows the same header and list as success; after a first failure the list
			// has no adapter and shows nothing.
			progressBar.setVisibility(View.GONE);
			hotText.setVisibility(View.VISIBLE);
			hotListView.setVisibility(View.VISIBLE);
			break;
			
		case 1003: // 搜索结果返回
			footView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			hotText.setVisibility(View.GONE);
			hotListView.setVisibility(View.GONE);
			
			resultGrid.setVisibility(View.VISIBLE);
			if(resultAdapter == null) {
				resultAdapter = new SearchResultGridAdapter(this, resultList);
				resultGrid.setAdapter(resultAdapter);
			} else {
				resultAdapter.notifyDataSetChanged();
			}
			resultLoading = false;
			hotLoading = false;
			footView.setVisibility(View.GONE);
			break;

			
		case 1004: // 搜索无结果
			
			footView.setVisibility(View.GONE);
			if(!resultLoading) {
				progressBar.setVisibility(View.GONE);
				resultGrid.setVisibility(View.GONE);
				//显示关键字为XXXX的无匹配结果
				notFoundText.setText(String.format(getResources().getString(R.string.key_not_search), keyword));
				notFoundText.setVisibility(View.VISIBLE);
				notFoundLine.setVisibility(View.VISIBLE);
				
				hotText.setVisibility(View.VISIBLE);
				hotListView.setVisibility(View.VISIBLE);	
			}
			// Cleared only after the check above has read it.
			resultLoading = false;
			hotLoading = false;
			footView.setVisibility(View.GONE);
			break;
			
		case 1005: // 开始新的搜索
			footView.setVisibility(View.GONE);
			if(!progressBar.isShown()) {
				progressBar.setVisibility(View.VISIBLE);
			}
			// Checked before resultList.clear() below, because the size is what shows that an
			// earlier search left items to scroll back over.
			if(!resultLoading && resultList!=null && resultList.size()>0) {
				resultGrid.smoothScrollToPosition(0);
			}
			resultList.clear();
			notFoundText.setVisibility(View.GONE);
			notFoundLine.setVisibility(View.GONE);
			
			hotText.setVisibility(View.GONE);
			hotListView.setVisibility(View.GONE);
			resultGrid.setVisibility(View.GONE);
			resultLoading = false;
			hotVisible = true;
			break;

		default:
			break;
		}
	}
	
	/**
	 * 加载热点列表的网络请求
	 * 
	 * @param channel
	 *            频道类型
	 * @param limit
	 *            热点列表的分页大小
	 */
	public final void loadHotList(String channel, String limit) {
		// A new MediaService is made on each call; the page comes from hotPage as a string, and
		// the last argument is a comma-separated list of names: name, type, area, cover, plays,
		// category.
		MediaService service = new MediaService(this);
		service.fetchVideoList(new HotSearchCallback(this), channel, hotPage+"", limit, "name,type,area,cover,plays,category");
	}
	
	/**
	 * 搜索关键字的网络请求
	 * 
	 * @param keyword
	 *            搜索的关键字
	 * @param channel
	 *            频道类型
	 * @param sort 排序
	 * @param limit
	 *            搜索结果的分页长度
	 * @param fields 
	 * 			 返回字段
	 */
	public final void searchKeyword(String keyword, String channel,
			String sort, String limit, String fields) {
		Logger.info("DemandSearchActivity", "requestKeywordSearch--searchPage==" + searchPage);

		MediaService service = new MediaService(this);
		// KeywordSearchCallback receives every request argument except the page, which is taken
		// from searchPage when this call is made; the keyword parameter shadows the field, and
		// this method does not set the field.
		service.fetchVideoSearchPage(new KeywordSearchCallback(this, keyword, channel, sort, limit, fields), keyword, channel, sort, searchPage+"", limit, fields);
	}
}
