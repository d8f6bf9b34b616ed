/*
 * Carries the values a pre-flash gate step reads: the session, an optional logbook provider, the
 * ECU exchange provider, the business case and a flag for an empty programming-relevant ECU list.
 * The constructor sets all five values, and the getters return them without copying or checking.
 */
package com.ixtatia.ib.main.modules.gatePreFlash;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.IEcuExchangeProvider;
import com.ixtatia.ib.common.types.IbBusinessCase;

import java.util.Optional;

/**
 * Provides access to the offered resources of the service.
 *
 */
public class GatePreFlashServiceClient {

    private final IbSession ibSession;
    private final Optional<LogBookProvider> logBookProvider;
    private final IEcuExchangeProvider ecuExchangeProvider;
    private final IbBusinessCase businessCase;
    
    /**
     * Unlike the other fields, this flag is neither final nor private, so code in the same package
     * can change it after construction; isProgrammingRelevantEcuListEmpty returns its current
     * value.
     */
    boolean programmingRelevantEcuListEmpty;

    public GatePreFlashServiceClient(IbSession ibSession, Optional<LogBookProvider> logBookProvider, 
      IEcuExchangeProvider ecuExchangeProvider, IbBusinessCase businessCase,
      boolean programmingRelevantEcuListEmpty) {
        this.ibSession = ibSession;
        this.logBookProvider = logBookProvider;
        this.ecuExchangeProvider = ecuExchangeProvider;
        this.businessCase = businessCase;
        this.programmingRelevantEcuListEmpty = programmingRelevantEcuListEmpty;
    }

    public IbSession getIbSession() {
        return ibSession;
    }

    public Optional<LogBookProvider> getLogBookProvider() {
        return logBookProvider;
    }


    public boolean isProgrammingRelevantEcuListEmpty() {
        return programmingRelevantEcuListEmpty;
    }


    public IEcuExchangeProvider getEcuExchangeProvider() {
        return ecuExchangeProvider;
    }

    /**
     * Returns the businessCase given to the constructor under a different accessor name.
     */
    public IbBusinessCase getProcessBusinessCase() {
        return businessCase;
    }

}
