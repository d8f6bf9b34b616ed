package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;

import java.util.Optional;

/**
 * The presenter for {@link IErrorViewMvp}.
 * <p>
 * It is a wrapper for the generic presenter {@link ErrorPresenter}, because only the constructor
 * has been modified.
 *
 *
 */
public class ErrorPresenterDAS extends ErrorPresenter
{

    /**
     * @param viewManager
     *            Reference to the ViewManager to register the view at.
     * @param fin
     *            The vehicle identification number (FIN).
     * @param errorDataContent
     *            The error data content, may be null.
     * @param errorView
     *            Reference to the view.
     */
    public ErrorPresenterDAS(
            IViewManager viewManager,
            String fin,
            String errorDataContent,
            IErrorViewMvp errorView)
    {
        // Wraps the nullable content, so null passed here reaches the superclass as
        // Optional.empty.
        super(
                viewManager,
                fin,
                Optional.ofNullable(errorDataContent),
                errorView);
    }

}
