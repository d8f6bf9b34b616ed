package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Container object for result related to {@link CertificateTool}.
 *
 */
public class CertificateUpdateRunResult {
    private final CebasIbUseCase useCase;
    private final List<ICebasSingleEcuResult> runResult = Lists.newArrayList();

    /**
     * Constructor for container object.
     *
     * @param useCase the use case of the run
     */
    public CertificateUpdateRunResult(CebasIbUseCase useCase) {
        this.useCase = useCase;
    }

    /**
     * Results are appended in call order.
     */
    public void addSingleResult(CertificateUpdateSingleEcuResult singleResult) {
        runResult.add(singleResult);
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up here.
     */
    public List<ICebasSingleEcuResult> getRunResult() {
        return runResult;
    }

    @Override
    public String toString() {
        // Shows only the use case, not the single results.
        return "CertificateUpdateRunResult [useCase=" + useCase + "]";
    }
}
