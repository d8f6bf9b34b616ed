/*
 * Flash-specific startup runner that hands its per-ECU work to the flash context: on construction
 * it records log book entries for each ECU to flash, on an error it marks them failed, and at
 * shutdown it requests a variant refresh.
 */
package com.ixtatia.ib.statemachine.flash;

import com.ixtatia.ib.common.runner.AbstractStartupRunner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public abstract class AbstractStartupRunnerFlash extends AbstractStartupRunner
{
    private final AbstractStartupRunnerFlashContext flashContext;

    protected AbstractStartupRunnerFlash(final AbstractStartupRunnerFlashContext flashContext)
    {
        super(flashContext);
        // Assigned before addLogBookInfos runs, because that method reads this field.
        this.flashContext = flashContext;
        addLogBookInfos();
    }

    private void addLogBookInfos()
    {
        flashContext.addLogBookInfosForEcusToFlash();
    }

    @Override
    protected void saveRunnerSpecificErrorResult()
    {
        flashContext.setFlashResponseForEcusToFlash();
    }

    @Override
    public void shutDownRunner() throws ControlFlowException
    {
        super.shutDownRunner();
        flashContext.updateEcuVariantProviderForAllFlashEcus();
    }
}
