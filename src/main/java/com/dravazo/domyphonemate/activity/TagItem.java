package com.dravazo.domyphonemate.activity;

/**
 * A display name and a count. The name fills one of the detail screen's line texts.
 */
final class TagItem {
    public String name;
    public int count;
}
