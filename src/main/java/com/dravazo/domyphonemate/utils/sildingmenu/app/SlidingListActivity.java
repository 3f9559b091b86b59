/*
 * ListActivity that hands its lifecycle, key and content-view calls to a SlidingMenuHelper.
 * onCreate creates the helper first, then installs a ListView as content, so the overridden
 * setContentView can register that view with the helper. View lookups fall back to the helper when
 * the activity's own hierarchy lacks the id, and key-ups go to the helper before the activity.
 */
package com.dravazo.domyphonemate.utils.sildingmenu.app;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class SlidingListActivity extends ListActivity {
	private SlidingMenuHelper menuHelper;

	public View findViewById(int id) {
		View view = super.findViewById(id);
		if (view != null)
			return view;
		// Reached only when the activity's own views lack the id, and it relies on onCreate having
		// already set menuHelper.
		return menuHelper.findViewById(id);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menuHelper = new SlidingMenuHelper(this);
		menuHelper.onCreate();
		ListView listView = new ListView(this);
        // ListActivity finds its list by android.R.id.list, so the generated ListView must carry
        // that id.
        listView.setId(android.R.id.list);
        setContentView(listView);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean b = menuHelper.onKeyUp(keyCode);
		// The activity sees the key only when the helper did not consume it.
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
		super.setContentView(view, layoutParams);
		// All three setContentView overloads end here, so the helper is always told the current
		// above view.
		menuHelper.registerAboveContentView(view);
	}

}
