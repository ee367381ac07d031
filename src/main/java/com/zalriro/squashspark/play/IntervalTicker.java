/*
 * Runs a background loop that, while running and not paused, sleeps one interval, increments a
 * tick count and posts it to the handler as message what 0. It also posts what 1 once, when the
 * count runs more than five past a baseline. While paused, the loop sleeps without counting and
 * moves the baseline up to the current count. The public methods only set flags or counters, which
 * the loop reads on its next pass.
 */
package com.zalriro.squashspark.play;

import android.os.Handler;
import android.os.Message;

public class IntervalTicker {
    private Thread worker;
    private volatile boolean running;
    private volatile boolean paused;
    private long intervalMs;
    private Handler handler;
    private int lastReported;
    private volatile int tickCount;
    private boolean idleNotified;

    public IntervalTicker(Handler handler, long intervalMs) {
        this.handler = handler;
        this.intervalMs = intervalMs;
        if (worker == null) worker = new Thread(new TickLoop());
    }

    private class TickLoop implements Runnable {

        @Override
        public void run() {
            while (running) {
                try {
                    if (!paused) {
                        Thread.sleep(intervalMs);
                        tickCount++;
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = tickCount;
                        handler.sendMessage(msg);

                        // Example: with a baseline of 0 and a tick count of 6, 6 - 0 > 5, so what
                        // 1 is sent; idleNotified then stays true, so this message is sent only
                        // once.
                        if (tickCount - lastReported > 5 && !idleNotified) {
                            handler.sendEmptyMessage(1);
                            idleNotified = true;
                        }
                    } else {
                        if (lastReported != tickCount) {
                            lastReported = tickCount;
                        }
                        Thread.sleep(intervalMs);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void start() {
        // Set before the thread starts so that the loop condition is true on its first check.
        running = true;
        worker.start();
    }

    public void stop() {
        running = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void reset() {
        tickCount = 0;
        lastReported = 0;
    }

    public boolean isActive() {
        return !paused;
    }

}
