/*
 * Empty base class over the support-library Fragment, which other fragments in this package
 * extend.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
