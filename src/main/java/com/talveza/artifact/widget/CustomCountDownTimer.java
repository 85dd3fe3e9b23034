package com.talveza.artifact.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown on the main looper: onTick every interval with the time left, then onFinish.
 */
public abstract class CustomCountDownTimer {
    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The time left is recomputed on every run, so late runs don't add up and wall-clock
            // changes don't matter.
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            onTick(left);
            // The cap lands the last run on the stop time. With interval 1000 and 300 left, the
            // next run comes in 300 ms and calls onFinish.
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    /** The third argument is the callers' unused flag (always 0). */
    public CustomCountDownTimer(long millisInFuture, long interval, int unused) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /** Starts from the full time again, dropping a countdown still running. */
    public void start() {
        // Without this, a second start would leave two tick chains running.
        cancel();
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
