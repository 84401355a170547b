// Stand-in for Firebase Performance's GaugeMetric: one measured metric.
package com.google.firebase.perf.v1;

public final class GaugeMetric {
}
