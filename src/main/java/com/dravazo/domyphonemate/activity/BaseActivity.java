/*
 * Base activity for the app's screens: it offers empty resetState and handleMessage hooks for
 * subclasses, keeps a Handler built from this activity, and plays custom enter and exit animations
 * whenever startActivity(Intent) is called.
 */
package com.dravazo.domyphonemate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.dravazo.domyphonemate.R;

public class BaseActivity extends FragmentActivity {

    protected static void resetState() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    protected void handleMessage(int msg) {

    }

    Handler handler = new ActivityHandler(this);

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // This must come right after super.startActivity so the animations apply to the activity
        // just launched; subclasses that launch screens through this method all get them.
        overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
    }
}
