/*
 * Declares what a CebasManager draws on: error mapping for failed tasks, a switch to suppress
 * CEBAS functions, the CEBAS ECU manager and tool, and the VSM and entry master ECUs. It also
 * covers name lookup per ECU, and running certificate replacement or SecOC for an ECU and use case
 * when required.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.certrepl.CertificateReplacementException;
import com.ixtatia.ib.cebas.certrepl.CertificateReplacementRunResult;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.cebas.secoc.SecOcIbRunResult;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.tools.CebasEcuManager;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Context interface for CebasManager methods.
 *
 */
public interface ICebasManagerContext {
    IbError getIbError(CebasTaskKey cebasTaskKey, IEcuBl ecu, Exception ex) throws ControlFlowException;

    boolean shouldSuppressCebasFunctions();

    CebasEcuManager getCebasEcuManager();

    /**
     * Parameter order differs between the two run methods: ecuBl comes first here, while
     * runSecOcIbIfRequiredFor takes ibUseCase first.
     */
    CertificateReplacementRunResult runCertificateReplacementIfRequiredFor(IEcuBl ecuBl, CebasIbUseCase ibUseCase)
            throws ControlFlowException,
            PersonalizationException,
            CertificateReplacementException;

    SecOcIbRunResult runSecOcIbIfRequiredFor(CebasIbUseCase ibUseCase, IEcuBl ecuBl)
            throws ControlFlowException,
            PersonalizationException,
            SecOcIbException;

    /**
     * Unlike the per-ECU run result, this returns a container covering all SecOC runs.
     */
    SecOcIbResultContainer getSecOcIbAllRunsResultContainer();

    IEcu getVsmEcu();

    IEcu getEntryMasterEcu();

    CebasTool getCebasTool();

    String getDiogenesName(IEcuBl ecu) throws ControlFlowException;
}
