/*
 * Builds a FallbackExecutorImpl over an Fbs4Usecase04Definition and an IAsccFallback proxy. The
 * proxy records every argument of every call in calls and returns the answers list only for
 * executeServiceCallGetAllResponses. save is checked through the recorded request and file
 * exchange. load is checked through which of the given answers it picks, matched by fin,
 * activation and mask, and through the errors it raises when none fits.
 */
package com.ixtatia.ib.infrastructure.ascc.executor.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ascc.client.IAsccFallback;
import com.ixtatia.ascc.json.fbs4_27.FBS4EnDisKidsRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4EnDisKidsResponseBO;
import com.ixtatia.ascc.json.fbs4_27.Uc04.Uc04Response.Payload;
import com.ixtatia.ascc.json.fbs4_27.Uc04.Uc04Response.Payload.ResponseData;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.util.FileExchange;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase04Definition;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase04ResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendDataFakes;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The offline way: the request is saved to a file for the backend, and the backend's answer file
 * is loaded back; only an answer for the same vehicle and key settings is taken.
 */
class FallbackExecutorImplTest {

    private static final String FIN = "WDD1234561A123456";
    /**
     * The request the executor works for: this FIN, activation "1" and mask "FF"; an answer must
     * repeat all three to be taken.
     */
    private static final BackendRequestData.Fbs4Usecase04RequestData REQUEST = BackendDataFakes.of(
            BackendRequestData.Fbs4Usecase04RequestData.class, "getFin", FIN, "getEnDisKidsAct", "1", "getEnDisKidsMask", "FF");

    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<Object> calls = new ArrayList<>();

    @Test
    void saveWritesTheRequestBuiltFromTheDataToTheTargetFile() throws Exception {
        File target = new File("uc04-request.json");

        // No answers are needed, because save only passes the request out.
        executor(Collections.emptyList()).save(target);

        // The recorded arguments show the order of the fallback call: the service request at index
        // 0, the file exchange at index 1.
        FileExchange exchange = (FileExchange) calls.get(1);
        assertEquals(target.getAbsolutePath(), exchange.getTargetPathname());
        FBS4EnDisKidsRequestBO saved = (FBS4EnDisKidsRequestBO) ((ServiceRequest<?>) calls.get(0)).getServiceRequestBO();
        assertEquals(FIN, saved.getPayload().getRequestBody().getFin());
    }

    @Test
    void loadTakesTheAnswerForTheSameFinActivationAndMask() throws Exception {
        File source = new File("uc04-response.json");

        // The first answer has another FIN; the second matches FIN, activation and mask, so its F0
        // is returned rather than 0F.
        String enDisKids = executor(Arrays.asList(answer("WDD1234561A999999", "1", "FF", "0F"), answer(FIN, "1", "FF", "F0")))
                .load(source).getEnDisKids();

        assertEquals("F0", enDisKids);
        // load passes the file exchange first, with the source's absolute path.
        assertEquals(source.getAbsolutePath(), ((FileExchange) calls.get(0)).getSourcePathname());
    }

    @Test
    void loadFailsWhenTheFileHoldsNoAnswerOrNoneForThisRequest() {
        // An empty answer list fails with IbAscc_0036, while a list holding only an answer whose
        // activation is "0" instead of "1" fails with IbAscc_0034.
        assertEquals("IbAscc_0036", assertThrows(BackendException.class,
                () -> executor(Collections.emptyList()).load(new File("empty.json"))).getRawCode());
        assertEquals("IbAscc_0034", assertThrows(BackendException.class,
                () -> executor(Arrays.asList(answer(FIN, "0", "FF", "0F"))).load(new File("other.json"))).getRawCode());
    }

    private FallbackExecutorImpl<FBS4EnDisKidsResponseBO, Fbs4Usecase04ResponseImpl> executor(final List<ServiceResponse<FBS4EnDisKidsResponseBO>> answers) {
        IAsccFallback fallback = (IAsccFallback) Proxy.newProxyInstance(IAsccFallback.class.getClassLoader(),
                new Class<?>[] { IAsccFallback.class }, (proxy, method, args) -> {
                    calls.addAll(Arrays.asList(args));
                    // Every other method of the fallback returns null.
                    return method.getName().equals("executeServiceCallGetAllResponses") ? answers : null;
                });
        return new FallbackExecutorImpl<>(new Fbs4Usecase04Definition(REQUEST, true), fallback);
    }

    /**
     * Sets only the fields that matching and getEnDisKids read, nested as response data inside
     * payload inside the response BO.
     */
    private static ServiceResponse<FBS4EnDisKidsResponseBO> answer(final String fin, final String act, final String mask,
            final String enDisKids) {
        ResponseData data = new ResponseData();
        data.setFin(fin);
        data.setEnDisKidsAct(act);
        data.setEnDisKidsMask(mask);
        data.setEnDisKids(enDisKids);
        Payload payload = new Payload();
        payload.setResponseData(data);
        FBS4EnDisKidsResponseBO bo = new FBS4EnDisKidsResponseBO();
        bo.setPayload(payload);
        ServiceResponse<FBS4EnDisKidsResponseBO> answer = new ServiceResponse<>();
        answer.setServiceResponseBO(bo);
        return answer;
    }
}
