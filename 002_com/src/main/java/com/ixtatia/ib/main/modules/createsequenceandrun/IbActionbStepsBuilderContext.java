/*
 * Gives IbActionbStepsBuilder access to the clients and planner mode held by
 * IbActionStepsManagerCreatorContext, and builds a new StepsPlannerContext or IbActionStepsMerger
 * on each request.
 */
package com.ixtatia.ib.main.modules.createsequenceandrun;

import com.ixtatia.ib.main.util.IbActionStepsMerger;
import com.ixtatia.ib.main.util.IbActionStepsMergerContext;
import com.ixtatia.ib.main.util.StepsPlannerContext;
import com.ixtatia.ib.main.util.StepsPlannerContextBuilder;

/**
 * Context for {@link IbActionbStepsBuilder}
 */
class IbActionbStepsBuilderContext {

    private final IbActionStepsManagerCreatorContext context;

    IbActionbStepsBuilderContext(IbActionStepsManagerCreatorContext context) {
        this.context = context;
    }

    IbActionStepsPlannerMode getPlannerMode() {
        return context.getPlannerMode();
    }

    StepsPlannerContext buildStepsPlannerContext() {
        // The planner mode is passed along as well, so the planner context is built for the same
        // mode that chose the builder's path.
        return new StepsPlannerContextBuilder(context.getCommonServiceClient(),
                context.getUpdateSwCalculationServiceClient(),
                context.getFlashServiceClient(),
                context.getScnServiceClient(),
                context.getPlannerMode())
                .build();
    }

    IbActionStepsMerger createIbActionStepsMerger() {
        return new IbActionStepsMerger(createIbActionStepsMergerContext());
    }

    private IbActionStepsMergerContext createIbActionStepsMergerContext() {
        // The merger context gets only the common and flash clients, not the update calculation or
        // scn clients.
        return new IbActionStepsMergerContext(context.getCommonServiceClient(), context.getFlashServiceClient());
    }
}
