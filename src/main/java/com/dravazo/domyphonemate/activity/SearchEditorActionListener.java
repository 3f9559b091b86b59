package com.dravazo.domyphonemate.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final DemandSearchActivity activity;

	SearchEditorActionListener(DemandSearchActivity demandsearchactivity) {
		activity = demandsearchactivity;
	}

	@Override
	public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
		boolean flag = true;
		// A hardware Enter key (IME_NULL) and the soft keyboard's search or done key run a search;
		// other actions return false so the default editor handling still runs.
		if (actionId != EditorInfo.IME_NULL && actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
			flag = false;
		} else {
			activity.keyword = activity.searchEdit.getText().toString();
			// A search is skipped while a result page is loading. Whitespace-only text has length
			// > 0 and is still searched.
			if (activity.keyword.length() > 0 && !activity.hotLoading) {
				Logger.info("DemandSearchActivity", "keyWord====" + activity.keyword);
				// Paging, results and total are reset so a new keyword starts from page 1 rather
				// than appending to earlier results.
				activity.searchPage = 1;
				if (activity.resultList != null)
					activity.resultList.clear();
				DemandSearchActivity.resetSearchResults(activity);
				activity.resultTotal = 0;
				activity.handler.sendEmptyMessage(1005);
				activity.searchKeyword(activity.keyword, "1", null, "39", "name,type,area,cover,plays,category");
				if (activity.inputMethodManager == null)
					activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} else if (activity.keyword.length() == 0) {
				ToastUtils.showToast(activity, R.string.search_keyword_null);
				// Returns true here, consuming the key after the empty-keyword toast.
				return flag;
			}
			flag = false;
		}
		return flag;
	}
}
