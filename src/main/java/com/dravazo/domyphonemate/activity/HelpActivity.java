/*
 * Help screen with a swipeable pager and four dot indicators under the app action bar, which holds
 * a back button and the help title. onCreate collects the dots into dotViews and passes this
 * activity to the pager adapter and the page change listener, which work through its
 * package-visible fields. onDestroy recycles the bitmaps held in bitmaps.
 */
package com.dravazo.domyphonemate.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarCenterView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarLeftView;
import com.dravazo.domyphonemate.view.appactionbar.AppActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 帮助界面显示
 *
 */
public class HelpActivity extends BaseActivity{
	
	private ViewPager viewPager;
	private ImageView firstDot, secondDot, thirdDot, fourthDot;
	private AppActionBar actionBar;
	private ActionBarLeftView actionBarBack;
	private ActionBarCenterView centerView;
	List<ImageView> dotViews = new ArrayList<ImageView>();
	List<Bitmap> bitmaps;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		
		// This lookup and all the ones below need the layout set just above.
		actionBar = (AppActionBar)findViewById(R.id.app_actionbar);
		actionBarBack = new ActionBarLeftView(this, this);
		centerView = new ActionBarCenterView(this);
		
		actionBar.addLeftView(actionBarBack);
		actionBar.addCenterView(centerView);
		actionBarBack.showBackButton();
		// The pull-down arrow is hidden, and the device-name slot shows the help title instead.
		centerView.hidePullDown();
		centerView.showDeviceName(getString(R.string.help));
		

		viewPager = (ViewPager) findViewById(R.id.vp_help);
		firstDot = (ImageView) findViewById(R.id.iv_dot1);
		secondDot = (ImageView) findViewById(R.id.iv_dot2);
		thirdDot = (ImageView) findViewById(R.id.iv_dot3);
		fourthDot = (ImageView) findViewById(R.id.iv_dot4);
		// Dots go in page order, so the dot for page i sits at index i of dotViews.
		dotViews.add(firstDot);
		dotViews.add(secondDot);
		dotViews.add(thirdDot);
		dotViews.add(fourthDot);
		viewPager.setAdapter(new HelpPagerAdapter(HelpActivity.this));
		viewPager.setOnPageChangeListener(new HelpPageChangeListener(HelpActivity.this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.info("HelpActivity", "onDestroy---");
		// Frees the pictures once the screen is gone for good; a stopped screen may be shown
		// again and still needs them. Null and already recycled entries are skipped.
		if(bitmaps != null){
			for(int i=0;i<bitmaps.size();i++){
				if(bitmaps.get(i) != null && !bitmaps.get(i).isRecycled()){
					bitmaps.get(i).recycle();
				}
			}
		}
	}

}
