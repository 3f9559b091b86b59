/*
 * Process-wide handler for uncaught exceptions, installed in DomyApplication.onCreate. It logs the
 * throwable and whether it came from the thread named main, then kills the app's own process. The
 * holder class creates the single instance lazily, when getInstance is first called.
 */
package com.dravazo.domyphonemate.common;

import com.dravazo.domyphonemate.utils.Logger;

/**
 * 全局异常处理器
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private CrashHandler() {
    }

    private static class CrashHandlerHolder {
        final static CrashHandler instance = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return CrashHandlerHolder.instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.error("DomyApplication", "uncaughtException");
        ex.printStackTrace();
        if (thread.getName().equals("main")) {
            Logger.error("DomyApplication", "uncaughtException in main thread");
        } else {
            Logger.error("DomyApplication", "uncaughtException in sub thread");
        }
        //杀死进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

}
