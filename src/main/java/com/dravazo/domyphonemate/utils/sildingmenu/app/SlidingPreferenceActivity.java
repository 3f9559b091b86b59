/*
 * PreferenceActivity that passes lifecycle, key and content-view calls to a SlidingMenuHelper, in
 * the same way as the list variant. Here the helper is built before super.onCreate. View lookups
 * try the activity first and then the helper. Key-ups reach the activity only if the helper leaves
 * them unhandled.
 */
package com.dravazo.domyphonemate.utils.sildingmenu.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlidingPreferenceActivity extends PreferenceActivity {
	private SlidingMenuHelper menuHelper;
	
	public View findViewById(int id) {
		View view = super.findViewById(id);
		if (view != null)
			return view;
		return menuHelper.findViewById(id);
	}
	
	public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the helper already exists if the superclass routes a
        // content view through the overridden setContentView during creation.
        menuHelper = new SlidingMenuHelper(this);
        super.onCreate(savedInstanceState);
        menuHelper.onCreate();
    }
	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean b = menuHelper.onKeyUp(keyCode);
		if (!b)
			b = super.onKeyUp(keyCode, event);
		return b;
	}
	
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		menuHelper.onPostCreate(savedInstanceState);
	}
	
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		menuHelper.onSaveInstanceState(outState);
    }
	
	public void setBehindContentView(View view) {
		menuHelper.setBehindContentView(view);
	}
	
	public void setContentView(int id) {
		setContentView(getLayoutInflater().inflate(id, null));
	}

	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		// Every content view ends up here and is registered with the helper right after the
		// platform installs it.
		super.setContentView(view, layoutParams);
		menuHelper.registerAboveContentView(view);
	}

}
