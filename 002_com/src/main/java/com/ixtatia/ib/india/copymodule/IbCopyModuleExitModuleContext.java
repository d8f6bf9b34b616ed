/*
 * Carries the presenter to the IbCopymoduleExitModule that present creates with this context,
 * giving the exit module a reference back to the presenter that started it.
 */
package com.ixtatia.ib.india.copymodule;

class IbCopyModuleExitModuleContext {

    private final CopymoduleTacticSwingPresenter copymoduleTacticSwingPresenter;

    IbCopyModuleExitModuleContext(CopymoduleTacticSwingPresenter copymoduleTacticSwingPresenter) {
        this.copymoduleTacticSwingPresenter = copymoduleTacticSwingPresenter;
    }

    public CopymoduleTacticSwingPresenter getCopymoduleTacticSwingPresenter() {
        return copymoduleTacticSwingPresenter;
    }
}
