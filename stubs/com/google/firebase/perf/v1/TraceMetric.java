// Stand-in for Firebase Performance's TraceMetric: one measured metric.
package com.google.firebase.perf.v1;

public final class TraceMetric {
}
