/*
 * Orders channels for the list, and the fragment's current tab picks the rule. Tab 0 compares the
 * first run of digits in each name as a number, and other tabs use the supplied collator. Ties,
 * and names without digits, fall back to plain String ordering.
 */
package com.dravazo.domyphonemate.activity.fragment;

import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.utils.Logger;

import java.text.RuleBasedCollator;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ChannelNameComparator implements Comparator<ChannelsEntity.ChannelEntity> {

	final TelevisionListFragment fragment;
	private final RuleBasedCollator collator;
	
	ChannelNameComparator(TelevisionListFragment fragment, RuleBasedCollator collator){
		this.fragment = fragment;
		this.collator = collator;
	}
	
	@Override
	public int compare(ChannelsEntity.ChannelEntity ce1, ChannelsEntity.ChannelEntity ce2) {
        int result = 0;
        // Non-CCTV channels sort by collation order; a name containing "重" is compared as "充庆卫视"
        if (fragment.currentTab != 0) {
            Logger.debug("TelevisionListFragment", " getName : "+ce1.getName());
            // Only the first name is substituted when both names contain the character, so such a
            // pair compares the substitute against the second name as it stands.
            if (ce1.getName().contains("重")) {
                result = collator.compare("充庆卫视", ce2.getName());
            } else if (ce2.getName().contains("重")) {
                result = collator.compare(ce1.getName(), "充庆卫视");
            } else {
                result = collator.compare(ce1.getName(), ce2.getName());
            }
        } else {
            // In tab 0, "ch5" against "ch13" compares 5 with 13 and returns -1, where plain string
            // order would put "ch13" first. A digit run beyond int range makes Integer.valueOf
            // throw NumberFormatException.
            Pattern p = Pattern.compile("\\d+");
            Matcher m1 = p.matcher(ce1.getName());
            Matcher m2 = p.matcher(ce2.getName());
            if (m1.find() && m2.find()) {
                int num1 = Integer.valueOf(m1.group());
                int num2 = Integer.valueOf(m2.group());
                if (num1 > num2) {
                    result = 1;
                } else if (num1 < num2) {
                    result = -1;
                } else {
                    result = ce1.getName().compareTo(ce2.getName());
                }
            } else {
                result = ce1.getName().compareTo(ce2.getName());
            }
        }
        return result;
	}
}
