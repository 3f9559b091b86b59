package com.dravazo.domyphonemate.module;

import com.dravazo.domyphonemate.utils.Logger;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.model.meta.Service;

/**
 * 设备动作管理器   
 * 
 * 功能：调用某种服务当中的指定动作
 */
public class DLNAActionManager
{
  /**
   * 发送控制命令
   * @param upnpService 服务类
   * @param curService 服务对象
   * @param controlKeys 控制键
   */
  public final void sendControlKey(UpnpService upnpService, Service curService, Object controlKeys)
  {
    // A non-String controlKeys fails the cast; a rejected value is only logged.
    ControlKeyActionInvocation invocation = new ControlKeyActionInvocation(curService, controlKeys);
    Logger.info("DLNAActionManager", "executeControlKeyAction--execute");
    // The control point runs the action on its own schedule. The outcome is reported only through
    // the callback.
    upnpService.getControlPoint().execute(new ControlKeyCallback(this, invocation));
  }
  
  /**
   * 发送播放命令
   * @param upnpService 服务类
   * @param curService 服务对象
   * @param videoUrl 视频路径
   * @param videoType 视频类型
   */
  public final void sendPlay(UpnpService upnpService, Service curService, String videoUrl,String videoType)
  {
    PlayActionInvocation invocation = new PlayActionInvocation(curService, videoUrl, videoType);
    upnpService.getControlPoint().execute(new PlayCallback(this, invocation));
  }
}
