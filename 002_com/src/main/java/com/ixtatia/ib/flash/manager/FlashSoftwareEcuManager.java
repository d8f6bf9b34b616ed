package com.ixtatia.ib.flash.manager;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.PreFlashZkbStatus;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.updatecalculation.vp.util.FlashProgressPercentRangeCalculator;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class FlashSoftwareEcuManager {
    private static final IBProtocol logger = IBProtocol.getLogger(FlashSoftwareEcuManager.class);

    private final IEcuBl ecuToFlash;
    private final FlashManagerContext context;
    private final List<FlashWareList> flashingSteps;
    private final EcuFlashDataContainer ecuFlashDataContainer;
    private final boolean hasSeparatedFlashBlocks;

    FlashSoftwareEcuManager(IEcuBl ecu, FlashManagerContext context,
            EcuFlashDataContainer ecuFlashDataContainer) {
        super();
        this.ecuToFlash = ecu;
        this.context = context;
        this.ecuFlashDataContainer = ecuFlashDataContainer;
        // The steps must exist before the next line, because the progress calculation runs over
        // their flattened contents.
        this.flashingSteps = buildFlashingSteps(ecuFlashDataContainer);
        // Nothing from this call is stored; the progress begin and end values later logged per
        // flashware are read from the flashware objects themselves.
        new FlashProgressPercentRangeCalculator(linearize(flashingSteps)).calculateInPlace();
        this.hasSeparatedFlashBlocks = ecuFlashDataContainer.hasSeparatedFlashBlocks();

        logSteps();
    }

    private void logSteps() {
        logger.info("Planned flashing steps: " + flashingSteps.size());
        // Counts from 1, so the first planned step is logged as "Step 1".
        int i = 0;
        for (FlashWareList flashingStep : flashingSteps) {
            i++;
            logger.info("Step " + i + ":" + formatStepForLog(flashingStep));
        }
    }

    private String formatStepForLog(FlashWareList flashingStep) {
        // Each flashware adds a "<br/>"-prefixed entry of the form partnumber(begin% - end%,
        // status=...), so a two-item step yields two such entries in list order.
        StringBuilder sb = new StringBuilder(); // NOSONAR NOT_FINAL
        for (IFlashWare flashware : flashingStep) {
            sb.append("<br/>");
            sb.append(flashware.getPartnumber());
            sb.append("(");
            sb.append(flashware.getProgressPercentBegin()).append("% - ")
                    .append(flashware.getProgressPercentEnd()).append("%, ");
            sb.append("status=").append(flashware.getFlashingStatus());
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * Builds a new list in step order on each call, so adding or removing entries in the result
     * does not change the planned steps, though the flashware elements are shared.
     */
    private static List<IFlashWare> linearize(List<FlashWareList> flashingSteps) {
        List<IFlashWare> result = Lists.newArrayList();
        for (FlashWareList flashingStep : flashingSteps) {
            result.addAll(flashingStep);
        }
        return result;
    }

    private List<FlashWareList> buildFlashingSteps(EcuFlashDataContainer flashContainer) {
        List<FlashWareList> steps = Lists.newArrayList();
        int flashwareIndex = 0;
        for (IFlashWare flashware : flashContainer.getFlashBlockIFlashWareToFlash()) {
            if (flashware.getFlashingStatus().shallStillBeExecuted()) {
                flashwareIndex++;
                flashware.setBlockIndex(flashwareIndex);
                steps.add(createSingleFlashwareStep(flashware));
            }
        }
        FlashWareList flashingStepBlockII = new FlashWareList();
        for (IFlashWare flashware : flashContainer.getFlashBlockIIFlashWareToFLash()) {
            if (flashware.getFlashingStatus().shallStillBeExecuted()) {
                flashwareIndex++;
                flashware.setBlockIndex(flashwareIndex);
                flashingStepBlockII.add(flashware);
            }
        }
        // Appended even when no block II flashware is pending, so the plan always ends with a
        // block II step, which may be empty.
        steps.add(flashingStepBlockII);
        return steps;
    }

    private FlashWareList createSingleFlashwareStep(IFlashWare flashware) {
        FlashWareList result = new FlashWareList();
        result.add(flashware);
        return result;
    }

    /** @return The next flashware or the complex flashware of flash block two */
    public FlashWareList getNextFlashware() {
        try {
            return doGetNextFlashware();
        } finally {
            logger.logSeparationLong();
        }
    }

    /**
     * Searches the steps in plan order and stops at the first match. If no step matches, it
     * returns an empty list instead of null.
     */
    private FlashWareList doGetNextFlashware() {
        FlashWareList foundStep = null;
        for (FlashWareList step : flashingSteps) {
            if (step.containsUnwrittenFlashWare()) {
                foundStep = step;
                break;
            }
        }
        if (foundStep != null) {
            logger.info("Selecting flashing step: " + formatStepForLog(foundStep));
            return extractUnwrittenFlashware(foundStep);
        }
        logger.info("Selecting flashing step: none, everything already flashed.");
        return new FlashWareList();
    }

    /**
     * Builds a new list, so the stored step keeps its flashware that is no longer pending; only
     * entries whose status says they shall still be executed are returned.
     */
    private FlashWareList extractUnwrittenFlashware(FlashWareList step) {
        return new FlashWareList(
                step.stream().filter(new Predicate<IFlashWare>() { // NOSONAR redundant Modifier
                    @Override
                    public boolean test(IFlashWare flashware) {
                        return flashware.getFlashingStatus().shallStillBeExecuted();
                    }
                }).collect(Collectors.<IFlashWare>toList()));
    }

    public boolean isDownloadFinished() {
        // A block counts as finished when it cannot be downloaded at all, or when its download is
        // finished; both blocks must be finished.
        boolean isFlashBlockIFinished = !ecuFlashDataContainer.isFlashBlockIDownloadAble() ||
                ecuFlashDataContainer.isFlashBlockIDownloadFinished();
        boolean isFlashBlockIIFinished = !ecuFlashDataContainer.isFlashBlockIIDownloadAble() ||
                ecuFlashDataContainer.isFlashBlockIIDownloadFinished();
        boolean isFinished = isFlashBlockIFinished && isFlashBlockIIFinished;
        return isFinished;
    }

    public PreFlashZkbStatus getFlashStatus() {
        // Unlike isDownloadFinished, this ignores whether a block is downloadable at all.
        boolean isFlashBlockIFinished = ecuFlashDataContainer.isFlashBlockIDownloadFinished();
        boolean isFlashBlockIIFinished = ecuFlashDataContainer.isFlashBlockIIDownloadFinished();
        return evaluateFlashStatus(hasSeparatedFlashBlocks, isFlashBlockIFinished,
                isFlashBlockIIFinished);
    }

    public static PreFlashZkbStatus evaluateFlashStatus(boolean isZkb, boolean isFlashBlockIFinished,
            boolean isFlashBlockIIFinished) {
        PreFlashZkbStatus rFlashStatus;
        if (isFlashBlockIFinished && isFlashBlockIIFinished) {
            rFlashStatus = PreFlashZkbStatus.FINISHED;
        } else if (isZkb) {
            if (!isFlashBlockIFinished) {
                rFlashStatus = PreFlashZkbStatus.ZBK_BOOT;
            } else {
                rFlashStatus = PreFlashZkbStatus.ZKB_CODE_DATA;
            }
        } else {
            rFlashStatus = PreFlashZkbStatus.BOOT_CODE_DATA;
        }
        return rFlashStatus;
    }

    public List<IFlashWare> getAllFlashwares() {
        return linearize(flashingSteps);
    }

    /**
     * Returns the internal list itself, so changes made by a caller alter what getNextFlashware
     * later selects.
     */
    public List<FlashWareList> getFlashingSteps() {
        return flashingSteps;
    }

    CanRunningOrder calculateCanDtcUnmuteOrder() {
        // Both flags are true only when the container has no more relevant planned flashware;
        // otherwise both are false.
        if (ecuFlashDataContainer.hasNoMoreRelevantPlannedFlashWare()) {
            return new CanRunningOrder(true, true);
        }
        return new CanRunningOrder(false, false);
    }

    CanRunningOrder calculateCanDtcMuteOrder() throws ControlFlowException {
        // Short-circuit: the context is only queried when not all relevant flashware is planned.
        // Both flags are false only when that holds and the ECU is in an unfinished state.
        if (!ecuFlashDataContainer.isAllRelevantFlashWarePlanned() && isInUnfinishedState()) {
            return new CanRunningOrder(false, false);
        }
        return new CanRunningOrder(true, true);
    }

    private boolean isInUnfinishedState() throws ControlFlowException {
        try {
            return context.isInUnfinishedState(ecuToFlash);
        } catch (EcuContextException e) {
            logger.warn("Ecu is in unfinished state message=" + e.getMessage(), e);
            return false;
        }
    }

}
