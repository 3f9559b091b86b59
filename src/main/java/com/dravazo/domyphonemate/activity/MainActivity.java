/*
 * Main screen that starts the UPnP device search, lists the devices found and reconnects to the
 * last used one. onResume binds the UPnP service when no connection is stored and arms a 40-second
 * timeout. handleMessage answers the success, timeout and not-connected codes by updating the
 * device list view and the action bar title. A receiver for the device-found and disconnect
 * actions lives from onCreate to onDestroy. Back either closes the open device list or tears down
 * the registry listener, the service binding, the device check and the database.
 */
package com.dravazo.domyphonemate.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.BottomTabController;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.common.SlidingMenuController;
import com.dravazo.domyphonemate.common.proxy.ClickListenerFactory;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.module.DeviceDisplay;
import com.dravazo.domyphonemate.module.DeviceServiceConnection;
import com.dravazo.domyphonemate.service.dao.DatabaseHelper;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.PreferenceUtils;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarCenterView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarLeftView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarRightView;
import com.dravazo.domyphonemate.view.appactionbar.AppActionBar;
import com.dravazo.domyphonemate.view.appactionbar.DeviceListView;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.registry.RegistryListener;

/**
 * @ClassName:MainActivity 主界面
 * @Description:主界面类，处理MainActivity接收到的消息
 * 
 */
public class MainActivity extends BaseActivity {

	/**
	 * The success and not-connected codes are package-visible; the private timeout code is posted
	 * only from onResume in this class.
	 */
	static final int MSG_SEARCH_SUCCESS = 77;// 发现设备成功
	private static final int MSG_SEARCH_TIMEOUT = 78;// 发现设备失败
	static final int MSG_NOT_CONNECTED = 79;

	/** 手机跟设备绑定的 */
	private DeviceServiceConnection deviceConnection;
	private AndroidUpnpService upnpService;
	private RegistryListener registryListener;
	private DomyApplication app;
	private AppActionBar actionBar;
	private ActionBarLeftView actionBarBack;

	private IntentFilter filter;
	private MainDeviceReceiver receiver;

	private ActionBarRightView actionBarMenu;
	ActionBarCenterView centerView;
	DeviceListView deviceListView;
	private LinearLayout bottomTab;
	SlidingMenuController menuController;

	private final int MSG_EXTRA = 80;
	private boolean firstSearch = true;

	// 当前搜索的状态，默认不显示刷新
	int searchState = 0;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		deviceListView = (DeviceListView) findViewById(R.id.device_list_view);
		bottomTab = (LinearLayout) findViewById(R.id.container_bottom_tab);
		// Until a success or timeout message arrives, the list shows search progress.
		deviceListView.updateSearchState(View.GONE);
		deviceListView.setSearchProgressVisible(View.VISIBLE);
		actionBar = (AppActionBar) findViewById(R.id.actionbar);
		actionBarBack = new ActionBarLeftView(this, this);
		centerView = new ActionBarCenterView(this);
		actionBarMenu = new ActionBarRightView(this, this);
		actionBar.addLeftView(actionBarBack);
		actionBar.addCenterView(centerView);
		actionBar.addRightView(actionBarMenu);
		DomyApplication.loadDrawables();
		centerView
				.setOnClickListener((View.OnClickListener) new ClickListenerFactory()
						.bind(new MainActionBarClickListener(MainActivity.this)));
		actionBarBack
				.setOnClickListener((View.OnClickListener) new ClickListenerFactory()
						.bind(new MainRefreshClickListener(MainActivity.this)));
		app = (DomyApplication) getApplication();
		filter = new IntentFilter();
		// Both actions go to one receiver, which tells them apart by action. It is registered here
		// and unregistered in onDestroy, and unregistering a receiver that was never registered
		// throws.
		filter.addAction("com.dravazo.domyphonemate.findDeviceSuccess");
		filter.addAction("com.dravazo.domyphonemate.deviceDisconnect");
		receiver = new MainDeviceReceiver(this);
		/** 注册接收服务反馈的广播，并传递相应参数 */
		registerReceiver(receiver, filter);

		// 获取屏幕密度
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		float density = displayMetrics.density;
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		Logger.debug("MainActivity", "density : " + density + "  width : " + width
				+ "  height : " + height);

		// Kept in a field so onRestart can close a menu left open; the bottom tab controller below
		// is not kept.
		menuController = new SlidingMenuController(this);

		new BottomTabController(MainActivity.this, bottomTab);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (menuController != null) {
			menuController = null;
		}
		unregisterReceiver(receiver);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back with the device list shown only hides the list and consumes the key, so the
			// screen stays.
			if (deviceListView != null && deviceListView.isShown()) {
				deviceListView.hideWithAnimation(MainActivity.this);
				return true;
			}
			Logger.info("MainActivity",
					"keyCode == KeyEvent.KEYCODE_BACK----" + (keyCode == KeyEvent.KEYCODE_BACK));
			Logger.info("MainActivity", "event.getAction() == KeyEvent.ACTION_DOWN----" + (event.getAction() == KeyEvent.ACTION_DOWN));
			// From here the app is being left. Listeners, binding, device check and database are
			// torn down, then super.onKeyDown still runs the default Back handling.
			DomyApplication.unbindReceiver();
			/* 程序结束也要取消监听 */
			upnpService = DLNAConnector.getInstance().getDeviceManager().getUpnpService();
			registryListener = DLNAConnector.getInstance().getDeviceManager().getRegistryListener();
			// The UPnP service is null when it was never bound, and the listener removal is then
			// skipped.
			if (upnpService != null) {
				upnpService.getRegistry().removeListener(registryListener);
			}

