/*
 * Runs OnlineExecutorImpl over a KeyCalculationDefinition and an IAsccOnline proxy that answers
 * every call with one fixed ServiceResponse or throws a given AsccException. answer builds that
 * response with key 4E5F and a total state holding state, code and source, plus a message only
 * when a code is given. Each test reads back either the KeyCalculationResponseImpl or the
 * BackendException that execute throws.
 */
package com.ixtatia.ib.infrastructure.ascc.executor.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.enumerations.AsccErrorCode;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.zkb.KeyCalculationResponseBO;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.KeyCalculationDefinition;
import com.ixtatia.ib.infrastructure.ascc.response.KeyCalculationResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendDataFakes;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/**
 * An online call end to end: the backend's answer becomes the program's response, and an error
 * state, a missing answer or a client failure becomes a BackendException.
 */
class OnlineExecutorImplTest {

    /**
     * Only VIN, seed, category and series are given; every other getter of the request answers
     * null, false or 0.
     */
    private static final BackendRequestData.KeyCalculationRequestData REQUEST = BackendDataFakes.of(
            BackendRequestData.KeyCalculationRequestData.class, "getVin", "WDD1234561A123456", "getSeed", "0A1B2C3D",
            "getCategory", "PKW", "getSeries", "223");

    @Test
    void answerWithStateZeroBecomesResponseWithKeyAndTracking() throws Exception {
        // State 0 with no message code is the only success case here.
        ServiceResponse<KeyCalculationResponseBO> answer = answer(0, null, null);
        ClientSessionTracking tracking = new ClientSessionTracking();
        tracking.setRequestID("req-1");
        tracking.setSessionID("session-1");
        // The tracking's request and session ids are carried into the response's client data.
        answer.setTracking(tracking);

        KeyCalculationResponseImpl response = execute(answer);

        assertEquals("4E5F", response.getKey());
        assertEquals(0, response.getReponseClientData().getResponseState().getState());
        assertEquals("req-1", response.getReponseClientData().getRequestId());
        assertEquals("session-1", response.getReponseClientData().getSessionId());
    }

    @Test
    void errorStateBecomesExceptionWithCodeSourceAndState() {
        // With state 5 the exception carries the use case KEY_CALCULATION, the state 5, and the
        // answer's code and message.
        BackendException e = assertThrows(BackendException.class, () -> execute(answer(5, "ZKB_0815", "ZKB")));

        assertEquals(Usecase.KEY_CALCULATION, e.getUsecase());
        assertEquals(5, e.getState());
        assertEquals("ZKB_0815", e.getRawCode());
        assertEquals("no key for this seed", e.getMessage());
    }

    @Test
    void stateZeroWithErrorMessageIsStillAFailure() {
        // State 0 is not enough on its own: an answer that also carries a message code and message
        // is taken as an error with code ZKB_0816.
        BackendException e = assertThrows(BackendException.class, () -> execute(answer(0, "ZKB_0816", "ZKB")));

        assertEquals("ZKB_0816", e.getRawCode());
    }

    @Test
    void missingAnswerAndClientFailureBecomeExceptions() {
        // A null answer from the client fails with IbAscc_0008.
        assertEquals("IbAscc_0008", assertThrows(BackendException.class, () -> execute(null)).getRawCode());

        // A client failure with JOB_NOT_FOUND comes out with raw code "2", as in the exception
        // builder's own test.
        IAsccOnline failing = online(new AsccException(AsccErrorCode.JOB_NOT_FOUND, "no backend"));
        BackendException e = assertThrows(BackendException.class,
                () -> new OnlineExecutorImpl<>(new KeyCalculationDefinition(REQUEST), failing).execute());
        assertEquals("2", e.getRawCode());
    }

    private static KeyCalculationResponseImpl execute(final ServiceResponse<KeyCalculationResponseBO> answer)
            throws BackendException {
        // A fresh executor and proxy are built for every call, so no answer is shared between
        // tests.
        return new OnlineExecutorImpl<>(new KeyCalculationDefinition(REQUEST), online(answer)).execute();
    }

    private static ServiceResponse<KeyCalculationResponseBO> answer(final int state, final String code, final String source) {
        KeyCalculationResponseBO bo = new KeyCalculationResponseBO();
        bo.setKey("4E5F");
        ResponseState responseState = new ResponseState();
        responseState.setState(state);
        responseState.setMsgCode(code);
        responseState.setMsgSource(source);
        // The message is set only together with a code, so the success answer carries none.
        responseState.setMsg(code == null ? null : "no key for this seed");
        ServiceResponse<KeyCalculationResponseBO> answer = new ServiceResponse<>();
        answer.setServiceResponseBO(bo);
        answer.setTotalState(responseState);
        return answer;
    }

    /** The ASCC client answering every online call with the given answer, or failing with the given exception. */
    private static IAsccOnline online(final Object answerOrFailure) {
        return (IAsccOnline) Proxy.newProxyInstance(IAsccOnline.class.getClassLoader(), new Class<?>[] { IAsccOnline.class },
                (proxy, method, args) -> {
                    if (answerOrFailure instanceof AsccException) {
                        throw (AsccException) answerOrFailure;
                    }
                    return answerOrFailure;
                });
    }
}
