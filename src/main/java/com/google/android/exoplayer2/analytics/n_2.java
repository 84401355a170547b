package com.google.android.exoplayer2.analytics;

import android.os.Trace;

import checks.Preconditions;

import com.appx.core.adapter.PlanSelectionListener;
import com.appx.core.model.CourseModel;
import com.appx.core.model.CourseSubscriptionModel;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.gson.Gson;

import sdk.FeatureFlags;
import sdk.BackgroundExecutors;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashMap;

import app.ui.CourseFragment;
import app.ui.CourseListFragment;

import safety.ReflectionUtils;

import settings.SubscriptionState;

/**
 * Each interface method casts b and c to the types it needs, so an instance works only through the
 * interface whose pair it was built with; only then() reads a.
 */
public final class n_2 implements ListenerSet.Event, Continuation, ComponentFactory, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, PlanSelectionListener, callbacks.FileCallback {
    public final int a;
    public final Object b;
    public final Object c;

    public n_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    // Records the outcome of a finished fetch in the metadata client.
    private final Object c(Task task) {
        Object obj = this.c;
        // Ensures ConfigFetchHandler is initialized.
        int[] handlerConstants = ConfigFetchHandler.k;
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.b;
        Date date = (Date) obj;
        configFetchHandler.getClass();
        if (task.isSuccessful()) {
            ConfigMetadataClient configMetadataClient = configFetchHandler.h;
            // Status and time go in one editor and one apply, so they are saved together.
            synchronized (configMetadataClient.b) {
                configMetadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
            return task;
        }
        Exception exception = task.getException();
        // A failed task with no exception records nothing.
        if (exception != null) {
            // Throttling is recorded through g(); every other failure goes through f().
            if (!(exception instanceof FirebaseRemoteConfigFetchThrottledException)) {
                configFetchHandler.h.f();
                return task;
            } else {
                configFetchHandler.h.g();
            }
        }
        return task;
    }

    @Override
    public final void onFileReady(File file) {
        final files.FileReceiver slave = (files.FileReceiver) this.b;
        files.FileSource _this = (files.FileSource) this.c;

        // Both checks run before any field is written, so a null argument leaves the receiver
        // untouched.
        Preconditions.checkParameterNotNull(slave, "$slave");
        Preconditions.checkParameterNotNull(file, "file");
        slave.source = _this;
        slave.file = file;
        // source and file are set first so onReady sees them; a null onReady is skipped.
        Runnable runnable = slave.onReady;
        if (runnable != null) {
            runnable.run();
        }
    }

    public final void b() {
        Object callbackAdapter = this.b;
        String applicationId = (String) this.c;
        // Nothing runs while CrashReporter is marked as crashing.
        if (!ReflectionUtils.isObjectCrashing(reporting.CrashReporter.class)) {
            try {
                Preconditions.checkParameterNotNull(applicationId, "$appId");
                SubscriptionState state = (SubscriptionState) callbackAdapter;
                boolean autoLog = false;
                // A null state counts as disabled.
                boolean settingEnabled = state != null && state.autoLogEnabled;

                BackgroundExecutors backgroundExecutors = BackgroundExecutors.INSTANCE;
                FeatureFlags fs = FeatureFlags.INSTANCE;
                // autoLog stays false if the flags class is marked crashing or loading throws.
                if (!ReflectionUtils.isObjectCrashing(FeatureFlags.class)) {
                    try {
                        FeatureFlags.INSTANCE.load();
                        autoLog = FeatureFlags.autoLogSetting.getValue();
                    } catch (Throwable e) {
                        ReflectionUtils.handleThrowable(FeatureFlags.class, e);
                    }
                }
                if (settingEnabled && autoLog) {
                    reporting.CrashReporter crashReporter = reporting.CrashReporter.INSTANCE;
                    if (!ReflectionUtils.isObjectCrashing(crashReporter)) {
                        try {
                            // Starts the background task only once.
                            if (!reporting.CrashReporter.started) {
                                // The flag is set before submitting, so a throw from execute still
                                // leaves it marked as started.
                                reporting.CrashReporter.started = true;
                                BackgroundExecutors.getExecutor().execute(new com.google.androidbrowserhelper.trusted.b_2(applicationId, 1));
                            }
                        } catch (Throwable e) {
                            ReflectionUtils.handleThrowable(crashReporter, e);
                        }
                    }
                }
            } catch (Throwable e) {
                ReflectionUtils.handleThrowable(reporting.CrashReporter.class, e);
            }
        }
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        Object obj = this.b;
        Component component = (Component) this.c;
        // endSection runs in finally, so the trace section closes even when the factory throws.
        try {
            Trace.beginSection((String) obj);
            return component.f.create(componentContainer);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public final void onRefresh() {
        CourseFragment courseFragment = (CourseFragment) this.b;
        String str = (String) this.c;
        // Throws if currentCourse is null when a refresh fires.
        courseFragment.courseViewModel.fetchStackedCourses(courseFragment.listener, str, courseFragment.currentCourse.getId());
    }

    @Override
    public final void invoke(Object obj) {
        // Forwards the captured event time and metadata to each listener.
        Object obj2 = this.b;
        Object obj3 = this.c;
        ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) obj2, (Metadata) obj3);
    }

    @Override
    public final void selectedPlan(CourseSubscriptionModel courseSubscriptionModel) {
        CourseListFragment courseListFragment = (CourseListFragment) this.b;
        CourseModel courseModel = (CourseModel) this.c;
        courseListFragment.planDialog.dismiss();
        // The plan is saved before openCourse runs.
        courseListFragment.sharedPreferences.edit().putString("COURSE_SELECTED_SUBSCRIPTION_MODEL", new Gson().toJson(courseSubscriptionModel)).apply();
        courseListFragment.openCourse(courseModel);
    }

    @Override
    public Object then(Task task) throws Exception {
        Object obj = this.c;
        // Case 1 runs a fetch with c as the HashMap, case 2 records a finished fetch, and any
        // other value handles the realtime connection.
        switch (this.a) {
            case 1:
                // Ensures ConfigFetchHandler is initialized.
                int[] fetchHandlerConstants = ConfigFetchHandler.k;
                return ((ConfigFetchHandler) this.b).b(task, 0L, (HashMap) obj);
            case 2:
                return c(task);
            default:
                // Ensures ConfigRealtimeHttpClient is initialized.
                final int[] clientConstants = ConfigRealtimeHttpClient.p;
                ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) this.b;
                final Task httpURLConnectionTask = (Task) obj;
                configRealtimeHttpClient.getClass();
                HttpURLConnection httpURLConnection = null;
                Integer num = null;
                try {
                    // A failed connection task becomes an IOException caught below, leaving num
                    // null, which counts as backing off.
                    if (!httpURLConnectionTask.isSuccessful()) {
                        throw new IOException(httpURLConnectionTask.getException());
                    }
                    // Paired with i(false) in the finally block.
                    configRealtimeHttpClient.i(true);
                    httpURLConnection = (HttpURLConnection) httpURLConnectionTask.getResult();
                    num = Integer.valueOf(httpURLConnection.getResponseCode());
                    // Only a 200 response goes on to read the stream.
                    if (num.intValue() == 200) {
                        synchronized (configRealtimeHttpClient) {
                            configRealtimeHttpClient.c = 8;
                        }
                        configRealtimeHttpClient.o.e(0, ConfigMetadataClient.f);
                        configRealtimeHttpClient.k(httpURLConnection).c();
                    }
                } catch (IOException ignored) {
                    // The failure is reported below from the response code.
                } finally {
                    // May be called with a null connection when the task failed.
                    ConfigRealtimeHttpClient.b(httpURLConnection);
                    configRealtimeHttpClient.i(false);
                    // Back off when there was no response code or d() accepts the code; l() gets
                    // the current time.
                    boolean shouldBackOff = num == null || ConfigRealtimeHttpClient.d(num.intValue());
                    if (shouldBackOff) {
                        configRealtimeHttpClient.n.getClass();
                        long currentTime = System.currentTimeMillis();
                        configRealtimeHttpClient.l(new Date(currentTime));
                    }
                    // num is non-null here because shouldBackOff was false; a 403 takes its
                    // message from the error stream.
                    if (!shouldBackOff && num.intValue() != 200) {
                        String str = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", num);
                        if (num.intValue() == 403) {
                            str = ConfigRealtimeHttpClient.f(httpURLConnection.getErrorStream());
                        }
                        configRealtimeHttpClient.g(new FirebaseRemoteConfigServerException(num.intValue(), str, 0));
                    } else {
                        configRealtimeHttpClient.h();
                    }
                }
                // Always returns a completed task; failures are reported through g() or h(), not
                // through this task.
                return Tasks.forResult(null);
        }
    }
}
