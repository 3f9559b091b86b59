/*
 * Turns the screen into a TV remote: a gesture pad plus back, home and menu buttons, under an
 * action bar that has a back button and a fixed title. All three buttons share one click listener
 * built around this activity and one touch listener. sendAction forwards a control action to a
 * DLNA service through the DLNAConnector singleton, or shows a prompt image when the UPnP service
 * or the target service is missing.
 */
package com.dravazo.domyphonemate.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.proxy.ClickListenerFactory;
import com.dravazo.domyphonemate.common.gesture.actor.ControlTouchListener;
import com.dravazo.domyphonemate.common.gesture.actor.ImageDragGesture;
import com.dravazo.domyphonemate.common.gesture.actor.RemoteGestureControl;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarCenterView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarLeftView;
import com.dravazo.domyphonemate.view.appactionbar.AppActionBar;
import com.dravazo.domyphonemate.view.guesterviewpager.ControlTouchScreen;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.Service;

/**
 * 设备控制页（作为TV遥控器使用）
 */
public class DeviceControlActivity extends BaseActivity {

	/** title相关 */
	private AppActionBar actionBar;
	private ActionBarLeftView actionBarController;
	private ActionBarCenterView centerTitle;
	/**
	 * The gesture pad; onCreate gives it a drag gesture bound to its own touch image.
	 */
	private ControlTouchScreen touchPager;
	
	private ImageView backButton;
	private ImageView homeButton;
	private ImageView menuButton;
	/**按钮的触摸监听*/
	private ControlTouchListener touchListener;

	/** 事件监听 */
	private View.OnClickListener clickListener = (View.OnClickListener) new ClickListenerFactory()
			.bind(new ControlButtonClickListener(this));

	/**
	 * The action must not be null, because its toString is logged first.
	 */
	public final void sendAction(AndroidUpnpService upnpService,
			Service service, Object action) {
		Logger.info("DeviceControlActivity", action.toString());
		// With either service missing, only the prompt image appears and nothing is sent;
		// otherwise the key goes to the connector's action manager along with the UpnpService that
		// upnpService.get() returns.
		if (upnpService == null || service == null) {
			ToastUtils.showImageToast(this, R.drawable.first_connect_device);
		} else {
			DLNAConnector
					.getInstance()
					.getActionManager()
					.sendControlKey(upnpService.get(), service, action);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_control_activity);

		// 初始化设备控制标题
		actionBar = (AppActionBar) findViewById(R.id.actionbar);
		// The left part of the bar gets the activity in both arguments and shows only a back
		// button.
		actionBarController = new ActionBarLeftView(this, this);
		actionBarController.showBackButton();
		centerTitle = new ActionBarCenterView(this);
		centerTitle.showDeviceName(getResources().getString(R.string.remote_control));
		// The title is fixed to the remote-control string and has no pull-down.
		centerTitle.hidePullDown();
		
		actionBar.addLeftView(actionBarController);
		actionBar.addCenterView(centerTitle);
		
		// init Gusture setting view
		touchPager = (ControlTouchScreen) findViewById(R.id.guester_viewpager);
		// Drags on the pad's touch image go through ImageDragGesture, which receives a new
		// RemoteGestureControl.
		touchPager.setTouchListener(new ImageDragGesture(
				new RemoteGestureControl(), touchPager.getTouchImage()));
		backButton = (ImageView) findViewById(R.id.control_back);
		homeButton = (ImageView) findViewById(R.id.control_home);
		menuButton = (ImageView) findViewById(R.id.control_menu);

		// The same click listener serves all three buttons.
		backButton.setOnClickListener(clickListener);
		homeButton.setOnClickListener(clickListener);
		menuButton.setOnClickListener(clickListener);

		// Created after the buttons are found, and one instance is set on all three of them.
		this.touchListener = new ControlTouchListener();
		backButton.setOnTouchListener(touchListener);
		homeButton.setOnTouchListener(touchListener);
		menuButton.setOnTouchListener(touchListener);

	}
}
