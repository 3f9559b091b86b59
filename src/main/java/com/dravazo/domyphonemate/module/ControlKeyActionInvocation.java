package com.dravazo.domyphonemate.module;

import com.dravazo.domyphonemate.utils.Logger;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.InvalidValueException;

/**
 * 发送控制键的Action调用类
 */
public class ControlKeyActionInvocation
  extends ActionInvocation
{
  /**
   * controlKey must be a String; any other type fails the cast with ClassCastException.
   */
  public ControlKeyActionInvocation(Service service, Object controlKey)
  {
    super(service.getAction("SetPhoneMateControlAction"));
    try
    {
      Logger.info("ControlKeyActionInvocation", "ControlKeyActionInvocation---");
      setInput("controlKey", (String)controlKey);
    }
    catch (InvalidValueException e)
    {
      // A rejected value is only logged; the key is then sent without it, and the box's reply
      // says whether it took it.
      Logger.info("ControlKeyActionInvocation", "InvalidValueException---" + e.getMessage());
    }
  }
}
