/*
 * Creates the context for the pre-action-steps precondition step, giving it a new main service
 * client on each build.
 */
package com.ixtatia.ib.main.modules.checkprecondition;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class CheckPreconditionPreActionStepsBuilder implements IBuilder<CheckPreconditionPreActionStepsContext> {

    /**
     * The Constructor.
     */
    public CheckPreconditionPreActionStepsBuilder() {
        super();
    }

    /**
     * Builds the context.
     *
     * @return the check precondition pre action steps context
     */
    @Override
    public CheckPreconditionPreActionStepsContext build() {
        // Declared as the interface type, which is what the package-private context constructor
        // takes.
        IMainServiceClient mainServiceClient = new MainServiceClient();
        return new CheckPreconditionPreActionStepsContext(mainServiceClient);
    }

}
