/*
 * Job documentation screen: wraps a JobDocumentationPanel as the content of a DefaultPanelView and
 * reads the workshop id and user name from its text fields. Showing and hiding go through the view
 * context, which pushes or removes the view, instead of through Swing visibility. The printed flag
 * is only stored here; callers set it and read it back. The NEXT button becomes usable only after
 * bindNextAction supplies its action.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanel;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.DefaultPanelView;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocumentationViewContext;

import java.awt.Color;

import javax.swing.SwingUtilities;

public class JobDocumentationView extends DefaultPanelView implements IJobDocumentationView {
    /**
     * Starts false and changes only through setPrinted.
     */
    private boolean printed;
    private final JobDocumentationPanel contentPanel;
    private final JobDocumentationViewContext context;

    public JobDocumentationView(JobDocumentationViewContext context) {
        super(true);
        setName("JobDocumentationView");
        this.context = context;
        // createMainPanel reads context, so context must be assigned before this call.
        contentPanel = createMainPanel();
        setContentPanel(contentPanel);
    }

    private JobDocumentationPanel createMainPanel() {
        JobDocumentationPanel jobDocuPanel = new JobDocumentationPanel(context);
        jobDocuPanel.setName("panelContent");
        jobDocuPanel.setBackground(Color.WHITE);
        return jobDocuPanel;
    }

    @Override
    public boolean isPrinted() {
        return printed;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    @Override
    public void setVisible(boolean show) {
        // Swing visibility is not changed here; showing pushes this view onto the context and
        // hiding removes it from there.
        if (show) {
            context.pushView(this);
        } else {
            context.removeView(this);
        }
    }

    @Override
    public String getWorkshopIdText() {
        return contentPanel.getWorkshopIdTextfield().getText();
    }

    @Override
    public String getUserNameText() {
        return contentPanel.getUserNameTextfield().getText();
    }

    @Override
    public String getViewName() {
        return JobDocumentationView.class.getSimpleName();
    }

    @Override
    public void reEnableButtons() {
        // Deferred with invokeLater so the buttons are enabled on the event dispatch thread,
        // whichever thread calls this.
        SwingUtilities.invokeLater(() -> getButtonPanel().enableAll());
    }

    @Override
    public void cleanUp() {
        // Cleanup is handed entirely to the context.
        context.clean();
    }

    @Override
    public void bindNextAction(ButtonPanelAction actionNext) {
        ButtonPanel buttonPanel = getButtonPanel();
        buttonPanel.bindAction(ButtonPanelElement.NEXT, actionNext);
        // Binding also makes NEXT enabled and visible, so one call readies the button.
        buttonPanel.setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
    }
}
