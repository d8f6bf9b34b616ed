/*
 * Contract for an ASCC use case: its description and its backend Usecase.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc;

import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public interface IDASProcessoerAsccUsecase {
	String getDescription();

	Usecase getIbAsccUseCase();
}
