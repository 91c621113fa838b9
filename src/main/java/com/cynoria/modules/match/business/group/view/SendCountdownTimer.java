/*
 * An abstract countdown driven by messages on a main-thread Handler; it calls onTick at roughly
 * fixed intervals and onFinish once the time is spent. start() fixes an end time on the
 * elapsed-realtime clock, and each message recomputes the time left from it, so delivery delays do
 * not build up.
 */
package com.cynoria.modules.match.business.group.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class SendCountdownTimer {

    private final long millisInFuture;


    private long stopTimeMillis;

    // onTick 回调的间隔（毫秒）
    private final long countDownInterval;

    private boolean cancelled = false;

    private Handler handler = new Handler(Looper.getMainLooper()) {


        @Override
        public void handleMessage(Message msg) {
            synchronized (SendCountdownTimer.this) {
                // Example with 5000 ms total and a 1000 ms interval: ticks report about 5000,
                // 4000, 3000, 2000 and 1000, a remainder under 1000 ms gets one short wait, then
                // onFinish runs.
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);

                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Time spent in onTick is taken off the next wait; if onTick ran longer than
                    // an interval, whole intervals are added back until the wait is not negative.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0)
                        delay += countDownInterval;


                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }
                }
            }
        }
    };

    private static final int MSG = 1;


    public SendCountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final void cancel() {
        handler.removeMessages(MSG);
        cancelled = true;
    }


    public synchronized final SendCountdownTimer start(long delay) {
        // 如果总时长小于或等于0，则会立即触发时间已到的方法。
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }

        // The end time is fixed before the delay, so the delay counts against millisInFuture: with
        // a 2000 ms delay and 5000 ms total, the first tick reports about 3000.
        long currentTimeMillis = SystemClock.elapsedRealtime();

        // 计算出定时器停止的时间戳：目前时间戳加上总时长
        stopTimeMillis = currentTimeMillis + millisInFuture;
        // 发送一条时钟信息
        handler.sendMessageDelayed(handler.obtainMessage(MSG), delay);
        cancelled = false;
        return this;
    }
}
