/*
 * Receives the result of a control-key action that DLNAActionManager runs on the UPnP control
 * point, and only logs it. A failure is logged as an error and a success as info; nothing else in
 * the app is told the outcome.
 */
package com.dravazo.domyphonemate.module;

import com.dravazo.domyphonemate.utils.Logger;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

/**
 * 控制键Action反馈回调类
 */
final class ControlKeyCallback extends ActionCallback
{
  ControlKeyCallback(DLNAActionManager manager, ActionInvocation invocation)
  {
    super(invocation);
    this.manager = manager;
  }
  
  public final void failure(ActionInvocation invocation, UpnpResponse response, String defaultMessage)
  {
	  Logger.error("DLNAActionManager", "Failure called ControlKeyActionInvocation!");
  }
  
  public final void success(ActionInvocation invocation)
  {
    // The assertion checks only when assertions are enabled, and states that the action returns no
    // output arguments.
    assert invocation.getOutput().length == 0;
    Logger.info("DLNAActionManager", "Successfully called ControlKeyActionInvocation!");
  }
  
  final DLNAActionManager manager;
}
