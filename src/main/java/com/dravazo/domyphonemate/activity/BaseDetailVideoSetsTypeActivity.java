/*
 * Abstract detail screen for a video with episode sets, shown as tabbed pages. onCreate reads the
 * video id, category and area name from the intent, builds the action bar with the category name,
 * finds six text lines, the cover, a hidden favourite button and the progress bar, and wires the
 * view pager to its tab controller, gesture filter and page listener. It then creates the page
 * adapter, requests the television detail through MediaService and starts the favourites check.
 * Subclasses choose which text lines show by overriding the TagItem getters, and receive the
 * loaded data through the abstract hooks.
 */
package com.dravazo.domyphonemate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.TabPageController;
import com.dravazo.domyphonemate.common.adapter.TelevisionPageAdapter;
import com.dravazo.domyphonemate.common.gesture.actor.FingerUpGestureActor;
import com.dravazo.domyphonemate.service.MediaService;
import com.dravazo.domyphonemate.service.dao.impl.FavoritesDao;
import com.dravazo.domyphonemate.service.entity.TelevisionDetailEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarCenterView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarLeftView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarRightView;
import com.dravazo.domyphonemate.view.appactionbar.AppActionBar;
import com.dravazo.domyphonemate.view.guesterviewpager.TVViewPager;
import com.dravazo.domyphonemate.view.imageview.HttpImageView;

import java.util.List;

// 详情页基类（有列表的播放器界面）
public abstract class BaseDetailVideoSetsTypeActivity extends BaseActivity {

    private AppActionBar actionBar;
    private ActionBarLeftView leftActionBarView;
    private ActionBarCenterView centerActionBarView;
    private ActionBarRightView rightActionBarView;
    /**
     * Six generic text lines; this class does not decide which data goes on each.
     */
    TextView line1Text;
    TextView line2Text;
    TextView line3Text;
    TextView line4Text;
    TextView line5Text;
    TextView line6Text;

    HttpImageView coverImage;
    ImageButton favButton;
    String areaName;
    TVViewPager viewPager;
    private LinearLayout tabContainer;
    TabPageController tabHelper;
    TelevisionPageAdapter pageAdapter;
    FavoritesDao filmDao;
    protected String videoId;
    protected VideoCategoryTotalEntity categoryEntity;
    String tagIds;
    String videoName;
    String coverUrl;
    String areaIds;
    ProgressBar progressBar;

    /**
     * Each call builds a new hidden TagItem, so changing one returned item never affects
     * another.
     */
    private static TagItem newHiddenItem() {
        TagItem tag = new TagItem();
        tag.visibility = View.GONE;
        return tag;
    }

    /**
     * Gives subclasses a fresh hidden item for lines they want hidden.
     */
    protected static TagItem hiddenItem() {
        return newHiddenItem();
    }

    /**
     * Both star updates are posted to the UI thread, so they can be called from any thread.
     */
    static void showFavorited(BaseDetailVideoSetsTypeActivity activity) {
        activity.runOnUiThread(new SetStarOrangeFullRunnable(activity));
    }

    static void showUnfavorited(BaseDetailVideoSetsTypeActivity activity) {
        activity.runOnUiThread(new SetStarOrangeEmptyRunnable(activity));
    }

    /**
     * All lines default to hidden. Subclasses override only the lines they need to change.
     */
    protected TagItem getNameItem() {
        return newHiddenItem();
    }

    protected TagItem getStarringItem() {
        return newHiddenItem();
    }

    protected TagItem getTypeItem() {
        return newHiddenItem();
    }

    protected TagItem getAreaItem() {
        return newHiddenItem();
    }

    protected TagItem getYearItem() {
        return newHiddenItem();
    }

    /**
     * Subclass hooks for the loaded area names and detail data, the favourite button's
     * visibility, and the pages to display.
     */
    protected abstract void onAreaLoaded(String area);

    protected abstract void onDetailLoaded(TelevisionDetailEntity.Data data);

    protected abstract int getFavButtonVisibility();

    protected abstract List<PageItem> getPageItems();

    /**
     * getIntent() is used without a null check, and the VideoCategoryTotalEntity extra must be
     * present because its name sets the title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_television_detail);

        Intent intent = getIntent();
        videoId = intent.getStringExtra("vid");
        categoryEntity = (VideoCategoryTotalEntity) intent.getSerializableExtra("VideoCategoryTotalEntity");
        areaName = intent.getStringExtra("area");

        actionBar = (AppActionBar) findViewById(R.id.app_actionbar);
        leftActionBarView = new ActionBarLeftView(this, this);
        centerActionBarView = new ActionBarCenterView(this);
        rightActionBarView = new ActionBarRightView(this, this);
        actionBar.addLeftView(leftActionBarView);
        actionBar.addCenterView(centerActionBarView);
        actionBar.addRightView(rightActionBarView);
        leftActionBarView.showBackButton();
        centerActionBarView.hidePullDown();
        centerActionBarView.showDeviceName(categoryEntity.getName());

        coverImage = (HttpImageView) findViewById(R.id.iv_cover);
        coverImage.setDefaultImageResId(R.drawable.image_net_loading);
        line1Text = (TextView) findViewById(R.id.tv_line_1);
        line2Text = (TextView) findViewById(R.id.tv_line_2);
        line3Text = (TextView) findViewById(R.id.tv_line_3);
        line4Text = (TextView) findViewById(R.id.tv_line_4);
        line5Text = (TextView) findViewById(R.id.tv_line_5);
        line6Text = (TextView) findViewById(R.id.tv_line_6);
        favButton = (ImageButton) findViewById(R.id.iv_btn_fav);
        // Starts invisible; nothing in onCreate makes it visible again.
        favButton.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        viewPager = (TVViewPager) findViewById(R.id.viewpager_tv);
        viewPager.setPageIndexes(new int[]{1});
        // Gestures on the pager go through a FingerUpGestureActor to a SetsDetailActionListener
        // bound to this activity.
        viewPager.setTouchFilter(new FingerUpGestureActor(new SetsDetailActionListener(this)));
        tabContainer = (LinearLayout) findViewById(R.id.linearlayout_container_tab);
        // Built only after both tabContainer and viewPager have been found, because it takes both.
        tabHelper = new TabPageController(this, tabContainer, viewPager);
        viewPager.setPageListener(new SetsPageChangeListener(this));
        favButton.setOnClickListener(new FavoriteClickListener(this));

        // Created before the detail request is sent; onCreate does not attach it to viewPager.
        pageAdapter = new TelevisionPageAdapter(getSupportFragmentManager());
        // The request and the favourites thread start last, so every view they might touch already
        // exists.
        new MediaService(this).fetchTelevisionDetail(videoId, new SetsDetailRequestCallback(this));
        new FavoritesCheckThread(this).start();

    }
}
