/*
 * Keeps an ordered list of task step ids that callers or subclasses append to and read back, and
 * prints it through Guava's toStringHelper.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request;

import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the redocumentation request data: collects the task steps of the service job, which
 * are sent with the request.
 */
public class ZblRequest {

	private final List<String> taskSteps = new ArrayList<>();

	public void addTaskStep(final String taskStep) {
		taskSteps.add(taskStep);
	}

	/**
	 * Stores only the step's id, so a ServiceJobTaskStep and its id string end up as the same
	 * entry. Duplicates are kept.
	 */
	public void addTaskStep(final ServiceJobTaskStep taskStep) {
		taskSteps.add(taskStep.getId());
	}

	/**
	 * @return the live list of task steps in the order they were added
	 */
	public List<String> getTaskSteps() {
		return taskSteps;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("taskSteps", taskSteps).toString();
	}
}
