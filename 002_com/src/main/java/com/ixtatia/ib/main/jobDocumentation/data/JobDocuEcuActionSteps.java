/*
 * Groups action steps with a header text and an optional colour; getColor wraps an unset colour in
 * an empty Optional.
 */
package com.ixtatia.ib.main.jobDocumentation.data;

import java.awt.Color;
import java.util.LinkedList;
import java.util.Optional;

public class JobDocuEcuActionSteps extends LinkedList<JobDocuEcuActionStep> {
	private static final long serialVersionUID = 9060688137471185661L;

	private final LinkedList<JobDocuEcuActionStep> actionSteps = new LinkedList<>();

	private String header;

	private Color color;

	/**
	 * Returns the separate list held in the actionSteps field, not this object's own LinkedList
	 * contents.
	 */
	public LinkedList<JobDocuEcuActionStep> getActionStepList() {
		return this.actionSteps;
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

	public Optional<Color> getColor() {
		return Optional.ofNullable(color);
	}
}
