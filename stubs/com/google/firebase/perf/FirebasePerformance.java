// Firebase Performance stand-in: makes traces that only log locally.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    public Trace newTrace(String name) { return new Trace(name); }
}
