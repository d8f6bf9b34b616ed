/*
 * View contract for the online/offline main screen. It exposes its button panel and takes nine
 * sub-panels from outside, one setter each: choice, precondition, maintenance, business-case hint,
 * process settings, special configuration, repair order, redocumentation, and its VedocEdu
 * variant.
 */
package com.ixtatia.ib.main.onlineoffline.modul;

import com.ixtatia.ib.main.onlineoffline.businesscasehint.IOnlineOfflineBusinessCaseHintPanel;
import com.ixtatia.ib.main.onlineoffline.maintenance.IOnlineOfflineMaintenancePanel;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.IOnlineOfflineParameterPanel;
import com.ixtatia.ib.main.onlineoffline.precondition.IOnlineOfflinePreconditionPanel;
import com.ixtatia.ib.main.onlineoffline.processsettings.IOnlineOfflineProcessSettingsPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationVedocEduPanel;
import com.ixtatia.ib.main.onlineoffline.repairorder.IOnlineOfflineRepairOrderPanel;
import com.ixtatia.ib.main.onlineoffline.specialconfig.IOnlineOfflineSpecialConfigPanel;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanel;

public interface IOnlineOfflineMainViewMC extends IView {

    ButtonPanel getButtonPanel();

    /**
     * Each setter is typed by the sub-panel's interface, so any implementation of that interface,
     * including a test double, can be inserted.
     */
    void setChoicePanel(IOnlineOfflineParameterPanel choicePanel);
    void setPreconditionPanel(IOnlineOfflinePreconditionPanel preconditionPanel);
    void setMaintenancePanel(IOnlineOfflineMaintenancePanel maintenancePanel);
    void setBusinessCaseHintPanel(IOnlineOfflineBusinessCaseHintPanel businessCaseHintPanel);
    void setProcessSettingsPanel(IOnlineOfflineProcessSettingsPanel processSettingsPanel);
    void setSpecialConfigPanel(IOnlineOfflineSpecialConfigPanel specialConfigPanel);
    void setRepairOrderPanel(IOnlineOfflineRepairOrderPanel repairOrderPanel);
    void setRedocumentationPanel(IRedocumentationPanel redocumentationPanel);
    void setRedocumentationVedocEduPanel(IRedocumentationVedocEduPanel redocumentationVedocEduPanel);
}
