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
   * paramObject must be a String; any other type fails the cast with ClassCastException.
   */
  public ControlKeyActionInvocation(Service paramService, Object paramObject)
  {
    super(paramService.getAction("SetPhoneMateControlAction"));
    try
    {
      Logger.info("ControlKeyActionInvocation", "ControlKeyActionInvocation---");
      setInput("controlKey", (String)paramObject);
      return;
    }
    catch (InvalidValueException localInvalidValueException)
    {
      Logger.info("ControlKeyActionInvocation", "InvalidValueException---" + localInvalidValueException.getMessage());
      // If the action rejects the input, the whole process exits with status 1 rather than
      // returning a half-built invocation.
      System.exit(1);
    }
  }
}