			/* 断开绑定设备的服务 */
			if (deviceConnection != null) {

				// deviceConnection is whatever onResume last stored: the manager's connection or a
				// newly created one.
				getApplicationContext().unbindService(deviceConnection);

			}
			DomyApplication.deviceCheckRunning = false;
			DatabaseHelper.closeDatabase();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.info("MainActivity", "onPause()--");
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		if (SlidingMenuController.isMenuOpen()) {
			menuController.hideMenu();
		}
	}

	@Override
	protected void onResume() {
		Logger.info("MainActivity", "onResume----");
		// A stored connection means the search already ran, so the list is just refilled from the
		// manager; otherwise the service is bound and a 40 s timeout is armed. Each such resume
		// posts another timeout message, and MSG_SEARCH_SUCCESS removes all pending ones.
		deviceConnection = DLNAConnector.getInstance().getDeviceManager()
				.getConnection();
		if (deviceConnection == null) {
			deviceConnection = new DeviceServiceConnection();
			DLNAConnector.getInstance().bindUpnpService(
					DomyApplication.getAppContext());
			// 40s没有搜索到设备，隐藏搜索进度界面，显示文字提示
			handler.sendEmptyMessageDelayed(MSG_SEARCH_TIMEOUT, 40000);
		} else {
			deviceListView.updateDevices(DLNAConnector.getInstance()
					.getDeviceManager().getDevices());
		}

		// An open device list is hidden at once, without the animation that Back and onStop use.
		if (deviceListView != null && deviceListView.isShown()) {
			deviceListView.setVisibility(View.GONE);
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.info("MainActivity", "onStop()--");
		searchState = 0;
		centerView.updatePullDownIcon(searchState);

		if (deviceListView != null && deviceListView.isShown()) {
			deviceListView.hideWithAnimation(MainActivity.this);
		}
	}

	/**
	 * 
	 * @Description: 处理消息
	 * @param what 消息类型
	 */
	@Override
	protected final void handleMessage(int what) {
		switch (what) {
		case MSG_SEARCH_SUCCESS:
			Logger.info("MainActivity", "processData  SEARCHING_SUCCESS");
			// Pending timeouts are cancelled so the not-found hint does not replace the list 40 s
			// after a success.
			handler.removeMessages(MSG_SEARCH_TIMEOUT);
			deviceListView.updateSearchState(View.VISIBLE);
			if (firstSearch) {
				firstSearch = false;
			}
			if (DLNAConnector.getInstance().getDeviceManager()
							.getDevices() != null
					&& DLNAConnector.getInstance().getDeviceManager()
							.getDevices().size() > 0) {
				deviceListView.updateDevices(DLNAConnector.getInstance()
						.getDeviceManager().getDevices());
				// 有设备时，判断之前有没有连接过（连接过就默认连接之前的设备）
				String lastConnectDevice = PreferenceUtils.getPreference(this,
						"LASTCONNECT_NAME", "LASTCONNECT_KEY");
				Logger.error("MainActivity", "lastConnectDevice=" + lastConnectDevice);
				// Example: three devices are found and the saved name equals the second one's
				// toString. That device becomes selected, the logo replaces the title and the list
				// marks position 1. If no name matches, nothing is selected.
				if (lastConnectDevice != null && !"".equals(lastConnectDevice)) {
					// 如果之前连接过设备，默认连接之前连接过的设备
					int count = DLNAConnector.getInstance().getDeviceManager()
							.getDevices().size();
					for (int i = 0; i < count; i++) {
						DeviceDisplay deviceDisplay = DLNAConnector
								.getInstance().getDeviceManager().getDevices()
								.get(i);
						if (lastConnectDevice.equals(deviceDisplay.toString())) {
							DLNAConnector.getInstance().getDeviceManager()
									.setSelectedDevice(deviceDisplay);
							centerView.showLogo();
							deviceListView.setLastPosition(i);
							break;
						}
					}

				}

			} else {
				// An empty or null device list gets the same hidden-progress state as a timeout.
				deviceListView.updateSearchState(View.GONE);
				deviceListView.setSearchProgressVisible(View.INVISIBLE);
			}

			// Item clicks are bound in both branches, using the current UPnP service.
			deviceListView.bindItemClick(DLNAConnector.getInstance()
					.getDeviceManager().getUpnpService(), this, centerView);
			break;
		case MSG_SEARCH_TIMEOUT:
			Logger.info("MainActivity", "not search device");
			// 搜索失败
			deviceListView.updateSearchState(View.GONE);
			deviceListView.setSearchProgressVisible(View.INVISIBLE);
			break;
		case MSG_NOT_CONNECTED:
			// The list is refreshed from the manager and the title switches to the not-connected
			// text.
			deviceListView.updateDevices(DLNAConnector.getInstance()
					.getDeviceManager().getDevices());
			centerView.showDeviceName(getResources().getString(
					R.string.not_connect));
			break;

		default:
			break;
		}
	}
}
