/*
 * Launch screen that shows a splash image, clears the shared device-manager state and decides
 * whether category and channel data must be fetched. With no stored years it checks channel
 * freshness; otherwise a loader thread reads local data. A drawable loader always runs, and
 * SplashStartRunnable is posted after 2 seconds.
 */
package com.dravazo.domyphonemate.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.service.MediaService;
import com.dravazo.domyphonemate.service.dao.impl.CategoryYearDao;
import com.dravazo.domyphonemate.service.dao.impl.ChannelDao;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.service.entity.VideoYearEntity;
import com.dravazo.domyphonemate.utils.BitmapUtil;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.PreferenceUtils;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 
 * 开屏界面管理
 *
 */
public class SplashActivity extends BaseActivity {
	
	private ImageView splashBackground;
	String firstComingFlag;
	ChannelDao channelDao;

	/** 按中文排序规则对列表排序 */
	static void sortWithCollator(SplashActivity activity, List<ChannelsEntity.ChannelEntity> list, String sortKey) {
		// The comparator receives the sort key and a collator for Locale.CHINA, so strings sort by
		// Chinese collation rules instead of raw char values.
		RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
		Collections.sort(list, new SplashChannelComparator(activity, sortKey, collator));
	}

	final void refreshChannels() {
		// Example: 30 stored channels last fetched 20 h ago are reused. With no channels, or no
		// saved time (read as 0, which gives a huge delta), a fetch starts.
		List<ChannelsEntity.ChannelEntity> channelEntities = channelDao.queryWhere(null, null);
		SharedPreferences prefs = getSharedPreferences("channel_update", Context.MODE_PRIVATE);
		long lastUpdateMilis = prefs.getLong("last_update_time", 0);
		long delta = System.currentTimeMillis() - lastUpdateMilis;
		if (channelEntities.size() > 0 && delta < 24 * 3600 * 1000L) {
			// Nothing is fetched, so no category load is under way.
			DomyApplication.categoryLoaded = true;
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			// The time is saved before the fetch starts, so a failed fetch still counts as a
			// refresh for the next 24 hours.
			editor.putLong("last_update_time", System.currentTimeMillis());
			editor.commit();
			MediaService fetchTool = new MediaService(SplashActivity.this);
			fetchTool.fetchJson(new SplashCategoryCallback(SplashActivity.this));
		}

	}

	/** 清空频道数据后重新获取 cctv 和 tv 频道 */
	static void reloadChannels(SplashActivity activity) {
		// Every stored channel is deleted first, then the cctv and tv lists are fetched
		// separately, each with its own callback.
		activity.channelDao.delete(null, null);
		new MediaService(activity).fetchChannels(new SplashCctvCallback(activity), "cctv");
		new MediaService(activity).fetchChannels(new SplashTvCallback(activity), "tv");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		splashBackground = (ImageView)findViewById(R.id.splash_background);
		splashBackground.setImageBitmap(BitmapUtil.readBitmap(this,R.drawable.launcher));
		DomyApplication.categoryLoaded = true;
		// Device-manager state left from an earlier run in this process is cleared, so
		// MainActivity's onResume finds no connection and binds again.
		DLNAConnector.getInstance().getDeviceManager().setUpnpService(null);

		DLNAConnector.getInstance().getDeviceManager().setSelectedDevice(null);
		DLNAConnector.getInstance().getDeviceManager().setRegistryListener(null);
		DLNAConnector.getInstance().getDeviceManager().setConnection(null);
		DomyApplication.deviceSearchEnabled = true;
		DomyApplication.deviceCheckRunning = true;
		// Back unregistered the Wi-Fi receiver and stopped the device check; a new launch in the
		// same process starts them again.
		DomyApplication.bindReceiver();

		// Read before the write below, so firstComingFlag holds the value from before this launch,
		// and every later launch reads "not first".
		firstComingFlag = PreferenceUtils.getPreference(SplashActivity.this,
				"FIRSTCOMING", "FIRSTCOMING");

		PreferenceUtils.setPreference(SplashActivity.this,
				"FIRSTCOMING",
				"FIRSTCOMING", "not first");

		DomyApplication.yearDao = CategoryYearDao.FACTORY.create(DomyApplication.getAppContext());
		List<VideoYearEntity> years = DomyApplication.yearDao.queryWhere(null, null);
		// categoryLoaded stays false from here until refreshChannels finds fresh data or other
		// code sets it.
		DomyApplication.categoryLoaded = false;

		if (years == null || years.size() == 0) {
			channelDao = ChannelDao.FACTORY.create(SplashActivity.this);
			refreshChannels();
		} else {
			Logger.info("SplashActivity", "onCreate load data from dao");
			new SplashDataLoader(SplashActivity.this).start();		
		}
		// The drawable loader always runs, and the next screen starts after a fixed 2 s whether or
		// not the loaders have finished.
		new SplashDrawableLoader(SplashActivity.this).start();
		new Handler().postDelayed(new SplashStartRunnable(
		        SplashActivity.this), 2 * 1000);
	}

}
