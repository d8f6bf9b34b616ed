/*
 * Contract exposing a use case with its logging identifier and description.
 */
package com.ixtatia.ib.infrastructure.ascc.definition;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

public interface UsecaseDescription
{
	public Usecase getUsecase();


	public AquaItem getAquaId();


	public String getDescription();
}
