/*
 * Waits 40 seconds and then sets DomyApplication.deviceSearchEnabled to true, since enabled is
 * always false. startDeviceCheck starts this runnable right after turning searching off.
 */
package com.dravazo.domyphonemate.common;

final class DeviceSearchDelayRunnable implements Runnable {

    private final boolean enabled;

    DeviceSearchDelayRunnable() {
        enabled = false;
    }

    @Override
    public final void run() {
        // 40秒后恢复可搜索状态
        try {
            Thread.sleep(40000L);
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
        DomyApplication.deviceSearchEnabled = !enabled;
    }

}
