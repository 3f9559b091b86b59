/*
 * Shows a text as an indented, scrollable TextView. The text is passed in the arguments under
 * brief. onCreate copies the text out of the arguments bundle and onCreateView puts it into the
 * inflated view. The arguments must therefore be set before the fragment is created.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;

public class BriefFragment extends Fragment {

    private String brief;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        brief = bundle.getString("brief");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The root of fragment_brief is cast directly to TextView, so the layout must consist of
        // that single TextView.
        View convertView = inflater.inflate(R.layout.fragment_brief, null);
        TextView briefTextView = (TextView) convertView;
		// Four tab characters act as a first-line indent before the text; a null brief would
		// appear as the word null.
		briefTextView.setText("\t\t\t\t" + brief);
        briefTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        return convertView;
    }
}
