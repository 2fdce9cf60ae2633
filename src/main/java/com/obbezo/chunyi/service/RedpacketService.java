/*
 * Runs a countdown of up to ten minutes, measured from the red-packet open time stored in
 * preferences. It posts the remaining milliseconds on the event bus once per second and posts 0
 * when the countdown ends. The timer is started only in onCreate and cancelled in onDestroy.
 * onStartCommand only logs, so starting an already running service does not restart the countdown.
 */
package com.obbezo.chunyi.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.orhanobut.logger.Logger;

import com.obbezo.chunyi.config.AppConfig;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.mvp.event.BusEvent;
import com.obbezo.mvp.event.EventDispatcher;

public class RedpacketService extends Service {

    /**
     * This starting value is overwritten in onCreate before the timer reads it.
     */
    private long remainingTime = 1000 * 10;
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate() {
        super.onCreate();

        // The remaining time is ten minutes minus the time since the packet was opened. For
        // example, if it was opened 4 minutes ago, 600000 - 240000 = 360000 ms are left. After
        // more than 10 minutes the result is 0 or less and no timer starts.
        remainingTime = 1000 * 60 * 10 - (TimeUtils.now() - AppGlobals.prefs.getOpenRedPacketTime());
        Logger.d("服务开启了" + remainingTime + "---" + TimeUtils.now() + "---" + AppGlobals.prefs.getOpenRedPacketTime());
        if (remainingTime > 0) {
            // 开启10分钟倒计时
            if (countDownTimer == null)
                countDownTimer = new CountDownTimer(remainingTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 红包倒计时
                        EventDispatcher.post(new BusEvent(AppConfig.PushType.redpacketType, millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // 红包倒计时结束
                        EventDispatcher.post(new BusEvent(AppConfig.PushType.redpacketType, 0L));

                        this.cancel();
                    }
                };
            countDownTimer.start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here stops the ticks from posting events after the service is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        Logger.d("MyService", "服务终止了");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("MyService", "onStartCommand() executed");
        return super.onStartCommand(intent, flags, startId);
    }
}
