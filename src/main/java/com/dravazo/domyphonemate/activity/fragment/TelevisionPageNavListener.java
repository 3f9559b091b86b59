/*
 * Maps gestures on the television page to actions. A left gesture opens DeviceControlActivity from
 * the fragment's activity, a right gesture only logs, and up, down and click do nothing.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.content.Intent;
import android.util.Log;

import com.dravazo.domyphonemate.activity.DeviceControlActivity;
import com.dravazo.domyphonemate.common.gesture.DialogActionListener;

final class TelevisionPageNavListener implements DialogActionListener{

	final TelevisionPageFragment fragment;
	
	TelevisionPageNavListener(TelevisionPageFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void up() {
		
	}

	@Override
	public void right() {
		Log.d("TelevisionPageFragment", "onRight");
	}

	@Override
	public void left() {
		Log.d("TelevisionPageFragment", "onLeft");
		Intent intent = new Intent(fragment.getActivity(), DeviceControlActivity.class);
		fragment.getActivity().startActivity(intent);
	}

	@Override
	public void down() {
		
	}

	@Override
	public void click() {
		
	}

}
