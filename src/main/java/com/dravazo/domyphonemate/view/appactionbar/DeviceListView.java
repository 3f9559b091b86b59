/*
 * Drop-down panel that shows either the discovered devices or a searching state. initView inflates
 * the list, the search layout, the hint and the progress bar. It hands the adapter the devices
 * list, which updateDevices then changes in place before notifying the adapter. Row taps select
 * devices only after bindItemClick installs DeviceItemClickListener. That listener reads devices
 * and keeps the lastConnectedView and lastPosition fields here up to date. The animation methods
 * play an enter or exit animation and then set visibility.
 */
package com.dravazo.domyphonemate.view.appactionbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.proxy.ClickListenerFactory;
import com.dravazo.domyphonemate.module.DeviceDisplay;
import com.dravazo.domyphonemate.module.DeviceListAdapter;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.ProgressBarView;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.android.AndroidUpnpService;

public class DeviceListView extends LinearLayout {

	public DeviceListView(Context context) {
		super(context);
		initView(context);
	}

	public DeviceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	public DeviceListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Package-private so DeviceItemClickListener can map a stored position back to a visible row.
	 */
	ListView deviceListView;
	private DeviceListAdapter deviceAdapter;
	/**
	 * This one list object is shared with the adapter and read by the item listener, so it is
	 * cleared and refilled rather than replaced.
	 */
	List<DeviceDisplay> devices;
	/**
	 * Row of the last connected device, or null when only its position is known.
	 */
	View lastConnectedView;
	/**
	 * -1 means no row has been connected yet; DeviceItemClickListener treats that as the first
	 * selection.
	 */
	int lastPosition = -1;

	private View searchLayout;
	private TextView selectHintView;
	private ProgressBarView searchProgressBar;

	/**
	 * 初始化布局
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.device_list, null);

		deviceListView = (ListView) view.findViewById(R.id.list_device);
		devices = new ArrayList<DeviceDisplay>();
		deviceAdapter = new DeviceListAdapter(context, devices);
		deviceListView.setAdapter(deviceAdapter);

		searchLayout = view.findViewById(R.id.layout_device_search);
		selectHintView = (TextView) view.findViewById(R.id.device_select_please);
		searchProgressBar = (ProgressBarView) view.findViewById(R.id.device_search_progress_bar);

		addView(view);

		// Setting a click listener also makes the panel clickable, so taps on its empty area are
		// consumed here.
		setOnClickListener(new DeviceListClickListener(this));
	}

	public final void setLastPosition(int position) {
		// Only the position changes; if lastConnectedView is null, the item listener rebuilds the
		// row from this position on the next tap.
		this.lastPosition = position;
	}
	
	/**
	 * 隐藏设备列表
	 * @param context
	 */
	public final void hideWithAnimation(Context context) {
		Animation setListLayout = AnimationUtils.loadAnimation(context, R.anim.devicelist_gone);
		this.startAnimation(setListLayout);
        this.setVisibility(View.GONE);
	}
	
	/**
	 * 更新设备列表
	 * @param devicesList 最新的设备列表
	 */
	public final void updateDevices(List<DeviceDisplay> devicesList) {
		// A null list leaves the current devices untouched, while an empty list clears them.
		if (devicesList != null) {
			devices.clear();
			devices.addAll(devicesList);
			deviceAdapter.notifyDataSetChanged();
			Logger.info("DeviceListView", "dataChanged " + " list.size()==" + devicesList.size());
		}
	}
	
	/**
	 * 列表项单击事件绑定
	 * @param upnpService
	 * @param context 上下文
	 * @param centerView 中心视图
	 */
	public final void bindItemClick(AndroidUpnpService upnpService, Context context, ActionBarCenterView centerView) {
		// The listener is wrapped by ClickListenerFactory and the result is cast back to the
		// item-click interface.
		deviceListView.setOnItemClickListener((AdapterView.OnItemClickListener)(new ClickListenerFactory()).bind(new DeviceItemClickListener(this,context,upnpService,centerView)));
	}
	
	/**
	 * 更新搜索状态
	 * @param state VISIBLE显示设备列表
	 */
	public final void updateSearchState(int state) { 
		// Only VISIBLE shows the list and hint. Any other value shows the searching layout instead.
		if(state == View.VISIBLE)
        {
        	selectHintView.setVisibility(View.VISIBLE);
        	deviceListView.setVisibility(View.VISIBLE);
        	searchLayout.setVisibility(View.GONE);
	   	}
		else
	   	{
        	selectHintView.setVisibility(View.GONE);
        	deviceListView.setVisibility(View.GONE);
        	// Showing the search layout hides the list, so an empty device list never shows at the
        	// same time as the search state.
        	searchLayout.setVisibility(View.VISIBLE);
	   	}
	}
	
	/**
	 * 展示设备列表
	 * @param context 上下文
	 */
	public final void showWithAnimation(Context context) {
		Animation setListLayout = AnimationUtils.loadAnimation(context, R.anim.devicelist_show);
		this.startAnimation(setListLayout);
        this.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置搜索进度条可见
	 * @param visible
	 */
	public final void setSearchProgressVisible(int visible) {
		// Any value but VISIBLE makes the bar INVISIBLE, so it keeps its space.
		if(visible == View.VISIBLE)
		{
			searchProgressBar.setVisibility(View.VISIBLE);
		}else
		{
			searchProgressBar.setVisibility(View.INVISIBLE);
		}
	}
}
