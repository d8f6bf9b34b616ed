/*
 * Error view that hosts the content panel inside a default panel view with a button bar and
 * enables Next only once the user has chosen an option. update caches the error in the shared
 * context, rebuilds the content and re-runs the Next check. setUpPanel publishes the cached
 * 1-click data and cleanUp resets it, so update must come before the view is set up. Option
 * changes from the options panel go through optionChanged into the selection model, which
 * re-evaluates Next, and then to the registered element listener.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.util.ErrorPanelOptionModel;
import com.ixtatia.ib.common.errorhandling.util.ErrorPanelOptionsElement;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.ui.components.enablement.ComponentEnablementHandler;

import java.awt.Component;

import javax.swing.event.HyperlinkListener;

/**
 * Central entry point for the error handling user interface framework. Use this class to show error views to user by setting the context data
 * using:<ul>
 * <li>{@link #update(IbError, ErrorSessionInfo, boolean)}</li>
 * </ul>
 * and pushing the view to the view manager by {@link #showView()}.
 * 
 */
public class ErrorViewMvp extends DefaultPanelView implements OptionChangeListener, IErrorViewMvp {

    private static final long serialVersionUID = -5800703772148444511L;

    private final ErrorViewContentPanelMvp contentPanel;

    /**
     * The enablement handler to disable the 'Next' button depending on the option panel selection state.
     */
    private final ComponentEnablementHandler compEnabler;

    /**
     * Holds the current option; initialised to UNDEFINED so Next stays disabled until a choice is
     * made.
     */
    private final ErrorPanelOptionModel selectedOptionModel = new ErrorPanelOptionModel();

    private final IViewManager viewManager;

    /**
     * optionChanged calls it without a check, so it has to be set before the user can pick an
     * option.
     */
    private IErrorPanelOptionElementListener elementListener;

    private final ErrorViewContext context;

    public ErrorViewMvp(
            final ErrorViewContext context,
            final IViewManager viewManager) {
        super(true);
        this.context = context;
        this.viewManager = viewManager;

        this.setName("New IbErrorMessageMapperErrorView"); //$NON-NLS-1$

        this.contentPanel = new ErrorViewContentPanelMvp();
        // The handler drives the Next button of the button panel created by super(true).
        this.compEnabler = new ComponentEnablementHandler(getButtonPanel().getButton(ButtonPanelElement.NEXT));

        // The rule and the model listener are wired under the same "selectedOption" key before the
        // initial selection is set, so later model changes reach the handler.
        compEnabler.addPropertyChecker("selectedOption", new ErrorViewNextButtonEnablementChecker(selectedOptionModel));
        selectedOptionModel.addPropertyChangeListener("selectedOption", compEnabler);
        selectedOptionModel.setSelectedElement(ErrorPanelOptionsElement.UNDEFINED);

        setContentPanel(contentPanel);
    }

    @Override
    public void update(
            final IbError passedErrorData,
            final ErrorSessionInfo errorSessionInfo,
            boolean supportRetry) {
        context.cache1ClickData(passedErrorData);
        contentPanel.update(passedErrorData, errorSessionInfo, this, supportRetry);
        // Re-evaluates Next against the model's current selection once the new content is in
        // place.
        compEnabler.execute("selectedOption");
    }

    @Override
    public Component setUpPanel() {
        // Publishes the error cached by update; with nothing cached the context only logs a
        // warning.
        context.set1ClickData();
        return this;
    }

    @Override
    public void cleanUp() {
        // Resets the 1-click data before the default clean-up runs.
        context.reset1ClickData();
        super.cleanUp();
    }

    @Override
    public String getViewName() {
        return "New IbErrorMessageMapperErrorView"; //$NON-NLS-1$
    }

    @Override
    public void optionChanged(final ErrorPanelOptionsElement selectedOption) {
        // The model is updated first, so Next's state already matches when the element listener is
        // told.
        selectedOptionModel.setSelectedElement(selectedOption);
        elementListener.errorPanelOptionsElementChanged(selectedOption);
    }

    @Override
    public void initNextAction(ButtonPanelAction action) {
        // Binds the action and shows Next; its enabled state is afterwards governed by the
        // enablement handler's checks.
        getButtonPanel().bindAction(ButtonPanelElement.NEXT, action);
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
    }

    @Override
    public void showView() {
        // Displays the view by pushing it onto the view manager; hideView removes it again.
        viewManager.pushView(this);
    }

    @Override
    public void hideView() {
        viewManager.removeView(this);
    }

    @Override
    public void setErrorPanelOptionsElementListener(IErrorPanelOptionElementListener elementListener) {
        this.elementListener = elementListener;
    }

    @Override
    public void initEventLogAction(ButtonPanelAction action) {
        getButtonPanel().bindAction(ButtonPanelElement.EVENT_LOG, action);
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.EVENT_LOG, true);
    }

    @Override
    public void setHyperlinkListener(HyperlinkListener hyperlinkListener) {
        this.contentPanel.setHyperlinkListener(hyperlinkListener);
    }

}
