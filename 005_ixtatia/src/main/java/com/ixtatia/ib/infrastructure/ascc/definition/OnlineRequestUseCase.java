/*
 * Contract for a use case that supplies a description and a logging identifier.
 */
package com.ixtatia.ib.infrastructure.ascc.definition;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

public interface OnlineRequestUseCase
{
    public String getDescription();


    public AquaItem getAquaLoggingId();
}
