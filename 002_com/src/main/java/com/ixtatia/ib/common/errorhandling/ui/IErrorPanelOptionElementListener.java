package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.util.ErrorPanelOptionsElement;

/**
 * Listener for the {@link ErrorPanelOptionsElement} values.
 */
public interface IErrorPanelOptionElementListener {

    /**
     * Handle option changing to a new element.
     * 
     * @param selectedOption
     *            the selected option
     */
    void errorPanelOptionsElementChanged(ErrorPanelOptionsElement selectedOption);

}
