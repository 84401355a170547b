// Stand-in for Crashlytics' Utils: a is its background executor; callTask runs a task-returning callable on an executor.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dispatch.ActionDispatcher;

public final class Utils {
    public static final ExecutorService a = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "crashlytics-background");
        thread.setDaemon(true);
        return thread;
    });

    public static Task<Object> callTask(Executor executor, Callable<Task<?>> callable) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        executor.execute(new ActionDispatcher(callable, executor, source, 23));
        return source.getTask();
    }
}
