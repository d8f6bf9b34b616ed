package com.ixtatia.ib.main.jobDocumentation.process;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;

import java.util.Map;

/**
 * Container for the {@link IbProcessResults IbProcessResults} and the {@link IbEcuSingleProcessResult IbEcuSingleProcessResult}s.
 *
 */
public class IbProcessResultContainer {

    /**
     * The process results which are independent of the ECU.
     */
    private final IbProcessResults ibCommonProcessResults;

    /**
     * The process results relevant for the related {@link IEcuBl ECU}.
     */
    private final Map<IEcuBl, IbEcuSingleProcessResult> ibEcuProcessResults;

    /**
     * The processed {@link IbBusinessCase IbBusinessCase}.
     */
    private final IbBusinessCase ibBusinessCase;

    /**
     * Constructor.
     *
     * @param IbBusinessCase The executed IB-GDS job.
     * @param ibCommonProcessResults The process results which are independent of the ECU.
     * @param ibEcuProcessResults The process results relevant for the related {@link IEcuBl ECU}.
     */
    public IbProcessResultContainer(final IbBusinessCase IbBusinessCase,
            final IbProcessResults ibCommonProcessResults,
            final Map<IEcuBl, IbEcuSingleProcessResult> ibEcuProcessResults) {
        // The parameter named IbBusinessCase has the same name as its type. Here it is stored in
        // the lower-case field.
        ibBusinessCase = IbBusinessCase;
        this.ibCommonProcessResults = ibCommonProcessResults;
        // The map is kept as given, not copied, so later changes by the caller show through the
        // getter.
        this.ibEcuProcessResults = ibEcuProcessResults;
    }

    public IbProcessResults getIbCommonProcessResults() {
        return ibCommonProcessResults;
    }

    /**
     * The aqua logger iterates this map without a null check, so it must be non-null. An empty map
     * means no per-ECU results are logged.
     */
    public Map<IEcuBl, IbEcuSingleProcessResult> getIbEcuProcessResults() {
        return ibEcuProcessResults;
    }

    public IbBusinessCase getIbBusinessCase() {
        return ibBusinessCase;
    }

}
