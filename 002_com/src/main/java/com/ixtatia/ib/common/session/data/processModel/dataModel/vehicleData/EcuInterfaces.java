/*
 * Binds one ECU to its tool, the India access session and the ASAM access service, and hands out
 * accessors scoped to that ECU. Every getter delegates with the stored ECU and nothing is cached,
 * so each call builds a new context access or executor and re-reads the ECU's India data.
 * getPubCommErrorCheckExecutor combines the two diagnosis trees from that data with the sub-tactic
 * executor and ASAM access, and falls back to a dummy executor when the data or ASAM access is
 * unavailable; the sync variant wraps that result.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsam3dLinkAccess;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.pubcommerrorcheck.DummyPubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.IPubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AsamAccessService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuContextAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuInterfaces;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.ecu.EcuContextAccessIndia;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuInterfaces implements IEcuInterfaces {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuInterfaces.class);

    private final IbEcuToolIF tool;
    private final IEcu ecu;
    private final AsamAccessService asamAccess;
    private final IndiaAccessSession indiaAccess;

    public EcuInterfaces(IbEcuToolIF tool, IEcu ecu, IndiaAccessSession indiaAccess, AsamAccessService asamAccess) {
        this.tool = tool;
        this.ecu = ecu;
        this.indiaAccess = indiaAccess;
        this.asamAccess = asamAccess;
    }

    @Override
    public IbEcuToolIF getTool() {
        return tool;
    }

    @Override
    public IEcuContextAccess getEcuContextAccess() throws ControlFlowException {
        // A new context access object is built on each call from the current India data.
        return new EcuContextAccessIndia(getIbIndiaData().getEcuContextFwInfo());
    }

    @Override
    public IAsamAccess getAsamAccess() throws AsamAccessException, ControlFlowException {
        try {
            // Failures are logged here and rethrown unchanged, so callers still receive the
            // original exception.
            return asamAccess.getAsamAccess(ecu);
        }
        catch (AsamAccessException e) {
            logger.error(e);
            throw e;
        }
    }

    @Override
    public IAsam3dLinkAccess getAsam3dLinkAccess() {
        return asamAccess.getAsam3dLinkAccess(ecu);
    }

    @Override
    public IPubCommErrorCheckExecutor getPubCommErrorCheckExecutor() throws ControlFlowException {
        // Fetched before the try so the dummy fallback below can still be given it.
        ISubTacticExecutor subTacticExecutor = indiaAccess.getSubTacticExecutor();
        // A DataAccessException or AsamAccessException anywhere in this block leads to the
        // fallback executor instead of an exception.
        try {

            Tree pubCommErrorCheckDiagTree = getIbIndiaData().getAccess().getPubCommErrorCheckDiagTree();
            Tree pubCommErrorCheckNoMMIDiagTree = getIbIndiaData().getAccess().getPubCommErrorCheckNoMMIDiagTree();

            // getAsamAccess runs after both trees are read; an ASAM failure is logged at error
            // level inside it and again at debug level here.
            return new PubCommErrorCheckExecutor(pubCommErrorCheckDiagTree, pubCommErrorCheckNoMMIDiagTree,
                subTacticExecutor, getAsamAccess());

        }
        catch (DataAccessException | AsamAccessException e) {
            logger.debug(e.getMessage(), e);
            // The caller gets a working executor object either way; ControlFlowException is not
            // caught here and still propagates.
            return new DummyPubCommErrorCheckExecutor(subTacticExecutor);
        }
    }

    @Override
    public IPubCommErrorCheckExecutorSync getPubCommErrorCheckExecutorSync() throws ControlFlowException {
        // Wraps whatever getPubCommErrorCheckExecutor returns, including the dummy fallback.
        return new PubCommErrorCheckExecutorSync(getPubCommErrorCheckExecutor());
    }

    @Override
    public IbIndiaData getIbIndiaData() {
        // Looked up anew on every call; the context access and executor getters each go through
        // this method.
        return indiaAccess.getIbIndiaData(ecu);
    }
}
