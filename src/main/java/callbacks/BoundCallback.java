/*
 * Serves as one small callback object for many call sites, holding a kind and two values fixed at
 * construction. Remote Config task chains use then() to run a fetch, record its outcome or handle
 * a realtime connection. A Firebase component factory wraps creation in a trace section.
 * CourseFragment and CourseListFragment use it for stacked-course refresh and plan choice.
 * onFileReady fills a FileReceiver, invoke forwards metadata to ExoPlayer analytics listeners, and
 * startAutoLog starts the crash reporter's auto-log task. Its own fields are final, so one
 * instance can be called repeatedly.
 */
package callbacks;

import android.os.Trace;

import checks.Preconditions;

import com.appx.core.adapter.PlanSelectionListener;
import com.appx.core.model.CourseModel;
import com.appx.core.model.CourseSubscriptionModel;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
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

import reporting.AutoLogTask;

import safety.ReflectionUtils;

import settings.SubscriptionState;

/**
 * Each interface method casts target and argument to the types it needs, so an instance works only
 * through the interface whose pair it was built with; only then() reads kind.
 */
public final class BoundCallback implements ListenerSet.Event, Continuation, ComponentFactory, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, PlanSelectionListener, FileCallback {
    /**
     * The course fragments pass 0 here, because their methods never read it.
     */
    public final int kind;
    /**
     * The object acted on, cast per method: a fetch handler, realtime client, receiver,
     * subscription state, fragment, event time or trace section name.
     */
    public final Object target;
    /**
     * The second value, also cast per method: a Date, a HashMap, a connection task, a file source,
     * an application id, a component, an apiUrl, metadata or a course.
     */
    public final Object argument;

