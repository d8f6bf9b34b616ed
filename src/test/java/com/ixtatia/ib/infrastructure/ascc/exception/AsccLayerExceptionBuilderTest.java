/*
 * Checks the two entry points of AsccLayerExceptionBuilder: byThrowable, which takes a use case
 * and a failure, and byDefinition, which takes a use case and a BackendErrorCodeDefinition, with
 * optional additional info before build. Each test reads back the raw code, raw source, use case,
 * state or message of the built BackendException.
 */
package com.ixtatia.ib.infrastructure.ascc.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ascc.enumerations.AsccErrorCode;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import org.junit.jupiter.api.Test;

/**
 * How a failure of the ASCC client, of the program or a known error definition becomes the
 * BackendException the callers of the backend layer see.
 */
class AsccLayerExceptionBuilderTest {

    @Test
    void clientErrorCodeWinsOverACodeNamedInTheMessage() {
        // The message names ASCC_1234, yet the raw code is "2" from the client's JOB_NOT_FOUND
        // code, the source is ASCC and the state is 1.
        BackendException e = AsccLayerExceptionBuilder.byThrowable(Usecase.GET_MSCN,
                new AsccException(AsccErrorCode.JOB_NOT_FOUND, "failed with ASCC_1234")).build();
        assertEquals("2", e.getRawCode());
        assertEquals("ASCC", e.getRawSource());
        assertEquals(Usecase.GET_MSCN, e.getUsecase());
        assertEquals(1, e.getState());
    }

    @Test
    void withAGenericClientErrorTheCodeIsCutFromTheMessage() {
        // Only with GENERIC_ERROR is the code taken from the message: the token ascc_1234 is kept
        // in its own case, and the message itself is left whole.
        BackendException e = AsccLayerExceptionBuilder.byThrowable(Usecase.GET_MSCN,
                new AsccException(AsccErrorCode.GENERIC_ERROR, "call failed: ascc_1234 timeout")).build();
        assertEquals("ascc_1234", e.getRawCode());
        assertEquals("ASCC", e.getRawSource());
        assertEquals("call failed: ascc_1234 timeout", e.getMessage());
    }

    @Test
    void clientErrorsWithoutCodeAndProgramErrorsGetTheProgramsOwnCodes() {
        // A client exception with a null code gives IB.ASCC_0001, an IllegalStateException gives
        // IB.ASCC_0002, and any other runtime failure gives IB.ASCC_0000.
        assertEquals("IB.ASCC_0001", AsccLayerExceptionBuilder.byThrowable(Usecase.GET_ZKE,
                new AsccException(null, "no code")).build().getRawCode());
        assertEquals("IB.ASCC_0002", AsccLayerExceptionBuilder.byThrowable(Usecase.GET_ZKE,
                new IllegalStateException("not initialized")).build().getRawCode());
        assertEquals("IB.ASCC_0000", AsccLayerExceptionBuilder.byThrowable(Usecase.GET_ZKE,
                new RuntimeException("broken")).build().getRawCode());
    }

    @Test
    void definitionGivesCodeAndMessageAndAdditionalInfoIsAppended() {
        // A null use case comes out as UNDEFINED; the message is the definition's text, then a
        // space, then the additional info.
        BackendException e = AsccLayerExceptionBuilder.byDefinition(null, BackendErrorCodeDefinition.E0034)
                .withAdditionalInfo("fin=WDD1234561A123456").build();
        assertEquals("IbAscc_0034", e.getRawCode());
        assertEquals("IbAscc", e.getRawSource());
        assertEquals("File does not contain a response that matches request. fin=WDD1234561A123456", e.getMessage());
        assertEquals(Usecase.UNDEFINED, e.getUsecase());
    }
}
