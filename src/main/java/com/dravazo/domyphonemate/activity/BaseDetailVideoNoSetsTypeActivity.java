/*
 * Shows the detail screen for a single video that has no episode sets. onCreate reads the video
 * id, the category and any cached area and tag names from the intent, builds the action bar and
 * detail views with the main layout hidden behind a progress bar, then starts a TV-list request, a
 * favourites loader and the detail request through MediaService. handleMessage code 777 copies
 * filmEntity into the views, turns comma-separated area and tag ids into names using the
 * category's lists, and reveals the layout. A right-to-left swipe anywhere on the screen opens the
 * device-control screen.
 */
package com.dravazo.domyphonemate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.proxy.ClickListenerFactory;
import com.dravazo.domyphonemate.service.MediaService;
import com.dravazo.domyphonemate.service.dao.impl.FavoritesDao;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTagEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategotyAreaEntity;
import com.dravazo.domyphonemate.service.entity.VideoDetailFilmEntity;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.StringUtils;
import com.dravazo.domyphonemate.view.FocusTextView;
import com.dravazo.domyphonemate.view.ProgressBarView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarCenterView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarLeftView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarRightView;
import com.dravazo.domyphonemate.view.appactionbar.AppActionBar;
import com.dravazo.domyphonemate.view.imageview.HttpImageView;

import java.util.List;

// 详情页基类（没有列表详情可以筛选的播放器界面）
public class BaseDetailVideoNoSetsTypeActivity extends BaseActivity {

    private FocusTextView nameText;
    private ProgressBarView progressBar;
    private View mainLayout;
    private FocusTextView areaText;
    private FocusTextView directorText;
    private FocusTextView starringText;
    private FocusTextView tagText;
    /**
     * Category passed in the intent; its area and tag lists drive the id-to-name lookups, and its
     * name is the fallback title.
     */
    protected VideoCategoryTotalEntity categoryEntity;
    private FocusTextView timeLengthText;
    private FocusTextView descText;
    private FocusTextView yearText;
    private HttpImageView coverImage;
    /**
     * Cached space-separated area names; once non-null, whether from the "area" extra or from
     * buildAreaName, they are returned without being rebuilt.
     */
    String areaName;
    /**
     * Cached tag names, filled from the "tag_name" extra or by buildTagNames, and reused the same
     * way as areaName.
     */
    String tagName;
    ImageView favIcon;
    private LinearLayout favLayout;
    private LinearLayout pushActionLayout;
    FavoritesDao filmDao;
    private AppActionBar actionBar;
    private ActionBarLeftView leftActionBarView;
    private ActionBarCenterView centerActionBarView;
    private ActionBarRightView rightActionBarView;
    private String categoryName;
    String sourceName;
    String videoId;
    /**
     * Read by handleMessage case 777, so it must be set before that message is handled.
     */
    VideoDetailFilmEntity filmEntity;
    String coverUrl;
    String videoName;
    String areaIds;
    String tagIds;
    int retryCount = 0;
    /**
     * 手势横向滑动点的起点
     */
    private int downX = 0;

    /**
     * 手势横向滑动点的终点
     */
    private int upX = 0;

    /**
     * The bound DetailActionClickListener is cast to View.OnClickListener; one instance is shared
     * by the push and favourite layouts.
     */
    private View.OnClickListener clickListener = (View.OnClickListener) new ClickListenerFactory().bind(new DetailActionClickListener(this));


    /**
     * 根据id 获取标签名称，如动作，前卫，尔虞我诈
     *
     * @param tagids 标签id的字符串拼接
     */
    private String buildTagNames(String tagids) {
        // For each non-blank id, the first category tag with an equal id adds its name and a
        // space. For example, "3,7" with tags 3=Action and 7=Drama gives "Action Drama ". Ids are
        // compared untrimmed, so " 7" matches nothing, and ids without a match are skipped. tagids
        // must be non-null because split runs first.
        StringBuffer tagNames = new StringBuffer();
        String[] tags = tagids.split(",");
        // The lookup runs only when no tag names are cached and the tag list is non-empty;
        // otherwise the current tagName is returned, which is null if there is no category and no
        // extra.
        if (categoryEntity != null) {
            if (tagName == null) {
                List<VideoCategoryTagEntity> cacheTagList = categoryEntity.getTagsList();
                if (cacheTagList != null && cacheTagList.size() > 0) {
                    int id_count = cacheTagList.size();
                    for (int i = 0; i < tags.length; i++) {
                        if (tags[i] != null && !"".equals(tags[i].trim())) {
                            for (int j = 0; j < id_count; j++) {
                                VideoCategoryTagEntity tempEntity = cacheTagList.get(j);
                                if (tempEntity.getTagId().equals(tags[i])) {
                                    tagNames.append(tempEntity.getName()
                                            + " ");
                                    break;
                                }

                            }
                        }

                    }
                    // Cached even when empty, so later calls return this value whatever tagids
                    // they pass.
                    tagName = tagNames.toString();
                }

            }
        }
        return tagName;
    }