    public BoundCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // Records the outcome of a finished fetch in the metadata client.
    private final Object recordFetchOutcome(Task task) {
        // target is the fetch handler, and argument is the Date saved as the last fetch time.
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.target;
        Date date = (Date) this.argument;
        if (task.isSuccessful()) {
            ConfigMetadataClient configMetadataClient = configFetchHandler.metadataClient;
            // Status and time go in one editor and one apply, so they are saved together.
            synchronized (configMetadataClient.lock) {
                configMetadataClient.preferences.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
            // The same task is returned on every path, so the next step of the chain sees the
            // original result or failure.
            return task;
        }
        Exception exception = task.getException();
        // A failed task with no exception records nothing.
        if (exception != null) {
            // Throttling is recorded as throttled; every other failure as failed.
            if (!(exception instanceof FirebaseRemoteConfigFetchThrottledException)) {
                configFetchHandler.metadataClient.updateLastFetchAsFailed();
                return task;
            } else {
                configFetchHandler.metadataClient.updateLastFetchAsThrottled();
            }
        }
        return task;
    }

    @Override
    public final void onFileReady(File file) {
        // target is the receiver to fill, and argument is the source recorded along with the file.
        final files.FileReceiver receiver = (files.FileReceiver) this.target;
        files.FileSource source = (files.FileSource) this.argument;

        // Both checks run before any field is written, so a null argument leaves the receiver
        // untouched.
        Preconditions.checkParameterNotNull(receiver, "receiver");
        Preconditions.checkParameterNotNull(file, "file");
        receiver.source = source;
        receiver.file = file;
        // source and file are set first so onReady sees them; a null onReady is skipped.
        Runnable runnable = receiver.onReady;
        if (runnable != null) {
            runnable.run();
        }
    }

    public final void startAutoLog() {
        // Part of no interface: argument is the application id and target the subscription state.
        String applicationId = (String) this.argument;
        // Nothing runs while CrashReporter is marked as crashing.
        if (!ReflectionUtils.isObjectCrashing(reporting.CrashReporter.class)) {
            try {
                // A null id throws here and is handled by the outer catch, so nothing starts.
                Preconditions.checkParameterNotNull(applicationId, "applicationId");
                SubscriptionState state = (SubscriptionState) this.target;
                boolean autoLog = false;
                // A null state counts as disabled.
                boolean settingEnabled = state != null && state.autoLogEnabled;

                // autoLog stays false if the flags class is marked crashing or loading throws.
                if (!ReflectionUtils.isObjectCrashing(FeatureFlags.class)) {
                    try {
                        FeatureFlags.INSTANCE.load();
                        autoLog = FeatureFlags.autoLogSetting.getValue();
                    } catch (Throwable e) {
                        ReflectionUtils.handleThrowable(FeatureFlags.class, e);
                    }
                }
                // Both the user's setting and the feature flag must be on; an enabled state with
                // the flag off starts nothing.
                if (settingEnabled && autoLog) {
                    reporting.CrashReporter crashReporter = reporting.CrashReporter.INSTANCE;
                    // The instance is checked separately from the class that was checked at the
                    // top.
                    if (!ReflectionUtils.isObjectCrashing(crashReporter)) {
                        try {
                            // Starts the background task only once.
                            if (!reporting.CrashReporter.started) {
                                // The flag is set before submitting, so a throw from execute still
                                // leaves it marked as started.
                                reporting.CrashReporter.started = true;
                                // started is a static flag, so later calls from any instance skip
                                // the submit.
                                BackgroundExecutors.getExecutor().execute(new AutoLogTask(applicationId));
                            }
                        } catch (Throwable e) {
                            ReflectionUtils.handleThrowable(crashReporter, e);
                        }
                    }
                }
            } catch (Throwable e) {
                // Any throw in this method, including one from the null check, goes to the handler
                // with the class and is not rethrown.
                ReflectionUtils.handleThrowable(reporting.CrashReporter.class, e);
            }
        }
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // target is the trace section name, and argument is the component whose factory builds the
        // instance.
        Component component = (Component) this.argument;
        // endSection runs in finally, so the trace section closes even when the factory throws.
        try {
            Trace.beginSection((String) this.target);
            return component.factory.create(componentContainer);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public final void onRefresh() {
        // CourseFragment builds this with the apiUrl argument only when currentCourse is non-null.
        // Results return to the fragment through its listener field.
        CourseFragment courseFragment = (CourseFragment) this.target;
        String str = (String) this.argument;
        // Throws if currentCourse is null when a refresh fires.
        courseFragment.courseViewModel.fetchStackedCourses(courseFragment.listener, str, courseFragment.currentCourse.getId());
    }

    @Override
    public final void invoke(Object listener) {
        // Forwards the captured event time and metadata to each listener.
        ((AnalyticsListener) listener).onMetadata((AnalyticsListener.EventTime) this.target, (Metadata) this.argument);
    }

    @Override
    public final void selectedPlan(CourseSubscriptionModel courseSubscriptionModel) {
        CourseListFragment courseListFragment = (CourseListFragment) this.target;
        CourseModel courseModel = (CourseModel) this.argument;
        // The dialog closes before the course opens.
        courseListFragment.planDialog.dismiss();
        // The plan is saved before openCourse runs.
        courseListFragment.sharedPreferences.edit().putString("COURSE_SELECTED_SUBSCRIPTION_MODEL", new Gson().toJson(courseSubscriptionModel)).apply();
        // apply updates the in-memory preferences at once, so code started by openCourse reads the
        // new plan even before the disk write ends.
        courseListFragment.openCourse(courseModel);
    }

    @Override
    public Object then(Task task) throws Exception {
        // Case 1 runs a fetch with argument as the HashMap, case 2 records a finished fetch, and
        // any other value handles the realtime connection.
        switch (this.kind) {
            case 1:
                // target is the fetch handler and argument a HashMap, passed on with 0L; the task
                // returned by fetchIfCacheExpired becomes the next step of the chain.
                return ((ConfigFetchHandler) this.target).fetchIfCacheExpired(task, 0L, (HashMap) this.argument);
            case 2:
                return recordFetchOutcome(task);
            default:
                // target is the realtime client, and argument is the task that opened the HTTP
                // connection.
                ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) this.target;
                final Task httpURLConnectionTask = (Task) this.argument;
                // Both start null, so the finally block can tell whether a connection and a
                // response code were obtained.
                HttpURLConnection httpURLConnection = null;
                Integer num = null;
                try {
                    // A failed connection task becomes an IOException caught below, leaving num
                    // null, which counts as backing off.
                    if (!httpURLConnectionTask.isSuccessful()) {
                        throw new IOException(httpURLConnectionTask.getException());
                    }
                    // Paired with setIsHttpConnectionRunning(false) in the finally block.
                    configRealtimeHttpClient.setIsHttpConnectionRunning(true);
                    httpURLConnection = (HttpURLConnection) httpURLConnectionTask.getResult();
                    // Reading the response code may throw IOException, which leaves num null.
                    num = Integer.valueOf(httpURLConnection.getResponseCode());
                    // Only a 200 response goes on to read the stream.
                    if (num.intValue() == 200) {
                        // The remaining retries are reset while holding the client's lock, and the
                        // stored back-off is cleared after a successful connection.
                        synchronized (configRealtimeHttpClient) {
                            configRealtimeHttpClient.retriesRemaining = 8;
                        }
                        configRealtimeHttpClient.metadataClient.setRealtimeBackoffMetadata(0, ConfigMetadataClient.NO_BACKOFF_TIME);
                        // Listening runs inside try, so the finally block closes the stream only
                        // after listening returns or throws.
                        configRealtimeHttpClient.startAutoRefresh(httpURLConnection).listenForNotifications();
                    }
                } catch (IOException ignored) {
                    // The failure is reported below from the response code.
                } finally {
                    // May be called with a null connection when the task failed.
                    ConfigRealtimeHttpClient.closeRealtimeHttpStream(httpURLConnection);
                    // The running flag is cleared after the stream is closed, on every path.
                    configRealtimeHttpClient.setIsHttpConnectionRunning(false);
                    // Back off when there was no response code or the code is retryable; the
                    // back-off metadata gets the current time.
                    boolean shouldBackOff = num == null || ConfigRealtimeHttpClient.isStatusCodeRetryable(num.intValue());
                    // A failed connection task gives num null, so back-off is recorded and the
                    // else branch below schedules a retry.
                    if (shouldBackOff) {
                        long currentTime = System.currentTimeMillis();
                        configRealtimeHttpClient.updateBackoffMetadata(new Date(currentTime));
                    }
                    // num is non-null here because shouldBackOff was false; a 403 takes its
                    // message from the error stream.
                    if (!shouldBackOff && num.intValue() != 200) {
                        // For a non-retryable code n other than 200, the message ends with "HTTP
                        // status code: n", and the error goes to listeners instead of a retry.
                        String str = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", num);
                        if (num.intValue() == 403) {
                            str = ConfigRealtimeHttpClient.parseForbiddenErrorResponseMessage(httpURLConnection.getErrorStream());
                        }
                        configRealtimeHttpClient.propagateErrors(new FirebaseRemoteConfigServerException(num.intValue(), str, 0));
                    } else {
                        // A 200 response always reaches this retry: either it counts as retryable,
                        // or the test num != 200 fails.
                        configRealtimeHttpClient.retryHttpConnectionWhenBackoffEnds();
                    }
                }
                // Always returns a completed task; failures are reported through propagateErrors or
                // the retry, not through this task.
                return Tasks.forResult(null);
        }
    }
}
