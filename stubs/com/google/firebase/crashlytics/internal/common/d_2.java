// Stand-in for a Crashlytics continuation (kind 1, the only one used): forwards a task's result or failure into the TaskCompletionSource.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class d_2 implements Continuation<Object, Object> {
    private final TaskCompletionSource<Object> source;

    public d_2(int kind, TaskCompletionSource<Object> source) {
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
