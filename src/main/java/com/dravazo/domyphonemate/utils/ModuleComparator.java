/*
 * Orders DeviceDisplay objects by the case-sensitive natural String order of their toString
 * results.
 */
package com.dravazo.domyphonemate.utils;

import com.dravazo.domyphonemate.module.DeviceDisplay;

import java.util.Comparator;

/**
 * 按toString结果比较的比较器
 */
public final class ModuleComparator implements Comparator<DeviceDisplay> {
	@Override
	public int compare(DeviceDisplay displayModule1, DeviceDisplay displayModule2) {
		return displayModule1.toString().compareTo(displayModule2.toString());
	}
}
