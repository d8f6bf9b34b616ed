/*
 * Chooses the flash startup runner implementation from the factory context. Parallel mode yields a
 * parallel runner built from a parallel context, and otherwise a sequential runner is built from a
 * sequential context. The factory context creates each context itself.
 */
package com.ixtatia.ib.statemachine.flash;

import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.flash.FlashRunnerFactoryContext;
import com.ixtatia.ib.statemachine.flash.parallel.StartupRunnerFlashParallel;
import com.ixtatia.ib.statemachine.flash.sequential.StartupRunnerFlashSequential;

public final class FlashRunnerFactory
{
    /**
     * Empty private constructor, so the class, which has only a static method, cannot be
     * instantiated.
     */
    private FlashRunnerFactory()
    {

    }

    public static IAbstractStartupRunner create(final FlashRunnerFactoryContext context)
    {
        final IAbstractStartupRunner startupRunnerFlash;
        // False selects the sequential runner.
        final boolean useParallelMode = context.isFlashParallelMode();
        if (useParallelMode)
        {
            final StartupRunnerFlashParallelContext startupRunnerFlashParallelContext = context.createStartupRunnerFlashParallelContext();
            startupRunnerFlash = new StartupRunnerFlashParallel(startupRunnerFlashParallelContext);
        }
        else
        {
            final StartupRunnerFlashSequentialContext startupRunnerFlashSequentialContext = context.createStartupRunnerFlashSequentialContext();
            startupRunnerFlash = new StartupRunnerFlashSequential(startupRunnerFlashSequentialContext);
        }
        return startupRunnerFlash;
    }
}
