/*
 * Holds one detail tab's page index, fragment, tag and arguments, which SetsDetailRequestCallback
 * adds to the tab helper.
 */
package com.dravazo.domyphonemate.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class PageItem {
   public int index;
   public Fragment fragment;
   public String tag;
   public Bundle args;
}
