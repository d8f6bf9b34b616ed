package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.tools.IEcuCreator;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Base shared by both tool contexts, holding the tool, the views, ECU creation, error management
 * and the replacement ECU list.
 */
public interface ICertificateReplacementToolContextBase {

    /**
     * @return {@link CebasTool} behind this context
     */
    CebasTool getCebasTool();

    /**
     * @return {@code true} if operates in context of cebas
     */
    boolean isCebasMode();

    IEcuBl getVsmEcu();

    IViewManager getViewManager();

    /**
     * @param isSystemScanActive - whether system scan is active
     * @return {@link IEcuCreator} instance
     */
    IEcuCreator getEcuCreator(boolean isSystemScanActive);

    void executeStopCommIfRequired(final IEcuBl ecu) throws ControlFlowException;

    CebasTaskErrorManager getCebasTaskErrorManager();

    /**
     * Checks if an Ecu is configured in Cebas context.
     */
    boolean isConfiguredAsCebasEcu(IEcuBl ecu) throws ControlFlowException;

    /**
     * Method name spelled as declared; implementations must keep this exact spelling.
     */
    List<String> getCertificatReplacementInitEcuList();

    /**
     * @param ecu - IEcu to compare with VSM
     * @return {@code true} if provided ECU is VSM
     */
    boolean isEcuEqualToVsm(IEcuBl ecu);

    /**
     * @return {@code true} if provided ECU is certificate replacement ECU otherwise {@code false}
     */
    boolean isEcuCertificateReplacement();

}
