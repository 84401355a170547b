// Stand-in for Firebase Performance's PerfMetric: U makes a builder whose r() readies message b; P/Q/R set its gauge, trace or network metric.
package com.google.firebase.perf.v1;

public final class PerfMetric {
    public GaugeMetric gaugeMetric;
    public TraceMetric traceMetric;
    public NetworkRequestMetric networkRequestMetric;
    public ApplicationProcessState processState;

    public static Builder U() {
        return new Builder();
    }

    public static void P(PerfMetric metric, GaugeMetric gauge) {
        metric.gaugeMetric = gauge;
    }

    public static void Q(PerfMetric metric, TraceMetric trace) {
        metric.traceMetric = trace;
    }

    public static void R(PerfMetric metric, NetworkRequestMetric request) {
        metric.networkRequestMetric = request;
    }

    public static final class Builder {
        public PerfMetric b;

        public void r() {
            if (b == null) {
                b = new PerfMetric();
            }
        }
    }
}
