/*
 * Lays out the online/offline main screen as a white panel view whose content is a single
 * GridBagLayout column. The controller creates it through GuiProviderService and then calls the
 * setters, each of which places one sub-panel into a fixed row from 0 to 8. The visual order is
 * therefore fixed here and not by the order of the calls. The view name and the component name use
 * the same literal.
 */
package com.ixtatia.ib.main.onlineoffline.modul;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.IOnlineOfflineBusinessCaseHintPanel;
import com.ixtatia.ib.main.onlineoffline.maintenance.IOnlineOfflineMaintenancePanel;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.IOnlineOfflineParameterPanel;
import com.ixtatia.ib.main.onlineoffline.precondition.IOnlineOfflinePreconditionPanel;
import com.ixtatia.ib.main.onlineoffline.processsettings.IOnlineOfflineProcessSettingsPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationVedocEduPanel;
import com.ixtatia.ib.main.onlineoffline.repairorder.IOnlineOfflineRepairOrderPanel;
import com.ixtatia.ib.main.onlineoffline.specialconfig.IOnlineOfflineSpecialConfigPanel;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class OnlineOfflineMainViewMC extends DefaultPanelView implements IOnlineOfflineMainViewMC
{

    private static final long serialVersionUID = 1L;

    /**
     * Single-column content panel that holds every sub-panel; it is handed to DefaultPanelView as
     * the content panel.
     */
    private final JPanel panelMainContent;


    public OnlineOfflineMainViewMC(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper)
    {
        super(componentFactory, textBlockMapper, false);

        setName("IbOnlineOfflineGui");
        setBackground(Color.WHITE);

        panelMainContent = new JPanel();
        panelMainContent.setBorder(new EmptyBorder(5, 5, 5, 5));
        panelMainContent.setBackground(Color.WHITE);

        GridBagLayout gbl_panelMainContent = new GridBagLayout();
		// One column with weight 1.0 takes all spare width. GridBagLayout raises a row's weight to
		// its rowWeights value when that value is larger, so row 1 (repair order) takes the spare
		// height. Rows 6 to 8 have no entry in the array and rely on their constraints alone.
		gbl_panelMainContent.columnWeights = new double[] { 1.0 };
		gbl_panelMainContent.rowWeights = new double[] { 0.0, 1.0, 0.0, 0.0, 0.0, 0.0};
		panelMainContent.setLayout(gbl_panelMainContent);

        setContentPanel(panelMainContent);
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.BACK, true);
        // NEXT is shown and enabled here, but the controller disables it right after creating the
        // view and then hands it to its rule checkers.
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
    }


    @Override
    public String getViewName()
    {
        // Returns the same string that the constructor passes to setName.
        return "IbOnlineOfflineGui";
    }


    @Override
    public void setChoicePanel(IOnlineOfflineParameterPanel choiceView)
    {
        // The choice panel fills its cell in both directions and has no anchor. The rows from 2 on
        // anchor NORTH, fill only horizontally and use setInsets(0, 10, 10, 0) instead of (10, 10,
        // 10, 0).
        panelMainContent.add(choiceView.castToPanel(),
                new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH).setInsets(10, 10, 10, 0));
    }


    @Override
    public void setRepairOrderPanel(IOnlineOfflineRepairOrderPanel repairOrderPanel)
    {
        // Repair order sits in row 1, the row with weight 1.0; the NORTH anchor keeps it at the
        // top while that row grows.
        panelMainContent.add(repairOrderPanel.castToPanel(), new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTH)
                             .setFill(GridBagConstraints.HORIZONTAL).setInsets(10, 10, 10, 0));
    }


    @Override
    public void setBusinessCaseHintPanel(IOnlineOfflineBusinessCaseHintPanel businessCaseHintPanel)
    {
        // The controller hides this panel when the business case has no hints; GridBagLayout skips
        // invisible components, so the row then takes no space.
        panelMainContent.add(businessCaseHintPanel.castToPanel(), new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTH)
                             .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 10, 10, 0));
    }


    @Override
    public void setPreconditionPanel(IOnlineOfflinePreconditionPanel preconditionPanel)
    {
        panelMainContent.add(preconditionPanel.castToPanel(), new ExtGridBagConstraints(0, 3).setAnchor(GridBagConstraints.NORTH)
                             .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 10, 10, 0));
    }


    @Override
    public void setMaintenancePanel(IOnlineOfflineMaintenancePanel maintenancePanel)
    {
        panelMainContent.add(maintenancePanel.castToPanel(), new ExtGridBagConstraints(0, 4).setAnchor(GridBagConstraints.NORTH)
                             .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 10, 10, 0));
    }


    @Override
    public void setProcessSettingsPanel(final IOnlineOfflineProcessSettingsPanel processSettingsPanel)
    {
        panelMainContent.add(processSettingsPanel.castToPanel(), new ExtGridBagConstraints(0, 5).setAnchor(GridBagConstraints.NORTH)
                             .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 10, 10, 0));
    }


    @Override
    public void setSpecialConfigPanel(IOnlineOfflineSpecialConfigPanel specialConfigPanel)
    {
        panelMainContent.add(specialConfigPanel.castToPanel(), new ExtGridBagConstraints(0, 6).setAnchor(GridBagConstraints.NORTH)
                             .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 10, 10, 0));
    }

    @Override
    public void setRedocumentationPanel(IRedocumentationPanel redocumentationView)
    {
        panelMainContent.add(redocumentationView.castToPanel(), new ExtGridBagConstraints(0, 7).setAnchor(GridBagConstraints.NORTH)
                             .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 10, 10, 0));

    }

    @Override
    public void setRedocumentationVedocEduPanel(IRedocumentationVedocEduPanel redocumentationVedocEduView)
    {
        // Each setter calls add on the container, so calling a setter twice places a second
        // component in the same cell instead of replacing the first.
        panelMainContent.add(redocumentationVedocEduView.castToPanel(), new ExtGridBagConstraints(0, 8).setAnchor(GridBagConstraints.NORTH)
                             .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 10, 10, 0));
    }
}
