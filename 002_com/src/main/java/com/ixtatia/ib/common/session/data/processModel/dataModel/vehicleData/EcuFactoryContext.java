/*
 * Supplies the steps of an ECU-creation process for one ECU tool: checking preconditions,
 * describing the tool, and initializing the India, ASAM and ECU-manager data of a new ECU. The
 * tool, an optional name and a master flag are fixed at construction and passed on to
 * business-layer services, which are looked up in ServiceRegistry on every call.
 * preCheckParameters throws EcuFactoryException when the tool is null, is not enabled, has an
 * enabled state that cannot be read, or has no sub-tactic executor available. The initialize
 * methods take the ECU to fill as an argument.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.ecu.EcuCreationData;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class EcuFactoryContext {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuFactory.class);
    private final String title = getClass().getSimpleName();

    private final IbEcuToolIF ecuTool;
    private final String optEcuToCreateDiogenesName;
    private final boolean isMasterEcu;

    public EcuFactoryContext(final IbEcuToolIF ibEcuTool, final String optionalVpDiogenesName, final boolean isMasterEcu) {
        ecuTool = ibEcuTool;
        optEcuToCreateDiogenesName = optionalVpDiogenesName;
        this.isMasterEcu = isMasterEcu;
    }

    public void preCheckParameters() throws EcuFactoryException, ControlFlowException {
        String header = "Pre-Check failed";
        String post = "- skipped ecu creation process";

        // This check must come before getToolInfo, because the tool info is built from ecuTool;
        // every later message names the tool through postInfo.
        if (ecuTool == null) {
            String message = header + "- IbEcuTool Tool == NULL" + post;
            logger.debug(title, message);
            throw new EcuFactoryException(message);
        }

        String toolInfo = getToolInfo();
        String postInfo = post + " for " + toolInfo;

        try {
            // The catch handles only DataAccessException from this lookup and wraps it with its
            // cause. The not-enabled EcuFactoryException thrown inside the try does not match that
            // catch, so it passes out unchanged.
            if (getIndiaBlService().isEcuToolEnabled(ecuTool) == false) {
                String message = header + "- IbEcuTool is not enabled" + postInfo;
                logger.debug(title, message);
                throw new EcuFactoryException(message);
            }
        } catch (DataAccessException e) {
            String message = header + "- can not determine whether IbEcuTool is enabled or not " + postInfo;
            logger.debug(title, message);
            throw new EcuFactoryException(message, e);
        }

        // Checked last, so this message appears only for a tool that is present and enabled.
        if (!hasSubTacticExecutor()) {
            String message = header + " - SubTacticExecutor == NULL" + postInfo;
            logger.debug(title, message);
            throw new EcuFactoryException(message);
        }
    }

    public String getToolInfo() throws ControlFlowException {
        final String toolInfo = getIndiaBlService().getToolInfo(ecuTool, optEcuToCreateDiogenesName);
        return toolInfo;
    }

    public void initializeIndiaBlService(final IEcuBl ecuToInit) throws ControlFlowException, EcuFactoryException {
        try {
            getIndiaBlService().createIndiaDataFor(ecuTool, ecuToInit);
        } catch (DataAccessException e) {
            throw new EcuFactoryException(e);
        }
    }

    /**
     * Unlike the India step, this declares no checked exception, so a failure here can only
     * surface as an unchecked one.
     */
    public void initializeAsamBlService(final IEcuBl ecuToInit) {
        getBlService().getAsamBlService().createAsamLinkFor(ecuToInit);
    }

    public void initializeEcuData(final IEcuBl ecuToInit) throws ControlFlowException, EcuFactoryException {
        final EcuManager ecuManager = getEcuManager();
        // EcuCreationData bundles the ECU with the tool, the optional name and the master flag.
        // create runs before installEcuData for the same ECU.
        final EcuCreationData ecuCreatData = new EcuCreationData(ecuToInit, ecuTool, optEcuToCreateDiogenesName, isMasterEcu);
        ecuManager.create(ecuCreatData);
        ecuManager.installEcuData(ecuToInit);
    }

    /**
     * Asks the ECU manager for an ECU that matches this tool and returns it as an Optional.
     */
    public Optional<IEcuBl> getEcuByTool() {
        return getEcuManager().getEcuByTool(ecuTool);
    }

    private boolean hasSubTacticExecutor() {
        if (getIndiaBlService().getSubTacticExecutor() != null) {
            return true;
        }
        return false;
    }

    private static EcuManager getEcuManager() {
        return getBlService().getEcuManager();
    }

    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }

    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
}
