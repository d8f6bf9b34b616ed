/*
 * Checks whether an ECU's SG interface data is usable, either from a business-layer ECU or, when
 * none is given, from a raw ECU tool. Both paths build a data-access object, ask
 * EcuSgInterfaceChecker for usability and, on failure, hand the broken links to
 * EcuSgInterfaceErrorHandler. The paths differ on data-access failure. The ECU path raises an
 * EcuUtilityException with CENTRAL_INIT_TOOLS_FAILED, while the tool path only logs the error.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IndiaFilepathProviderBuilder;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.car.IIbIndiaDataAccess;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.car.IbIndiaDataAccess;
import com.ixtatia.ib.india.ecu.EcuSgInterfaceChecker;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.google.common.collect.LinkedListMultimap;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class SgInterfaceChecker {
    private static final IBProtocol logger = IBProtocol.getLogger(SgInterfaceChecker.class);

    private final EcuUtilityCheckerContext ecuUtilityCheckerContext;

    public SgInterfaceChecker(EcuUtilityCheckerContext ecuUtilityCheckerContext) {
        this.ecuUtilityCheckerContext = ecuUtilityCheckerContext;
    }

    /**
     * Dispatches on whether an ECU is given: a non-null ECU wins, and then the name is taken from
     * the checker context rather than from the argument.
     */
    void checkSGInterfaceIsUsable(IbEcuToolIF ibEcuTool, IEcuBl ecu, String diogenesName, boolean isDiogenesNameUseable)
            throws EcuUtilityException, ControlFlowException {
        String useDiogenesName = diogenesName;
        if (ecu != null) {
            checkSGInterfaceIsUsable(ecu, isDiogenesNameUseable);
        } else {
            checkSGInterfaceIsUsable(ibEcuTool, useDiogenesName, isDiogenesNameUseable);
        }
    }

    private void checkSGInterfaceIsUsable(IEcuBl ecu, boolean isDiogenesNameUseable)
            throws EcuUtilityException, ControlFlowException {
        // Data access, the Ethernet flag and the name all come from the checker context for this
        // ECU.
        final IIbIndiaDataAccess ecuIndiaDataAccess = ecuUtilityCheckerContext.getIndiaDataAccess(ecu);
        final boolean useEthernet = ecuUtilityCheckerContext.useEthernet(ecu);
        final String diogenesName = ecuUtilityCheckerContext.getDiogenesName(ecu);
        try {
            doCheckSGInterfaceIsUsable(ecuIndiaDataAccess, diogenesName, useEthernet, isDiogenesNameUseable);
        } catch (DataAccessException e) {
            // A DataAccessException is wrapped in an EcuUtilityException carrying the central
            // init-tools error and the ECU's name.
            final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED)
                    .withDiogenesName(diogenesName)
                    .build();
            throw new EcuUtilityException(e.getMessage(), ibError, e);
        }
    }

    private void checkSGInterfaceIsUsable(IbEcuToolIF ibEcuTool, String diogenesName, boolean isDiogenesNameUseable)
            throws EcuUtilityException, ControlFlowException {
        // Without a business ECU, the file paths and data access are built directly from the tool,
        // and the Ethernet flag is read from that access.
        final IndiaFilepathProvider ecuFilepathProvider = new IndiaFilepathProviderBuilder(ibEcuTool).build();

        final IbIndiaDataAccess ecuToolIndiaAccess = new IbIndiaDataAccess(ibEcuTool, ecuFilepathProvider);
        final boolean useEthernet = ecuToolIndiaAccess.useEthernet();

        try {
            doCheckSGInterfaceIsUsable(ecuToolIndiaAccess, diogenesName, useEthernet, isDiogenesNameUseable);
        } catch (DataAccessException e) {
            // Here a DataAccessException is only logged, so the caller continues as if the check
            // had passed.
            logger.error(e.getMessage(), e);
        }
    }

    private void doCheckSGInterfaceIsUsable(IIbIndiaDataAccess ecuIndiaDataAccess, String diogenesName,
            boolean useEthernet, boolean isDiogenesNameUseable)
                    throws DataAccessException, EcuUtilityException, ControlFlowException {
        final EcuSgInterfaceChecker ecuSgInterfaceChecker = EcuSgInterfaceChecker.create(ecuIndiaDataAccess);

        // Only an unusable interface triggers error handling; a usable one returns without further
        // work.
        final boolean checkSgInterfaceOk = ecuSgInterfaceChecker.checkSgInterfaceUseability();
        if (!checkSgInterfaceOk) {

            final LinkedListMultimap<String, String> brokenLinks = ecuSgInterfaceChecker.getBrokenLinksMap();

            final EcuSgInterfaceErrorHandler errorHandler =
                    new EcuSgInterfaceErrorHandler(brokenLinks, useEthernet, diogenesName);
            // Broken links are always logged. Aqua logging and a possible exception happen only
            // when the name is marked usable, so an unusable name never causes a throw from here.
            errorHandler.logAllBrokenLinks();

            if (isDiogenesNameUseable) {
                errorHandler.doAquaLogging();
                errorHandler.throwExceptionIfRequired();
            }
        }
    }
}
