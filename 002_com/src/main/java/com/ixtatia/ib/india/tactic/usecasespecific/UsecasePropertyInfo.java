/*
 * Holds a usecase property's enum class together with an optional ordinal kept as the
 * nothing-selected value. Both are stored as given and returned unchanged, and an empty Optional
 * means no such ordinal is set.
 */
package com.ixtatia.ib.india.tactic.usecasespecific;

import java.util.Optional;

class UsecasePropertyInfo
{
    private final Class<? extends IUsecaseEnum> usecaseEnumType;
    private final Optional<Integer> nothingSelectedOrdinal;

    UsecasePropertyInfo(Class<? extends IUsecaseEnum> usecaseEnumType, Optional<Integer> nothingSelectedOrdinal)
    {
        this.usecaseEnumType = usecaseEnumType;
        this.nothingSelectedOrdinal = nothingSelectedOrdinal;
    }

    public Class<? extends IUsecaseEnum> getUsecaseEnumType()
    {
        return usecaseEnumType;
    }

    public Optional<Integer> getNothingSelectedOrdinal()
    {
        return nothingSelectedOrdinal;
    }
}
