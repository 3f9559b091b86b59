/*
 * Builds the SetPhoneMatePlayAction invocation and sets the video URL and video type as its two
 * inputs.
 */
package com.dravazo.domyphonemate.module;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.InvalidValueException;

public class PlayActionInvocation
  extends ActionInvocation
{
  public PlayActionInvocation(Service service, String videoUrl, String videoType)
  {
    super(service.getAction("SetPhoneMatePlayAction"));
    try
    {
      setInput("videoUrl", videoUrl);
      setInput("videoType", videoType);
    }
    catch (InvalidValueException e)
    {
      // A rejected input is only printed to stderr. The invocation is still built and can be sent
      // with that input unset.
      System.err.println(e.getMessage());
    }
  }
}
