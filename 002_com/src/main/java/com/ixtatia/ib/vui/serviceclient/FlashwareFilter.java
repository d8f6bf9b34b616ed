/*
 * For each ECU supplied by a FlashwareFilterContext, builds the FwInfo copy descriptions of its
 * new flashwares and lets callers keep only those whose snr passes a predicate. Each new flashware
 * is paired with the single fitting record whose software part number equals its flashware id;
 * flashwares with no match or several matches are logged and dropped. Each FwInfo also gets a
 * DeltaData regex for delta file names that lead from the ECU's current flashwares to the new one.
 * Nothing is cached, so every call queries the context again.
 */
package com.ixtatia.ib.vui.serviceclient;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FittingFwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.util.IFlashwareFilter;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class FlashwareFilter implements IFlashwareFilter {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareFilter.class);
    private final FlashwareFilterContext context;

    public FlashwareFilter(FlashwareFilterContext context) {
        this.context = context;
    }

    /**
     * Results are joined in the context's ECU order; an ECU without new flashwares adds nothing.
     */
    public List<FwInfo> getMissingFlashwares() {
        List<FwInfo> missings = Lists.newArrayList();
        for(IEcuBl ecu : context.getEcus()) {
            missings.addAll(getMissingFwInfos(ecu));
        }
        return missings;
    }

    @Override
    public List<FwInfo> filterFlashwares(Predicate<String> shouldBeCopiedPredicate) {
        List<FwInfo> missingFlashwares = getMissingFlashwares();
        List<FwInfo> filteredMissingFlashwares = missingFlashwares.stream()
                .filter
                (
                        new Predicate<FwInfo>() {
                            @Override
                            public boolean test(FwInfo fwInfo) {
                                return shouldBeCopiedPredicate.test(fwInfo.getSnr());
                            }
                        }
                )
                .collect(Collectors.toList());
        return filteredMissingFlashwares;
    }

    private List<FwInfo> getMissingFwInfos(IEcuBl ecu) {
        List<FwInfo> fwInfos = Lists.newArrayList();
        List<String> currentSws = context.getCurrentFlashSwsFor(ecu);
        List<IFlashWare> newFlashWares = context.getNewFlashWaresFor(ecu);
        List<FittingFwInfo> fittingFwInfos = context.getFittingFwInfosFor(ecu);

        for (IFlashWare newFlashWare : newFlashWares) {
            List<FittingFwInfo> newFittingFwInfos = getFilteredFittingFwInfosFor(newFlashWare, fittingFwInfos);
            // No match and several matches (duplicate part numbers) both go to the error branch,
            // so that flashware gets no FwInfo.
            if (newFittingFwInfos.size() == 1) {
                
                String newflashWareIdAndZgs = newFlashWare.getFlashWareIdAndZgs();
                
                FittingFwInfo newFittingFwInfo = newFittingFwInfos.get(0);
                
                FlashfileExtension extension = newFittingFwInfo.getExtension();
                List<Flashfile> lateboundPaths = newFittingFwInfo.getLatebounds();
                Optional<String> optionalSoftwareId = newFittingFwInfo.getSoftwareId();
                long totalSize = newFittingFwInfo.getTotalSize();
                
                // Without an ODXF identifier from the target state, a name is made from the id
                // with ZGS followed by the extension's string form, with null as the second
                // argument.
                FileIdentifier fileIdentifier = newFittingFwInfo.getFileIdentifier()
                		.orElseGet(() -> new FileIdentifier(newflashWareIdAndZgs + extension, null));
                
                FwInfo fwInfo = new FwInfo(
                		context.getDiogenesName(ecu),
                		fileIdentifier,
                		context.getDtl(ecu).orElse(null),
                		optionalSoftwareId.orElse(null),
                		totalSize
                		);
                fwInfo.setExtension(extension);
                fwInfo.setLateboundFiles(lateboundPaths);
                fwInfo.setSnr(newflashWareIdAndZgs);
                if (!currentSws.isEmpty()) {
                    // Example: current ids X and Y with new id-with-ZGS N give
                    // "(N)_((X|Y)_[0-9]{3})_[0-9]{2}" followed by the extension, so any current id
                    // can be the delta source.
                    String currentSwsWithoutZgsGroup = "(" + Joiner.on("|").join(currentSws) + ")";
                    String deltaPattern = "(" + newflashWareIdAndZgs + ")" + "_" + "(" + currentSwsWithoutZgsGroup + "_[0-9]{3})" + "_" + "[0-9]{2}" + extension;
                    fwInfo.setDeltaData(new DeltaData(deltaPattern, newflashWareIdAndZgs, currentSws));
                }
                else {
                    // With no current flashwares, which includes the case where the context caught
                    // an EcuContextException, the source part is any ten digits, for example
                    // "N_[0-9]{10}_[0-9]{3}_[0-9]{2}" followed by the extension.
                    fwInfo.setDeltaData(new DeltaData(newflashWareIdAndZgs + "_[0-9]{10}_[0-9]{3}_[0-9]{2}" + extension, newflashWareIdAndZgs, currentSws));
                }
                fwInfos.add(fwInfo);
            }
            else {
                logger.error(String.format("Ignoring newSwWithZgs '%s' because we can't find a matching Software Partnumber (%s)", newFlashWare, newFittingFwInfos));
            }
        }
        return fwInfos;
    }

    private List<FittingFwInfo> getFilteredFittingFwInfosFor(IFlashWare newFlashSw, List<FittingFwInfo> fittingFwInfos) {
        // Compares the id without ZGS to the part number with case-sensitive equality; records
        // without a part number never match.
        String newFlashWareIdWithoutZgs = newFlashSw.getFlashWareId();
        return fittingFwInfos.stream().filter(fwInfo -> {
            return fwInfo.getSoftwarePartnumber().isPresent() && newFlashWareIdWithoutZgs.equals(fwInfo.getSoftwarePartnumber().get());
        }).collect(Collectors.toList());
    }
}
