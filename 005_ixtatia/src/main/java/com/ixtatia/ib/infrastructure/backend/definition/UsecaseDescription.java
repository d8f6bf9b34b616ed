package com.ixtatia.ib.infrastructure.backend.definition;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * This interface represents the contract of a backend usecase description.
 *
 */
public interface UsecaseDescription {
    /**
     * ResponseStateDataUsecaseDescription passes this use case to its parent constructor.
     */
    Usecase getUsecase();

    AquaItem getAquaId();

    String getDescription();
}
