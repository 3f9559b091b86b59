/*
 * Intro screen with a swipeable pager, four dot indicators and an enter button. onCreate looks up
 * the views, collects the dots into dotViews and hands this activity to the pager adapter, the
 * page change listener and the button listener, which work through its package-visible fields.
 * onDestroy recycles any bitmaps held in bitmaps.
 */
package com.dravazo.domyphonemate.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 程序引导页面
 *
 */
public class GuideActivity extends BaseActivity{
	/** 左右滑动显示新手引导的viewpager*/
	private ViewPager viewPager;
	/** 点视图 */
	private ImageView firstDot, secondDot, thirdDot, fourthDot;
	/** 每一个点的视图所对应的切换按钮的位置 */
	List<ImageView> dotViews = new ArrayList<ImageView>();
	/** 软件引导的图片 */
	List<Bitmap> bitmaps;
	/** 左右滑动图片的点视图的父布局 */
	View dotsLayout;
	/** 软件指导一共有四张图片，在第四张图片最后要有一个立即体验的按钮 */
	ImageView comingButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.guide_activity);
		/*左右触屏滑动查看新人引导的viewpager*/
		viewPager = (ViewPager) findViewById(R.id.vp_help);
		/*第一个点的图片视图*/
		firstDot = (ImageView) findViewById(R.id.iv_dot1);
		/*第二个点的图片视图*/
		secondDot = (ImageView) findViewById(R.id.iv_dot2);
		/*第三个点的图片视图*/
		thirdDot = (ImageView) findViewById(R.id.iv_dot3);
		/*第四个点的图片视图*/
		fourthDot = (ImageView) findViewById(R.id.iv_dot4);
		/*点切换的父布局*/
		dotsLayout = findViewById(R.id.layout_dot);
		/*立即体验按钮*/
		comingButton = (ImageView)findViewById(R.id.gudie_coming);
		/*加入四个点视图的集合中 */
		dotViews.add(firstDot);
		// Dots are added in page order, so index 0 holds the first page's dot; code that picks a
		// dot by position relies on this.
		dotViews.add(secondDot);
		dotViews.add(thirdDot);
		dotViews.add(fourthDot);
		/*给立即体验按钮绑定点击事件*/
		comingButton.setOnClickListener(new GuideEnterClickListener(this));
		/*给viewpager设置适配器*/
		viewPager.setAdapter(new GuidePagerAdapter(this));
		/*viewpager滚动显示图片的作业逻辑*/
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
	
	/**
	 * 引导页面销毁的时候需要将图片占用的内存释放出来；停止的页面还可能再显示，仍要用这些图片
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.info("GuideActivity", "onDestroy---");
		// Null entries and bitmaps already recycled are skipped. The list itself is kept, only its
		// bitmaps are freed.
		if(bitmaps != null){
			for(int i=0;i<bitmaps.size();i++){
				if(bitmaps.get(i) != null && !bitmaps.get(i).isRecycled()){
					bitmaps.get(i).recycle();
				}
			}
		}
	}
	
	
}
