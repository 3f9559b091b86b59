package com.dravazo.domyphonemate.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.activity.FavoritesActivity;
import com.dravazo.domyphonemate.activity.HelpActivity;
import com.dravazo.domyphonemate.activity.ShakeActivity;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;
import com.dravazo.domyphonemate.utils.VersionChecker;
import com.dravazo.domyphonemate.utils.sildingmenu.SlidingMenu;

/**
 * 侧滑菜单控制
 *
 */
public final class SlidingMenuController implements View.OnClickListener {

	/**
	 * Static, so the static methods act on the menu of the most recently built controller.
	 * isMenuOpen, toggleMenu and hideMenu need a controller to have been built, because they do
	 * not null-check.
	 */
	private static SlidingMenu slidingMenu;

	private Context context;

	public SlidingMenuController(Activity activity) {
		context = activity;
		init(activity);
	}

	private void init(Activity activity) {
		versionHelper = new VersionChecker(context);
		slidingMenu = new SlidingMenu(context);
		slidingMenu.setMode(0);
		// This is the same touch mode that enableTouch restores. disableTouch switches it to none.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.enableShadow();
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(activity, 1);

		View menuView = LayoutInflater.from(context).inflate(
				R.layout.slidingmenumain, null);

		LinearLayout llShake = (LinearLayout) menuView
				.findViewById(R.id.ll_shake);
		LinearLayout llFavorites = (LinearLayout) menuView
				.findViewById(R.id.ll_favorites);
		LinearLayout llHelp = (LinearLayout) menuView.findViewById(R.id.ll_help);
		LinearLayout llVersion = (LinearLayout) menuView
				.findViewById(R.id.ll_version);
		TextView tvVersionName = (TextView) llVersion
				.findViewById(R.id.tv_version_name);
		tvVersionName.setText(versionHelper.getVersionName());
		newVersionIcon = (ImageView) menuView.findViewById(R.id.iv_new_version);
		// Kept hidden until the version check reports a result through handler.
		newVersionIcon.setVisibility(View.INVISIBLE);
		llShake.setOnClickListener(this);
		llFavorites.setOnClickListener(this);
		llHelp.setOnClickListener(this);
		llVersion.setOnClickListener(this);
		slidingMenu.setMenu(menuView);

		// 判断新版本
		versionHelper.checkVersion();
		versionHelper.listener = new ListStateCallback(this);
	}

	/**
	 * Stays true until UiHandler reports a newer version. It decides whether the version row
	 * shows a toast or the update dialog.
	 */
	boolean isLatestVersion = true;

    /**
     * Receives the version check results (ListStateCallback). The Handler binds to the
     * constructing thread's Looper, so the controller must be built on a thread with a Looper,
     * such as the main thread.
     */
    final Handler handler = new UiHandler(this);

    /**
     * A newer version exists: the version row now opens the optional update dialog.
     */
    static void updateMenu(SlidingMenuController controller) {
        controller.isLatestVersion = false;
    }

	VersionChecker versionHelper;
	ImageView newVersionIcon;

	public static boolean isMenuOpen() {
		return slidingMenu.isOpen();
	}

	public static void disableTouch() {
		Logger.debug("SlidingMenuController", "unableTouch");
		if (null != slidingMenu) {
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		}
	}

	public static void enableTouch() {
		Logger.debug("SlidingMenuController", "enableTouch");
		if (null != slidingMenu) {
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		}
	}

	public static void toggleMenu() {
		slidingMenu.toggle();
	}

	public static void hideMenu() {
		slidingMenu.hide(false);
	}

	@Override
	public void onClick(View v) {
		Logger.debug("SlidingMenuController", "onClick");
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_shake:
			intent = new Intent(context, ShakeActivity.class);
			context.startActivity(intent);
			break;
		case R.id.ll_favorites:
			intent = new Intent(context, FavoritesActivity.class);
			context.startActivity(intent);
			break;
		case R.id.ll_help:
			intent = new Intent(context, HelpActivity.class);
			context.startActivity(intent);
			break;
		case R.id.ll_version:
			// The optional dialog is offered here even for a version the user ignored earlier.
			if (isLatestVersion) {
				ToastUtils.showToast(context, R.string.already_new_version);
			} else {
				versionHelper.showOptionalUpdateDialog();
			}
			break;
		default:
			break;
		}
	}

}
