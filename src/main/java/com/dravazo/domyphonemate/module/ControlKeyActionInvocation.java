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
      // A rejected value is only logged; the key is then sent without it, and the box's reply
      // says whether it took it.
      Logger.info("ControlKeyActionInvocation", "InvalidValueException---" + localInvalidValueException.getMessage());
    }
  }
}
