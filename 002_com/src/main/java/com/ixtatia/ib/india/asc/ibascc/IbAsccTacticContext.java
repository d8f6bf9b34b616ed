/*
 * Holds the per-ECU records that IbAsccContextBuilder collects, each a Diogenes name plus an SCN
 * flag, and wraps the service lookups in ServiceRegistry. The business layer service is optional:
 * getAllIbScopeEnabledEcus returns an empty list when it is absent. getDiogenesName and
 * isEcuUsesSCN call get on the Optional, so they throw NoSuchElementException without the service.
 * The builder calls those two only for ECUs from that list, so they never run when the service is
 * absent.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.common.services.AuthoringEcuDataService;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class IbAsccTacticContext {

    /**
     * Records are kept in insertion order and duplicate names are kept; lookups scan the list and
     * stop at the first match.
     */
    private final List<IbAsccTacticEcuData> ecuDataList = new LinkedList<IbAsccTacticEcuData>();

    public boolean isBlServicePresent() {
        return getBlService().isPresent();
    }

    void add(final String diogenesName, final boolean usesScn) {
        ecuDataList.add(new IbAsccTacticEcuData(diogenesName, usesScn));
    }

    public boolean contains(final String diogenesName) {
        // Matches by equals on the stored name; the builder never stores a null name.
        for (final IbAsccTacticEcuData ecuData : ecuDataList) {
            if (ecuData.getDiogenesName().equals(diogenesName))
                return true;
        }
        return false;
    }

    public IbAsccTacticEcuData getIbAsccTacticEcuDataForDiogenesName(final String diogenesName) {
        // Returns the first record with that name, or null when none matches, so callers must
        // handle null or test contains first.
        for (final IbAsccTacticEcuData ecuData : ecuDataList) {
            if (ecuData.getDiogenesName().equals(diogenesName))
                return ecuData;
        }
        return null;
    }

    /**
     * Immutable pair of a Diogenes name and an SCN flag, created only through add.
     */
    public static final class IbAsccTacticEcuData {

        private final String diogenesName;

        private final boolean usesScn;

        private IbAsccTacticEcuData(final String diogenesName, final boolean usesScn) {
            this.diogenesName = diogenesName;
            this.usesScn = usesScn;
        }

        public String getDiogenesName() {
            return diogenesName;
        }

        public boolean isUsesScn() {
            return usesScn;
        }
    }

    String getDiogenesName(final IEcuBl ecu) {
        return getBlService().get().getDiogenesName(ecu);
    }

    public List<? extends IEcuBl> getAllIbScopeEnabledEcus() {
        final Optional<BusinessLayerService> optBlService = getBlService();
        if (optBlService.isPresent()) {
            final BusinessLayerService blService = optBlService.get();
            return blService.getEcuManager().getAllIbScopeEnabledEcus();
        }
        return Lists.newArrayList();
    }

    boolean isEcuUsesSCN(final IEcuBl ecu) throws ControlFlowException {
        final AuthoringEcuDataService authoringEcuDataService = getAuthoringEcuDataService();
        return authoringEcuDataService
                .isEcuScnCodeable(ecu);
    }

    public AquaLoggerInterface getAquaLogger() {
        // Uses the mandatory global service lookup, unlike the optional business layer lookup.
        return getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
    }

    //---------------------------------------------------------------------------
    // Helper
    //---------------------------------------------------------------------------

    private static AuthoringEcuDataService getAuthoringEcuDataService() {
        return getBlService().get().getAuthoringEcuDataService();
    }

    private static Optional<BusinessLayerService> getBlService() {
        return ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
    }

    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

}
