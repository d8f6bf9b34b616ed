/*
 * Contract for every ASCC request: backend settings, collected statistics, and the use case it
 * belongs to.
 */
package com.ixtatia.ib.domain.ascc.redocumentation.request;

import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;

public interface CommonRequest {

    AsccSetting getAsccSetting();
    
    StatisticInformation getStatisticInformation();

    Usecase getUseCase();

    void setAsccSetting(AsccSetting asccSetting);

}
