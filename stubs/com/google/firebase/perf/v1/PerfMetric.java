// Stand-in for Firebase Performance's PerfMetric: newBuilder makes a builder whose copyOnWrite() readies its instance; the static setters set its gauge, trace or network metric.
package com.google.firebase.perf.v1;

public final class PerfMetric {
    public GaugeMetric gaugeMetric;
    public TraceMetric traceMetric;
    public NetworkRequestMetric networkRequestMetric;
    public ApplicationProcessState processState;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setGaugeMetric(PerfMetric metric, GaugeMetric gauge) {
        metric.gaugeMetric = gauge;
    }

    public static void setTraceMetric(PerfMetric metric, TraceMetric trace) {
        metric.traceMetric = trace;
    }

    public static void setNetworkRequestMetric(PerfMetric metric, NetworkRequestMetric request) {
        metric.networkRequestMetric = request;
    }

    public static final class Builder {
        public PerfMetric instance;

        /**
         * Creates the instance only when none exists; a protobuf builder starts with one and
         * copies it once built, so built messages stay unchanged.
         */
        public void copyOnWrite() {
            if (instance == null) {
                instance = new PerfMetric();
            }
        }
    }
}
