/*
 * Orders channels by name for the splash sort. The "cctv" sort type uses the given collator; any
 * other sortType compares the first run of digits in each name as a number.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.service.entity.ChannelsEntity.ChannelEntity;

import java.text.RuleBasedCollator;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SplashChannelComparator implements Comparator<ChannelEntity> {

	SplashChannelComparator(SplashActivity splashActivity, String sortType, RuleBasedCollator collator) {
		this.splashActivity = splashActivity;
		this.sortType = sortType;
		this.collator = collator;
	}

	final SplashActivity splashActivity;
	private final String sortType;
	private final RuleBasedCollator collator;
	@Override
	public int compare(ChannelEntity c0, ChannelEntity c1) {
		int ret;
		if (sortType.equals("cctv")) {
			ret = collator.compare(c0.getName(), c1.getName());
		} else {
			Pattern pattern = Pattern.compile("\\d+");
			Matcher matcher0 = pattern.matcher(c0.getName());
			Matcher matcher1 = pattern.matcher(c1.getName());
			// For example, "CH 9" and "CH 10" give 9 < 10 and so -1, where String order would put
			// "CH 10" first. Equal numbers, or a name without digits, fall back to
			// String.compareTo. A digit run beyond int range makes Integer.valueOf throw.
			if (matcher0.find() && matcher1.find()) {
				int result0 = Integer.valueOf(matcher0.group());
				int result1 = Integer.valueOf(matcher1.group());
				if (result0 > result1) {
					ret = 1;
				} else if (result0 < result1) {
					ret = -1;
				} else {
					ret = c0.getName().compareTo(c1.getName());
				}
			} else {
				ret = c0.getName().compareTo(c1.getName());
			}
		}
		return ret;
	}
}
