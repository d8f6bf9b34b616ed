/*
 * Binds one ecu to the EcuManager and answers ecu questions for it. Most methods forward to the
 * manager with the bound ecu, while data reads go from the data handler to the common handler to
 * the common data. Fingerprint checks combine the ecu context's diagnostic protocol with the India
 * layer's per-ecu data. Business layer services are fetched from ServiceRegistry on every call
 * rather than held. Several methods read the ecu context and can throw EcuContextException.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.EcuVariantUpdateUsecase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FingerprintMismatch;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Central service class for all ecu related acitions
 */
public class EcuBlService {
    private static final IBProtocol logger = IBProtocol.getLogger(EcuBlService.class);
    private final EcuManager ecuManager;
    /**
     * The single ecu that every no-argument method acts on; it is fixed for the life of this
     * service.
     */
    private final IEcuBl ecu;

    EcuBlService(EcuManager ecuManager, IEcuBl ecu) {
        this.ecuManager = ecuManager;
        this.ecu = ecu;
    }

    /**
     * Returns the diogenesName for this ecu
     *
     * @return the diogeneName
     */
    public String getDiogenesName() {
        return ecuManager.getDiogenesName(ecu);
    }

    /**
     * Get the diogenesName but from the static ecu attribute, not dynamic from the provider. When possible use getDiogenesName instead!!!!!!!
     * !!!!!!!
     *
     * @return the diogenesName
     */
    public String getDiogenesNameForRedoc() {
        return ecuManager.getDiogenesNameForRedoc(ecu);
    }

    /**
     * returns the current ecujobvariante from the provider
     */
    public String getEcuVariantFromProvider(IEcuBl ecu) throws ControlFlowException {
        // Uses the ecu passed in, not the bound ecu field, so the result can concern a different
        // ecu than the rest of this service.
        return ecuManager.getEcuVariantFromProvider(ecu);
    }

    /**
     * returns the asamAccess Interface
     *
     * @return the asamAccess interface
     * @throws AsamAccessException
     */
    public IAsamAccess getAsamAccess() throws AsamAccessException {
        // Asam access comes from the Asam business layer service, which is found through the
        // registry on each call.
        return getAsamBlService().getInternalAsamAccess(ecu);
    }

    /**
     * Returns the ecuNameLong of this ecu
     *
     * @return the ecuNameLong
     */
    public String getEcuNameLong() {
        return ecuManager.getEcuNameLong(ecu);
    }

    /**
     * Returns the current ecuDataHandler
     *
     * @return the ecuDataHandler
     */
    public IEcuDataHandler getEcuDataHandler() {
        return ecuManager.getEcuDataHandler(ecu);
    }

    public AsamComInterfaceType getRequiredComInterface() {
        return ecuManager.getRequiredComInterface(ecu);
    }

    public void setRequiredComInterface(AsamComInterfaceType val) {
        ecuManager.setRequiredComInterface(ecu, val);
    }

    public boolean isMasterEcu() {
        // Goes from handler to common handler to common data, each taken from what the ecu manager
        // currently holds for this ecu.
        return getEcuDataCommon().isMasterEcu();
    }

    public IEcuDataCommon getEcuDataCommon() {
        return getEcuDataHandlerCommon().getEcuDataCommon();
    }

    public IEcuDataHandlerCommon getEcuDataHandlerCommon() {
        return getEcuDataHandler().getEcuDataHandlerCommon();
    }


    public boolean isInUnfinishedState() throws EcuContextException, ControlFlowException {
        // True when fingerprinting is active and the context reports a firmware mismatch;
        // otherwise the answer is the boot mode state. Example: fingerprinting inactive and ecu in
        // boot mode gives true; inactive and not in boot mode gives false.
        if (isFingerprintActivated()) {
            if (getContext().hasFwMismatch()) {
                return true;
            }
        }
        return isInBootmode();
    }
    /**
     * Returns true, that the ECU is in invalid UDS fingerprint state.
     */
    public boolean hasInvalidUdsFingerprints() throws EcuContextException, ControlFlowException {
        // Short-circuit evaluation means the firmware list is never read when fingerprinting is
        // off, and false is returned.
        if (isFingerprintActivated() && getContext().getFwSnrList().hasInvalidUdsFingerprints()) {
            return true;
        }
        return false;
    }

    public boolean isFingerprintActivated() throws ControlFlowException {
        try {
            // Fingerprinting counts only for UDS ecus whose India data has the flag set. The
            // protocol is checked first, so India data is not read for other protocols.
            if (isUDS() &&
                getIndiaBlService().getIbIndiaData(ecu).isFingerprintActive()) {
                return true;
            }
            return false;
        } catch (EcuContextException e) {
            // A failing context is logged at debug level and treated as fingerprinting off, so
            // EcuContextException never escapes this method.
            logger.debug(e.getMessage(), e);
            return false;
        }
    }

    public Optional<FingerprintMismatch> getFingerprintMismatch() throws EcuContextException, ControlFlowException {
        // Empty when fingerprinting is off, so callers need not check the flag first; otherwise
        // the context's own Optional is passed on.
        if (!isFingerprintActivated()) {
            return Optional.empty();
        } else {
            EcuContext context = getContext();
            return context.getFingerprintMismatch();
        }
    }

    public boolean hasFingerprintError() throws ControlFlowException, EcuBlServiceException {
        try {
            if (isFingerprintActivated()) {
                EcuContext context = getContext();
                // Any fingerprint that is not ok counts as an error. With fingerprinting off,
                // false is returned without reading the context.
                if (!context.getFwSnrList().allFingerprintsOk()) {
                    return true;
                }
            }
        } catch (EcuContextException ex) {
            // Context failures are rethrown as EcuBlServiceException with the original as cause,
            // unlike isFingerprintActivated, which swallows them.
            throw new EcuBlServiceException(ex.getMessage(),ex);
        }
        return false;

    }

    public EcuContext getContext() throws EcuContextException {
        // The current context comes from the manager; the init and pre-exchange contexts below are
        // read from the ecu's common data instead.
        return ecuManager.getEcuContext(ecu);
    }

    public EcuContext getEcuContextInit() throws EcuContextException {
        return getEcuDataCommon().getEcuContextInit();
    }

    public EcuContext getEcuContextPreExchange() throws EcuContextException {
        return getEcuDataCommon().getEcuContextPreExchange();
    }

    public boolean isInBootmode() throws EcuContextException {
        return getContext().isInBootmode();
    }

    public FBS4ResultType getFbs4Result() {
        // Goes through the manager straight to the FBS4 handler, reaching the same handler that
        // getEcuDataHandler returns.
        return ecuManager.getEcuDataHandler(ecu).getEcuDataHandlerFbs4().getFbs4Result();
    }

    /**
     * Sets the ecu variant update usecase for this ecu
     *
     * @param usecase the usecase to set
     */
    public void setEcuVariantUpdateUsecase(EcuVariantUpdateUsecase usecase) {
        ecuManager.setEcuVariantUpdateUsecase(ecu, usecase);
    }


    private boolean isUDS() throws EcuContextException {
        // EcuContextException from getContext propagates from here; isFingerprintActivated relies
        // on catching it.
        if (getContext().getDiagnosticProtocol() == DiagnosticProtocol.UDS) {
            return true;
        }
        return false;
    }

    private IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }

    private AsamBusinessLayerService getAsamBlService() {
        return getBlService().getAsamBlService();
    }

    /**
     * Static and uncached: each call asks ServiceRegistry, and both the India and Asam accessors
     * go through it.
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }


}
