package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

/**
 * A checker to get the status for the {@code Next} button on the {@code Copy To USB} UI.
 */
final class CopyToUsbNextButtonEnablementChecker implements IRuleChecker {

    private final CopyToUsbOptionModel selectedOptionModel;

    /**
     * Used to create an instance.
     *
     * @param selectedOption The selected option to be observed
     */
    CopyToUsbNextButtonEnablementChecker(CopyToUsbOptionModel selectedOption) {
        this.selectedOptionModel = selectedOption;
    }

    @Override
    public CheckResult execute() {
        // Next is enabled only after the user picks SAVE or CONTINUE. The initial UNDEFINED state,
        // including null mapped by the model, keeps it disabled.
        return selectedOptionModel.getSelectedElement() == CopyToUsbOptionsElement.UNDEFINED ? CheckResult.FAILED
            : CheckResult.PASSED;
    }

}
