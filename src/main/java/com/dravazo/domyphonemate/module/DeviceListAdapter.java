/*
 * Adapter that shows a list of DeviceDisplay entries in a list or spinner, one row per entry. Each
 * row shows the friendly name. The row whose device equals DeviceManager's selected device is
 * coloured and shows the connection indicator. The list is kept by reference, so later changes to
 * it show up in the next getCount and getView calls.
 */
package com.dravazo.domyphonemate.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;

import java.util.List;

/**
 * 设备列表对话框适配器
 */
public final class DeviceListAdapter extends BaseAdapter
{

  private Context context;
  private List<DeviceDisplay> devices;

  public DeviceListAdapter(Context context, List<DeviceDisplay> devices)
  {
    this.context = context;
    this.devices = devices;
  }
  
  public final int getCount()
  {
    return this.devices.size();
  }
  
  /**
   * Drop-down rows use the same layout and highlighting as the closed view.
   */
  public final View getDropDownView(int position, View convertView, ViewGroup parent)
  {
    return getView(position, convertView, parent);
  }
  
  public final Object getItem(int position)
  {
    return this.devices.get(position);
  }
  
  public final long getItemId(int position)
  {
    // The position doubles as the id, so an entry's id changes when entries before it are added or
    // removed.
    return position;
  }
  
  
  /**
   * 创建列表项视图，当前选中的设备高亮并显示连接状态
   */
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A new view is inflated for every row; convertView is never reused.
    convertView = LayoutInflater.from(this.context).inflate(R.layout.device_list_item, null);
    TextView deviceListTextView = (TextView)convertView.findViewById(R.id.deviceListTextView);
    ImageView connectState = (ImageView)convertView.findViewById(R.id.connect_state);   
    // Each row shows its device's friendly name.
    deviceListTextView.setText(devices.get(position).toString());
    // Matching goes through DeviceDisplay.equals, which compares names, so another device with the
    // selected name is highlighted too. A null selection matches no row, because equals(null) is
    // false.
    if(devices.get(position).equals(DLNAConnector.getInstance().getDeviceManager().getSelectedDevice())){
    	deviceListTextView.setTextColor(context.getResources().getColor(R.color.devicename_color));
      connectState.setVisibility(View.VISIBLE);
    }
    return convertView;
  }
  
}
