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

  public DeviceListAdapter(Context paramContext, List<DeviceDisplay> paramList)
  {
    this.context = paramContext;
    // The adapter keeps the caller's list itself, not a copy. Call notifyDataSetChanged after that
    // list changes.
    this.devices = paramList;
  }
  
  public final int getCount()
  {
    return this.devices.size();
  }
  
  public final View getDropDownView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    return getView(paramInt, paramView, paramViewGroup);
  }
  
  public final Object getItem(int paramInt)
  {
    return this.devices.get(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  
  /**
   * 创建列表项视图，当前选中的设备高亮并显示连接状态
   */
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A new view is inflated for every row; paramView is never reused.
    paramView = LayoutInflater.from(this.context).inflate(R.layout.device_list_item, null);
    TextView deviceListTextView = (TextView)paramView.findViewById(R.id.deviceListTextView);
    ImageView connectState = (ImageView)paramView.findViewById(R.id.connect_state);   
    // Each row shows its device's friendly name.
    deviceListTextView.setText(devices.get(paramInt).toString());
    // Uses DeviceDisplay.equals, so any device sharing the selected one's friendly name is marked.
    // With no selection nothing is marked, because equals(null) is false.
    if(devices.get(paramInt).equals(DLNAConnector.getInstance().getDeviceManager().getSelectedDevice())){
    	deviceListTextView.setTextColor(context.getResources().getColor(R.color.devicename_color));
      connectState.setVisibility(View.VISIBLE);
    }
    return paramView;
  }
  
}