    /**
     * 判断是否是数字
     *
     * @param str
     * @return
     */
    private static boolean isDigitsOnly(String str) {
        // Commas are removed first, so "3,7" counts as digits. Empty input also returns true, null
        // returns false. Character.isDigit also accepts non-ASCII digits.
        boolean havedigits = false;
        if (str != null && str.length() > 0) {
            str = str.replace(",", "");
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    return havedigits;
                }
            }
            havedigits = true;
        } else {
            havedigits = str != null;
        }
        return havedigits;

    }

    /**
     * Posts the star change to the UI thread, so it can be called from any thread.
     */
    static void showFavorited(BaseDetailVideoNoSetsTypeActivity activity) {
        activity.runOnUiThread(new SetStarFullRunnable(activity));
    }

    static void showUnfavorited(BaseDetailVideoNoSetsTypeActivity activity) {
        activity.runOnUiThread(new SetStarRunnable(activity));
    }

    /**
     * Final, so subclasses can't change how detail results are shown. Code 777 fills the views;
     * 778 only swaps the progress bar for the main layout and leaves the fields blank; any other
     * code is just logged.
     */
    @Override
    protected final void handleMessage(int what) {
        super.handleMessage(what);
        switch (what) {
            case 777:
                nameText.setText(filmEntity.getName());
                areaText.setText(buildAreaName(filmEntity.getArea()));
                directorText.setText(filmEntity.getDirector());
                starringText.setText(filmEntity.getStarring());
                // Type holds either tag ids or plain text. "3,7" is passed through buildTagNames,
                // while "Action" fails isDigitsOnly and is shown as is.
                tagText.setText(isDigitsOnly(filmEntity.getType()) ? buildTagNames(filmEntity.getType())
                        : filmEntity.getType());
                timeLengthText.setText(filmEntity.getMins());
                // The leading tabs indent the first line of the description.
                descText.setText("\t\t\t\t" + filmEntity.getDesc());
                yearText.setText(filmEntity.getYear());
                Logger.info("BaseDetailVideoNoSetsTypeActivity", "processData--videoDetailFilmEntity.getCover()="
                        + filmEntity.getCover());
                if (filmEntity.getCover().indexOf("http://") != -1 || filmEntity.getCover().indexOf(".jpg") != -1) {
                    coverImage.loadImage(filmEntity.getCover() + "!184x265");
                }
                progressBar.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                break;
            case 778:
                progressBar.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                break;
            default:
                Logger.error("BaseDetailVideoNoSetsTypeActivity", "processData--" + "mhandler sendEmptyMessage error...");
                break;
        }

    }

    /**
     * fields is a comma-separated list of detail fields to request, and the callback is given the
     * same vid and fields along with this activity.
     */
    public final void loadFilmDetail(String vid, String fields) {
        DetailDataCallback callback = new DetailDataCallback(this, vid, fields);
        new MediaService(this).fetchVideoDetail(callback, vid, fields);

    }

    /**
     * Works like buildTagNames. Each non-blank id in "1,4" adds the name of the first area with an
     * equal, untrimmed id plus a space, and the result is cached in areaName. It returns null when
     * there is no category and no "area" extra.
     */
    private String buildAreaName(String areaIds) {
        StringBuffer buffer = new StringBuffer();
        String[] strings = areaIds.split(",");
        if ((categoryEntity != null) && (this.areaName == null)) {
            List<VideoCategotyAreaEntity> areaList = categoryEntity.getAreasList();
            if (areaList != null) {
                if (areaList.size() > 0) {
                    int i = areaList.size();
                    for (int k = 0; k < strings.length; k++) {
                        if ((strings[k] != null) && (!"".equals(strings[k].trim()))) {
                            for (int m = 0; m < i; m++) {
                                VideoCategotyAreaEntity tempAreaEntity = areaList.get(m);
                                if (tempAreaEntity.getAreaId().equals(strings[k])) {
                                    buffer.append(tempAreaEntity.getName() + " ");
                                    break;
                                }
                            }
                        }
                    }
                    this.areaName = buffer.toString();
                }
            }
        }
        return this.areaName;

    }

    /**
     * Overriding dispatch sees each touch before child views can consume it, and the event is
     * still passed to super, so the children get it as well.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            Logger.info("BaseDetailVideoNoSetsTypeActivity", "onTouchEvent MotionEvent.ACTION_DOWN");
            downX = (int) ev.getX();

        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            Logger.info("BaseDetailVideoNoSetsTypeActivity", "onTouchEvent MotionEvent.ACTION_UP");
            upX = (int) ev.getX();
            Logger.info("BaseDetailVideoNoSetsTypeActivity", "dispatchTouchEvent  startX=" + downX + "---endX="
                    + upX);
            // A right-to-left move of at least 77 px triggers the jump; for example, down at 300
            // and up at 200 gives 100. Both points are reset on every ACTION_UP, so one gesture
            // can't affect the next.
            if ((downX - upX) >= 77) {
                downX = 0;
                upX = 0;
                // The intent names only an action string, and startActivity is BaseActivity's
                // override, so the transition animation plays.
                Intent intent = new Intent("com.dravazo.domyphonemate.device_control");
                startActivity(intent);

            } else {
                downX = 0;
                upX = 0;
            }

        }

        return super.dispatchTouchEvent(ev);

    }

    /**
     * The view lookups come before loadFilmDetail because handleMessage writes to these views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_film_detail_activity);
        Intent intent = getIntent();
        if (intent != null) {
            videoId = intent.getStringExtra("vid");

            // This starts before the other extras are read, using only videoId and asking for the
            // "url" field.
            new MediaService(this).fetchVideoTvList(new TvListCallback(this), videoId, null, null, null, "url");
            categoryName = intent.getStringExtra("name");
            categoryEntity = (VideoCategoryTotalEntity) intent.getSerializableExtra("VideoCategoryTotalEntity");
            tagName = intent.getStringExtra("tag_name");
            areaName = intent.getStringExtra("area");
            // The fallback needs the VideoCategoryTotalEntity extra, because categoryEntity is
            // dereferenced here.
            if (categoryName == null || "".equals(categoryName.trim())) {
                categoryName = categoryEntity.getName();
            }

            Logger.info("BaseDetailVideoNoSetsTypeActivity", "vid==" + videoId + "----categoryName=" + categoryName
                    + "---areaName==" + areaName + "----tagName==" + tagName);

        }

        actionBar = (AppActionBar) findViewById(R.id.actionbar);
        leftActionBarView = new ActionBarLeftView(this, this);
        centerActionBarView = new ActionBarCenterView(this);
        rightActionBarView = new ActionBarRightView(this, this);
        actionBar.addLeftView(leftActionBarView);
        actionBar.addCenterView(centerActionBarView);
        actionBar.addRightView(rightActionBarView);
        leftActionBarView.showBackButton();
        centerActionBarView.hidePullDown();
        // nullToEmpty keeps a missing category name from reaching the title view.
        centerActionBarView.showDeviceName(StringUtils.nullToEmpty(categoryName));

        progressBar = (ProgressBarView) findViewById(R.id.progressbar_view);
        // The progress bar shows and the main layout stays invisible until handleMessage 777 or
        // 778 swaps them.
        progressBar.setVisibility(View.VISIBLE);
        nameText = (FocusTextView) findViewById(R.id.detail_name);
        areaText = (FocusTextView) findViewById(R.id.detail_area);
        directorText = (FocusTextView) findViewById(R.id.detail_director);
        starringText = (FocusTextView) findViewById(R.id.detail_starring);
        tagText = (FocusTextView) findViewById(R.id.detail_tag);
        timeLengthText = (FocusTextView) findViewById(R.id.detail_time_length);
        descText = (FocusTextView) findViewById(R.id.detail_desc_detail);
        coverImage = (HttpImageView) findViewById(R.id.detail_cover);

        pushActionLayout = (LinearLayout) findViewById(R.id.layout_push_action);
        favLayout = (LinearLayout) findViewById(R.id.layout_fav);
        mainLayout = findViewById(R.id.layout_main);
        mainLayout.setVisibility(View.INVISIBLE);
        favIcon = (ImageView) findViewById(R.id.iv_fav);
        coverImage.setDefaultImageResId(R.drawable.detail_image_net_loading);
        yearText = (FocusTextView) findViewById(R.id.detail_year);
        pushActionLayout.setOnClickListener(clickListener);
        favLayout.setOnClickListener(clickListener);
        // Started only after favIcon has been found, and before the detail request is sent.
        new FavoritesLoader(this).start();
        // These are the detail fields handleMessage reads from filmEntity.
        loadFilmDetail(videoId, "name,area,director,cover,starring,type,mins,desc,source,free,year");

    }
}
