// Replacement for the monitor library's BackgroundExecutor, handing the work on to
// androidannotations-api's BackgroundExecutor (tasks with an id and a serial, run in order).
package com.colibrow.daltedex.monitorcompat2.backgroundmonitor.utils;

public class BackgroundExecutor {
    public enum ThreadType {
        IO
    }

    /** Cancels the tasks of this id. */
    public static void a(String id, boolean mayInterruptIfRunning) {
        org.androidannotations.api.BackgroundExecutor.cancelAll(id, mayInterruptIfRunning);
    }

    /** Runs the task after those queued before it on the serial. */
    public static void a(Runnable runnable, String id, String serial, ThreadType threadType) {
        org.androidannotations.api.BackgroundExecutor.execute(runnable, id, serial);
    }

    /** Runs the task on the serial once the delay has passed. */
    public static void a(Runnable runnable, String id, long delayMillis, String serial, ThreadType threadType) {
        org.androidannotations.api.BackgroundExecutor.execute(runnable, id, delayMillis, serial);
    }
}
