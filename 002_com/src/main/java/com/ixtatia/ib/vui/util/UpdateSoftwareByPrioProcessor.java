/*
 * Selects which target-state applications to update, based on the priority values in their
 * flashware metadata. process first finds the smallest priority among entries marked new. It then
 * keeps every entry that has metadata and a priority at least that value, whether or not it is
 * marked new, in input order.
 */
package com.ixtatia.ib.vui.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Helper class evaluating a list of software updates and determines which ones shall be updated
 * depending on their update priorities.
 */
public class UpdateSoftwareByPrioProcessor {

    private static final IBProtocol logger = IBProtocol
            .getLogger(UpdateSoftwareByPrioProcessor.class);

    private final List<GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> softwares;

    public UpdateSoftwareByPrioProcessor(
            List<GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> softwares) {
        this.softwares = softwares;
    }

    public List<GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> process() {
        List<GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> softwaresToUpdate = new ArrayList<>(
                0);
        int newSwCountBefore = this.softwares.size();
        // An empty input list is logged as a warning and returns a new empty list.
        if (newSwCountBefore == 0) {
            logger.warn("No TargetStateEcuApplication objects given!");
            return softwaresToUpdate;
        }

        // filter new
        List<Integer> prioritiesOfNewSoftwares = this.softwares.stream()
                .filter(x -> x.getFlashwareMeta().isPresent())
                .filter(x -> x.getFlashwareMeta().get().isNew())
                .map(x -> x.getFlashwareMeta().get().getPriority()).collect(Collectors.toList());
        // If no entry is marked new, nothing is selected, even when other entries carry metadata.
        if (prioritiesOfNewSoftwares.isEmpty()) {
            logger.debug("No TargetStateEcuApplication marked as new.");
            return softwaresToUpdate;
        }
        // Example: new entries with priorities 3 and 5, plus other entries with 2 and 4, give 3
        // here; the loop keeps 3, 5 and 4 and drops 2.
        Integer highestPrio = Collections.min(prioritiesOfNewSoftwares);

        for (GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication software : this.softwares) {
            // Entries without metadata are never kept.
            if (software.getFlashwareMeta().isPresent() &&
                    highestPrio <= software.getFlashwareMeta().get().getPriority()) {
                softwaresToUpdate.add(software);
            }
        }
        int newSwCountAfter = softwaresToUpdate.size();
        logger.debug("A total of '" + newSwCountAfter + "' softwares are marked as to-be-updated. Used to be: '" + newSwCountBefore + "'");
        return softwaresToUpdate;
    }
}
