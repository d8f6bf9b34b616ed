/*
 * Reads the ECU's "AUTOSAR Type" SDG entry through a resolver that the context supplies. The
 * constructor starts communication and creates the resolver once, and every later read reuses it.
 * getAutosarType starts communication again. It reads only when the interface is connected and the
 * model supports the Cebas mode. Each failing step logs and returns an empty string instead of
 * throwing.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.mcd.McdSDGsResolver;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbMode;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CebasAutosarTypeReader {

    private static final IBProtocol logger = IBProtocol.getLogger(CebasAutosarTypeReader.class);
    private static final String AUTOSAR_TYPE = "AUTOSAR Type";
    /**
     * Fixed at construction and empty when the context supplied no resolver, so a resolver that
     * becomes available later is never used.
     */
    private final Optional<McdSDGsResolver> optResolver;
    private final CebasMcdSDGsResolverContext context;

    public CebasAutosarTypeReader(CebasMcdSDGsResolverContext context) throws ControlFlowException {
	this.context = context;
	this.optResolver = initResolver();
    }

    public String getAutosarType() throws ControlFlowException {
	// Communication is ensured on every call, not only in the constructor, before the connection
	// check below.
	ensureStartCommunication();

	if (!context.isInterfaceConnected()) {
	    logger.error(AUTOSAR_TYPE + ": Missing preCondition - Ecu interface is NOT Connected"
		    + "- NO SDG Cebas check possible");
	    return "";
	}

	if (isModelCebasRelevant()) {
	    return readSDGAutosarType();
	} else {
	    logger.info(AUTOSAR_TYPE + ": model is not cebas relevant");
	}
	return "";
    }

    /**
     * An empty string stands for both a missing resolver and a missing entry, so callers cannot
     * tell these apart from an empty type value.
     */
    private String readSDGAutosarType() {
	if (optResolver.isPresent()) {
	    Optional<String> ecuAutosarTypeOpt = optResolver.get().getSDGContentFor(AUTOSAR_TYPE);
	    if (ecuAutosarTypeOpt.isPresent()) {
		return ecuAutosarTypeOpt.get();
	    } else {
		logger.info(AUTOSAR_TYPE + " is not present");
		return "";
	    }
	} else {
	    logger.info(AUTOSAR_TYPE + ": McdSDGsResolver is not present");
	    return "";
	}
    }

    private boolean isModelCebasRelevant() {
	return context.supports(IbMode.Cebas);
    }

    private Optional<McdSDGsResolver> initResolver() throws ControlFlowException {
	ensureStartCommunication();
	return context.initResolver();
    }

    private void ensureStartCommunication() throws ControlFlowException {
	context.ensureStartCommunication();
    }

}
