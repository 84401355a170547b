// Stand-in for Firebase Performance's TransportManager: d stamps the built metric with the process state and keeps it as logged.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

public final class TransportManager {
    public static final Logger F = Logger.getLogger("FirebasePerformance");
    public final List<PerfMetric> logged = Collections.synchronizedList(new ArrayList<>());

    public void d(PerfMetric.Builder builder, ApplicationProcessState state) {
        PerfMetric metric = builder.b;
        metric.processState = state;
        logged.add(metric);
    }
}
