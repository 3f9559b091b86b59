package com.dravazo.domyphonemate.module;

import android.content.Intent;

import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.utils.Logger;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

final class PlayCallback extends ActionCallback
{
  PlayCallback(DLNAActionManager paramDLNAActionManager, ActionInvocation paramActionInvocation)
  {
    super(paramActionInvocation);
    this.manager = paramDLNAActionManager;
  }
  
  public final void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String paramString)
  {
	  // Callers learn the play outcome only through the push_fail and push_success broadcasts.
	  Logger.error("DLNAActionManager", "Failure called PlayActionInvocation!");
	  Logger.error("DLNAActionManager", "invocation---" + paramActionInvocation.getFailure().getMessage());
    // Receivers match this exact action string, so renaming it stops them receiving it.
    DomyApplication.getAppContext().sendBroadcast(new Intent("com.dravazo.domyphonemate.push_fail"));
  }
  
  public final void success(ActionInvocation paramActionInvocation)
  {
    // With assertions enabled, any output argument from the play action throws AssertionError
    // before the success broadcast.
    if (!DLNAActionManager.assertionsOff && paramActionInvocation.getOutput().length != 0) {
      throw new AssertionError();
    }
    Logger.info("DLNAActionManager", "Successfully called PlayActionInvocation!");
    DomyApplication.getAppContext().sendBroadcast(new Intent("com.dravazo.domyphonemate.push_success"));
  }
  
  final DLNAActionManager manager;
}
