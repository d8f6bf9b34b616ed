/*
 * Enablement rule for the Next button: it fails while the shared option model holds UNDEFINED and
 * passes for any other option, such as RETRY or CONTINUE.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.util.ErrorPanelOptionModel;
import com.ixtatia.ib.common.errorhandling.util.ErrorPanelOptionsElement;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

final class ErrorViewNextButtonEnablementChecker implements IRuleChecker {

    /**
     * Read on every execute, so the result follows the latest selection.
     */
    private final ErrorPanelOptionModel selectedOptionModel;

    ErrorViewNextButtonEnablementChecker(final ErrorPanelOptionModel selectedOption) {
        this.selectedOptionModel = selectedOption;
    }

    @Override
    public CheckResult execute() {
        return selectedOptionModel.getSelectedElement() == ErrorPanelOptionsElement.UNDEFINED
                ? CheckResult.FAILED
                : CheckResult.PASSED;
    }

}
