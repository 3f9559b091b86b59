package com.dravazo.domyphonemate.utils;

import com.dravazo.domyphonemate.module.DeviceDisplay;

import java.util.Comparator;

/**
 * 按toString结果比较的比较器
 */
public final class ModuleComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		// Both arguments must be DeviceDisplay; any other type throws ClassCastException here.
		DeviceDisplay displayModule1 = (DeviceDisplay) o1;
		DeviceDisplay displayModule2 = (DeviceDisplay) o2;
		
		return displayModule1.toString().compareTo(displayModule2.toString());
	}
}
