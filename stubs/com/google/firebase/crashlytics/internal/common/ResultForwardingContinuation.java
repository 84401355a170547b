// Stand-in for a Crashlytics continuation: forwards a task's result or failure into the TaskCompletionSource.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultForwardingContinuation implements Continuation<Object, Object> {
    private final TaskCompletionSource<Object> source;

    public ResultForwardingContinuation(TaskCompletionSource<Object> source) {
        this.source = source;
    }

    @Override
    public Object then(Task<Object> task) {
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else if (task.getException() != null) {
            source.setException(task.getException());
        }
        return null;
    }
}
