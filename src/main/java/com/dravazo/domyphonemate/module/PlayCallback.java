/*
 * Receives the result of a play action sent by DLNAActionManager and reports it to the rest of the
 * app. After logging, it broadcasts a push_fail or push_success intent through the application
 * context.
 */
package com.dravazo.domyphonemate.module;

import android.content.Intent;

import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.utils.Logger;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

final class PlayCallback extends ActionCallback
{
  PlayCallback(DLNAActionManager manager, ActionInvocation invocation)
  {
    super(invocation);
    this.manager = manager;
  }
  
  public final void failure(ActionInvocation invocation, UpnpResponse response, String defaultMessage)
  {
	  Logger.error("DLNAActionManager", "Failure called PlayActionInvocation!");
	  // getFailure holds the error Cling recorded for this invocation.
	  Logger.error("DLNAActionManager", "invocation---" + invocation.getFailure().getMessage());
    // Receivers registered for this action string learn that the push failed.
    DomyApplication.getAppContext().sendBroadcast(new Intent("com.dravazo.domyphonemate.push_fail"));
  }
  
  public final void success(ActionInvocation invocation)
  {
    // The assertion checks only when assertions are enabled, and states that the play action
    // returns no output arguments.
    assert invocation.getOutput().length == 0;
    Logger.info("DLNAActionManager", "Successfully called PlayActionInvocation!");
    DomyApplication.getAppContext().sendBroadcast(new Intent("com.dravazo.domyphonemate.push_success"));
  }
  
  final DLNAActionManager manager;
}
