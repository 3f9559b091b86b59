package com.dravazo.domyphonemate.activity;

/**
 * A line's text and its visibility. The name fills one of the detail screen's line texts.
 */
final class TagItem {
    public String name;
    public int visibility;
}
