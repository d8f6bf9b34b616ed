/*
 * An immutable pair of step and incident text. The constructor takes the incident first, while
 * joinStepsAndIncidentBy puts the step first: with '#' it gives "S1#I1", the form the logbook
 * handler parses back.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.google.common.base.Joiner;

public class Incident {

    private final String incident;
    private final String step;

    public Incident(final String incident, final String step) {
        this.incident = incident;
        this.step = step;
    }

    public String getIncident() {
        return incident;
    }

    public String getStep() {
        return step;
    }

    public String joinStepsAndIncidentBy(final char valuesDivider) {
        return Joiner.on(valuesDivider).join(step, incident);
    }

}
