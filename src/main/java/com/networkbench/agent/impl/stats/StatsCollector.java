/*
 * Deprecated contract for collecting metric samples, sessions and instrumentation records, with
 * flush, stop and getSnapshot for pushing out or reading what was gathered.
 */
package com.networkbench.agent.impl.stats;

import java.util.Collection;

import com.networkbench.agent.impl.instrumentation.InstrumentationRecord;

@Deprecated
public interface StatsCollector {

    void flush();

    void recordSample(double value, Collection<Metric> metrics, Collection<Sample> samples);

    void recordSampleWithDuration(double value, Collection<Metric> metrics, Collection<Sample> samples, double duration);

    void recordSession(Session session);

    void recordInstrumentation(InstrumentationRecord record);

    void stop();

    Snapshot getSnapshot();
}
