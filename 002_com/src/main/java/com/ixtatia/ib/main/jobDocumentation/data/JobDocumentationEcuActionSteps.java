/*
 * Groups job documentation action steps under a header and an optional display color.
 */
package com.ixtatia.ib.main.jobDocumentation.data;

import java.awt.Color;
import java.util.LinkedList;
import java.util.Optional;

public class JobDocumentationEcuActionSteps extends LinkedList<JobDocumentationEcuActionStep> {
    private static final long serialVersionUID = 9060688137471185661L;

    /**
     * getActionStepList returns this inner list, not the LinkedList this class extends, so steps
     * added through it are kept apart from this object's own elements.
     */
    private final LinkedList<JobDocumentationEcuActionStep> actionSteps = new LinkedList<>();
    private String header;
    private Color color;

    public LinkedList<JobDocumentationEcuActionStep> getActionStepList() {
        return actionSteps;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * Empty until setColor receives a non-null color.
     */
    public Optional<Color> getColor() {
        return Optional.ofNullable(color);
    }
}
