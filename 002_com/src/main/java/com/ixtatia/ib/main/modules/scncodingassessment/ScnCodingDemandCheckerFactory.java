/*
 * Builds the SCN coding demand checker that matches the installation. It returns the MBOS checker
 * when the common service client reports MBOS, and the legacy checker otherwise. The factory keeps
 * the three service clients and hands the same ones to each new context.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

class ScnCodingDemandCheckerFactory {

    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;
    private final IScnServiceClient scnServiceClient;

    ScnCodingDemandCheckerFactory(
            ICommonServiceClient commonServiceClient,
            IMainServiceClient mainServiceClient,
            IScnServiceClient scnServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    /**
     * Each call creates a new checker and context pair. Nothing is cached, so the MBOS flag is
     * read again on every call.
     */
    IScnCodingDemandChecker create() {

        IScnCodingDemandChecker scnCodingDemandChecker;
        if (commonServiceClient.isMbos()) {
            scnCodingDemandChecker = new MbosScnCodingDemandChecker(
                new MbosScnCodingDemandCheckContext(commonServiceClient, mainServiceClient, scnServiceClient));
        } else {
            scnCodingDemandChecker = new LegacyScnCodingDemandChecker(
                new LegacyScnCodingDemandCheckContext(commonServiceClient, mainServiceClient, scnServiceClient));
        }

        return scnCodingDemandChecker;
    }
}
