/*
 * Shows the blue-ray list layout and makes handleMessage final, where it only delegates to the
 * base hook.
 */
package com.dravazo.domyphonemate.activity;

import android.os.Bundle;

import com.dravazo.domyphonemate.R;

public class BlueRayListActivity extends BaseActivity {

    @Override
    protected final void handleMessage(int msg) {
        super.handleMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blue_ray_list_activity);
    }
}
