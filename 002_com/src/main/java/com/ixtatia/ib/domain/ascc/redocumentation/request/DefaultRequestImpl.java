package com.ixtatia.ib.domain.ascc.redocumentation.request;

import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;

/**
 * Default ASCC request without a specific usecase.
 */
public class DefaultRequestImpl extends CommonRequestImpl {


    public DefaultRequestImpl() {
        super();
    }   

    /**
     * @return Usecase.UNDEFINED
     */
    @Override
    public Usecase getUseCase() {
        // Always UNDEFINED. A concrete usecase needs a different subclass.
        return Usecase.UNDEFINED;
    
    }
}
