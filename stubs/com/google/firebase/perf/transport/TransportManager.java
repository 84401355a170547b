// Stand-in for Firebase Performance's TransportManager: log stamps the built metric with the process state and keeps it as logged.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TransportManager {
    public final List<PerfMetric> logged = Collections.synchronizedList(new ArrayList<>());

    public void log(PerfMetric.Builder builder, ApplicationProcessState state) {
        PerfMetric metric = builder.instance;
        metric.processState = state;
        // Nothing is sent; the real manager dispatches the metric on a background executor.
        logged.add(metric);
    }
}
