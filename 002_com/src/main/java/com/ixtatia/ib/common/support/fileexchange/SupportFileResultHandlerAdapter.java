/*
 * Base for result handlers in which every callback does nothing, so subclasses override only the
 * events they need. It also has a helper that turns a FileHandlerError into a backend error
 * definition.
 */
package com.ixtatia.ib.common.support.fileexchange;

import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;

public abstract class SupportFileResultHandlerAdapter implements SupportFileResultHandler {

    @Override
    public void started() {
    };

    @Override
    public void success(String message) {
    };

    @Override
    public void success(VpStatusResult vpStatusResult) {
    };

    @Override
    public void failed(FileHandlerError error) {
    };

    @Override
    public void aborted() {
    }

    protected BackendErrorDefinition createErrorDefinition(FallbackUsecase usecaseModel, FileHandlerError error) {

        // Reuses the error's definition when it already is a BackendErrorDefinition. Otherwise it
        // builds one from the fallback model's use case and the error's code, source and message.
        if (error.getErrorDef().isPresent()
                && error.getErrorDef().get() instanceof BackendErrorDefinition) {
            return (BackendErrorDefinition) error.getErrorDef().get();

        } else {
            return new BackendErrorDefinition(
                    IbBackendExceptionBuilder.byCode(
                            usecaseModel.getUsecase(),
                            error.getCode()).withSource(error.getSource())
                            .withMessage(error.getMessage()).build());
        }
    }

}
