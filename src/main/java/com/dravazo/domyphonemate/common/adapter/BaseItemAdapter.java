package com.dravazo.domyphonemate.common.adapter;

import android.widget.BaseAdapter;

/**
 * 网格列表适配器的基类
 */
public abstract class BaseItemAdapter extends BaseAdapter {
}
