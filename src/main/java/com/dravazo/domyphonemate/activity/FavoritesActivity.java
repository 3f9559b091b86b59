/*
 * Shows saved favorites in a grid and lets the user open an entry's category or clear and delete
 * entries through a sliding bar. onCreate wires the action bar, the DAO, the adapter and the
 * listeners, each of which receives this activity and uses its package-visible fields.
 * toggleDeleteContainer slides the bar in or out and keeps deleteVisible and the clear button in
 * step. ShowFavoritesTask reloads the grid on a new thread at every resume.
 */
package com.dravazo.domyphonemate.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.dao.impl.FavoritesDao;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.utils.BitmapUtil;
import com.dravazo.domyphonemate.utils.CategoryHelper;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarCenterView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarLeftView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarRightView;
import com.dravazo.domyphonemate.view.appactionbar.AppActionBar;

public class FavoritesActivity extends BaseActivity{

	private AppActionBar actionBar;
	private ActionBarLeftView actionBarBack;
	private ActionBarCenterView centerView;
	ActionBarRightView actionBarMenu;
	private GridView gridView;
	ImageView emptyBackground;
	private LinearLayout deleteContainer;
	Button clearButton;
	Button deleteButton;
	boolean deleteMode = false;
	/**
	 * True while the delete bar is slid into view; in this class only toggleDeleteContainer
	 * changes it.
	 */
	boolean deleteVisible = false;
	/**
	 * Pixel distance the bar is pushed down when hidden; the 100f default holds only until
	 * onCreate reads the layout dimension.
	 */
	private float deleteContainerHeight = 100f;
	FavoritesAdapter adapter;
	FavoritesDao favoritesDao;

	/** 打开收藏条目所属分类的页面 */
	static void openCategory(FavoritesActivity activity, FavoritesEntity entity){
		Logger.debug("FavoritesActivity", "category : " + entity.getCategory() + " categoryName : " + entity.getCategoryName());
		// When no intent comes back for the category, nothing is started and the tap has no
		// effect.
		Intent intent = CategoryHelper.intentForCategory(entity.getCategory());
		if(intent != null){
			// A category entity is rebuilt from the favorite's stored name and category and sent
			// with the area, the tag name and the vid converted to a string.
			VideoCategoryTotalEntity categoryEntity = new VideoCategoryTotalEntity();
			categoryEntity.setName(entity.getCategoryName());
			categoryEntity.setCategory(entity.getCategory());
			intent.putExtra("area", entity.getAreaName());
			intent.putExtra("vid", String.valueOf(entity.getVid()));
			intent.putExtra("tag_name", entity.getTagName());
			intent.putExtra("VideoCategoryTotalEntity", categoryEntity);
			activity.startActivity(intent);
		}
	}

	static void clearFavorites(FavoritesActivity activity){
		// Each call starts RefreshFavoritesTask on a fresh thread and returns at once, so two
		// quick calls run two tasks at the same time.
		new Thread(new RefreshFavoritesTask(activity)).start();
	}

	static void deleteSelectedFavorites(FavoritesActivity activity){
		// Starts LoadFavoritesTask on its own thread in the same way; the caller is not told when
		// it ends.
		new Thread(new LoadFavoritesTask(activity)).start();
	}

	public final void setClearButtonEnabled(boolean enabled){
		// Text colour follows the enabled state, white when usable and grey when not, so a
		// disabled button also looks disabled.
		if(enabled){
			clearButton.setEnabled(true);
			clearButton.setTextColor(Color.parseColor("#FFFFFF"));
		}else{
			clearButton.setEnabled(false);
			clearButton.setTextColor(Color.parseColor("#666666"));
		}
	}
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public final void toggleDeleteContainer(){
		// Hiding moves the bar down by deleteContainerHeight and showing moves it back to 0. Each
		// 400 ms bounce animation starts from the bar's current position, so a toggle during an
		// animation reverses from where the bar is.
		if(deleteVisible){
			deleteContainer.animate().translationY((int)deleteContainerHeight).setInterpolator(new BounceInterpolator()).setDuration(400).start();
			setClearButtonEnabled(false);
			deleteVisible = false;
		}else{
			deleteContainer.animate().translationY(0).setInterpolator(new BounceInterpolator()).setDuration(400).start();
			setClearButtonEnabled(true);
			deleteVisible = true;
		}
	}

	public final void setDeleteButtonEnabled(boolean enabled){
		if(enabled){
			deleteButton.setEnabled(true);
			deleteButton.setTextColor(Color.parseColor("#FFFFFF"));
		}else{
			deleteButton.setEnabled(false);
			deleteButton.setTextColor(Color.parseColor("#666666"));
		}
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.info("FavoritesActivity", "onCreate---");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);

		actionBar = (AppActionBar)findViewById(R.id.app_actionbar);
		gridView = (GridView)findViewById(R.id.grid_content);
		emptyBackground = (ImageView)findViewById(R.id.iv_empty_background);
		emptyBackground.setImageBitmap(BitmapUtil.readBitmap(this,R.drawable.favorites_empty));
		deleteContainer = (LinearLayout)findViewById(R.id.ll_delete_container);
		clearButton = (Button)findViewById(R.id.btn_clear);
		deleteButton = (Button)findViewById(R.id.btn_delete);
		actionBarBack = new ActionBarLeftView(this, this);
		centerView = new ActionBarCenterView(this);
		actionBarMenu = new ActionBarRightView(this, this);

		actionBarMenu.setSearchIcon(R.drawable.delete_favorites_unuseful);
		actionBarMenu.hideControl();

		actionBar.addLeftView(actionBarBack);
		actionBar.addCenterView(centerView);
		actionBar.addRightView(actionBarMenu);
		actionBarBack.showBackButton();
		centerView.hidePullDown();
		centerView.showDeviceName(getString(R.string.favorite));

		favoritesDao = FavoritesDao.FACTORY.create(FavoritesActivity.this);

		adapter = new FavoritesAdapter(FavoritesActivity.this);
		gridView.setAdapter(adapter);

		// getDimension returns pixels for the current screen density, so the hidden offset matches
		// the bar's size on this device.
		deleteContainerHeight = getResources().getDimension(R.dimen.ll_delete_container_layout_height);

		// The bar starts hidden, without animation and with the clear button off, which matches
		// deleteVisible starting as false.
		deleteContainer.setTranslationY((int)deleteContainerHeight);
		setClearButtonEnabled(false);
		actionBarMenu.setOnClickListener(new EditButtonClickListener(FavoritesActivity.this));
		gridView.setOnItemClickListener(new FavoritesItemClickListener(FavoritesActivity.this));
		clearButton.setOnClickListener(new ClearAllClickListener(FavoritesActivity.this));
		deleteButton.setOnClickListener(new DeleteSelectedClickListener(FavoritesActivity.this));
		clearButton.setOnTouchListener(new TopTextTouchListener(FavoritesActivity.this));
		deleteButton.setOnTouchListener(new BottomTextTouchListener(FavoritesActivity.this));
	}

	@Override
	protected void onResume() {
		Logger.info("FavoritesActivity", "onResume---");
		super.onResume();
		// The grid is refilled on every resume, not only after creation, so returning from another
		// screen reloads the list.
		new Thread(new ShowFavoritesTask(FavoritesActivity.this)).start();
	}

}
