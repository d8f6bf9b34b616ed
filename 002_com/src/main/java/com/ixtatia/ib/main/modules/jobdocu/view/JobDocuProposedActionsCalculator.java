/*
 * Turns two inputs, the names of newly added ECUs and whether the vehicle may be incomplete, into
 * an ordered list of proposed-action text blocks. Instances come only from the nested builder,
 * whose fields the private constructor copies.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.textblocks.textids.TBIDs_IbInterruption;

import java.util.ArrayList;
import java.util.List;

final class JobDocuProposedActionsCalculator {

	private final List<String> addedEcus;
	private final boolean mayBeVehicleIsIncomplete;

	private static final IBProtocol logger = IBProtocol.getLogger(JobDocuProposedActionsCalculator.class);

	private JobDocuProposedActionsCalculator(Builder builder) {
		this.addedEcus = builder.addedEcus;
		this.mayBeVehicleIsIncomplete = builder.mayBeVehicleIsIncomplete;
	}

	/**
	 * Checking new ECUs comes before the restart advice. Example: one added ECU and a possibly
	 * incomplete vehicle give two entries in that order; no added ECUs and a complete vehicle give
	 * an empty list.
	 */
	List<ITextBlock> calculate() {
		List<ITextBlock> r = new ArrayList<>();

		if (!this.addedEcus.isEmpty()) {
			r.add(TBIDs.PROPOSED_ACTIONS_CHECK_NEW_ECUS);
		}

		if (this.mayBeVehicleIsIncomplete) {
			r.add(TBIDs_IbInterruption.PROPOSED_ACTIONS_RESTART_PROCESS_STEPS_TO_FINISH_UPDATES);
			logger.debug("Job Documentation: overall result added => RESTART_PROCESS_STEPS_TO_FINISH_UPDATES.");
		}

		return r;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {

		/**
		 * Defaults to an empty list, so calculate works when withAddedEcus is never called; any
		 * list passed in must not be null, since calculate calls isEmpty on it.
		 */
		private List<String> addedEcus = new ArrayList<>();
		private boolean mayBeVehicleIsIncomplete;

		private Builder() {
		}

		public Builder withAddedEcus(List<String> addedEcus) {
			// Stores the given list reference itself rather than a copy.
			this.addedEcus = addedEcus;
			return this;
		}

		public Builder withMayBeVehicleIsIncomplete(boolean mayBeVehicleIsIncomplete) {
			this.mayBeVehicleIsIncomplete = mayBeVehicleIsIncomplete;
			return this;
		}

		public JobDocuProposedActionsCalculator build() {
			return new JobDocuProposedActionsCalculator(this);
		}
	}
}
