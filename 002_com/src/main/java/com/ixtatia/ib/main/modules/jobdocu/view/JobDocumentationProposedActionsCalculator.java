/*
 * Turns two inputs, the names of newly added ECUs and whether the vehicle may be incomplete, into
 * an ordered list of proposed-action text blocks. Values are set through a fluent builder and are
 * fixed once build is called.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.textblocks.textids.TBIDs_IbInterruption;

import java.util.ArrayList;
import java.util.List;

final class JobDocumentationProposedActionsCalculator {
    private static final IBProtocol logger =
            IBProtocol.getLogger(JobDocumentationProposedActionsCalculator.class);
    private final List<String> addedEcus;
    private final boolean mayBeVehicleIsIncomplete;

    private JobDocumentationProposedActionsCalculator(Builder builder) {
        this.addedEcus = builder.addedEcus;
        this.mayBeVehicleIsIncomplete = builder.mayBeVehicleIsIncomplete;
    }

    /**
     * A new list is built on each call. The check-new-ECUs action comes first and the restart
     * action second. For example, one added ECU plus a possibly incomplete vehicle gives two
     * entries. No added ECUs and a complete vehicle give an empty list.
     */
    List<ITextBlock> calculate() {
        List<ITextBlock> r = new ArrayList<>();

        // addedEcus must be non-null. The builder starts with an empty list, but withAddedEcus
        // replaces it with whatever list is passed in.
        if (!addedEcus.isEmpty()) {
            r.add(TBIDs.PROPOSED_ACTIONS_CHECK_NEW_ECUS);
        }

        if (mayBeVehicleIsIncomplete) {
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
         * The default is an empty list, so leaving out withAddedEcus yields no new-ECU action. The
         * flag defaults to false.
         */
        private List<String> addedEcus = new ArrayList<>();
        private boolean mayBeVehicleIsIncomplete;

        private Builder() {
        }

        public Builder withAddedEcus(List<String> addedEcus) {
            // The caller's list is stored by reference, not copied.
            this.addedEcus = addedEcus;
            return this;
        }

        public Builder withMayBeVehicleIsIncomplete(boolean mayBeVehicleIsIncomplete) {
            this.mayBeVehicleIsIncomplete = mayBeVehicleIsIncomplete;
            return this;
        }

        public JobDocumentationProposedActionsCalculator build() {
            return new JobDocumentationProposedActionsCalculator(this);
        }
    }
}
