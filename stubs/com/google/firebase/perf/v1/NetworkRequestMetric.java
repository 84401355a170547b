// Stand-in for Firebase Performance's NetworkRequestMetric: one measured metric.
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
