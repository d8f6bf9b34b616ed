/*
 * Holds the flash planning state of one ECU: a list of flashware entries, a map from part number
 * to the update-calculation data of each fitting entry, and the delta-mode flag, rate-modules
 * value and session byte size that callers set. Entries arrive through putFittingFlashWare, which
 * adds them to both list and map, or through putNewFlashWare, which marks the entry for a part
 * number as new and Planned. Queries filter the list by flashing status and flash block type into
 * new FlashWareList instances; only getFlashWareList hands out the backing list itself. Block type
 * comes from the context when an entry is created, and timing is delegated to
 * FlashDataContainerUtil, which reads back through this container.
 */
package com.ixtatia.ib.flash.datacontainer;

import com.ixtatia.ib.common.format.TimeFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.time.StringTracker;
import com.ixtatia.ib.common.time.TimeIntervalCalculator;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashBlockType;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareToFlash;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.datacontainer.flashware.MissingFlashWareException;
import com.ixtatia.ib.flash.datacontainer.flashware.UpdateSwCalculationFlashware;
import com.ixtatia.ib.updatecalculation.vp.types.FlashRateModulesValue;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class EcuFlashDataContainer {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuFlashDataContainer.class);

    private FlashRateModulesValue rateModulesMethod;

    private boolean useDeltaFlashMode;

    /**
     * Keyed by part number in TreeMap natural ordering; filled only by putFittingFlashWare and
     * read only by getFittingFlashWareVp.
     */
    private final TreeMap<SoftwarePartnumber, UpdateSwCalculationFlashware> fittingFlashWareMap;

    /**
     * Every status and block query below filters from this list; the entries in the returned lists
     * are the same objects, so status changes made through them are seen here.
     */
    private final FlashWareList flashWareList;

    private long flashSessionByteSize;

    private final EcuFlashDataContainerContext context;

    private final TimeFormatter timeFormatter;

    public EcuFlashDataContainer(EcuFlashDataContainerContext context) {
        this.context = context;
        this.flashWareList = new FlashWareList();
        this.fittingFlashWareMap = new TreeMap<>();
        // Unit captions for the formatter used by getFormattedTotalTimeForDownload.
        timeFormatter = new TimeFormatter("days", "hr", "min", "sec");
    }

    public FlashWareList getFlashWareList() {
        return flashWareList;
    }

    /**
     * Reuses an entry already in the list with the same part number, otherwise creates and
     * initializes one; it then adds the entry to the list and records the update-calculation data
     * under the part number, replacing any earlier mapping for that key.
     */
    public void putFittingFlashWare(SoftwarePartnumber flashWareId, UpdateSwCalculationFlashware vpFlashWare) throws ControlFlowException {
        IFlashWare flashWare = getOrCreateAndInitFlashware(flashWareId, vpFlashWare, false);
        flashWareList.add(flashWare);
        fittingFlashWareMap.put(flashWareId, vpFlashWare);
    }

    /**
     * Looks up or creates the entry for this part number, logging two warnings when none exists
     * yet, then marks it new and sets its status to Planned.
     */
    public void putNewFlashWare(SoftwarePartnumber flashWareId, UpdateSwCalculationFlashware vpFlashWare) throws ControlFlowException {
        IFlashWare flashWare = getOrCreateAndInitFlashware(flashWareId, vpFlashWare, true);
        flashWare.setNewFlashWare(true);
        flashWare.setFlashingStatus(FlashingStatus.Planned);
    }

    /**
     * Selects by the fitting flag, which createAndInitFlashware sets on every entry it
     * initializes, and returns a sorted copy.
     */
    public FlashWareList getFittingFlashWares() {
        Predicate<? super IFlashWare> predicate = fw -> fw.isFittingFlashWare();
        FlashWareList fittingFlashWareList = filterList(this.flashWareList, predicate);
        return fittingFlashWareList.copyAndSort();
    }

    public FlashWareList getNewFlashWares() {
        Predicate<? super IFlashWare> predicate = fw -> fw.isNewFlashWare();
        FlashWareList newFlashWareList = filterList(this.flashWareList, predicate);
        return newFlashWareList.copyAndSort();
    }

    /**
     * The block queries below start from this flash-relevant set, so an entry whose status is not
     * flash-relevant never counts toward any block.
     */
    public FlashWareList getFlashWaresForDownload() {
        FlashWareList downloadFlashWareList = getFlashRelevantFlashWares();
        return downloadFlashWareList.copyAndSort();
    }

    /**
     * The containsKey check makes an unmapped part number throw MissingFlashWareException instead
     * of returning null.
     */
    public UpdateSwCalculationFlashware getFittingFlashWareVp(SoftwarePartnumber flashWareId) throws MissingFlashWareException {
        if (this.fittingFlashWareMap.containsKey(flashWareId)) {
            return this.fittingFlashWareMap.get(flashWareId);
        }
        throw new MissingFlashWareException("FlashWare does no exist key= " + flashWareId);
    }

    public void setRateModulesValueUsedByUpdateSystem(FlashRateModulesValue rateModulesMethod) {
        this.rateModulesMethod = rateModulesMethod;

    }

    public FlashRateModulesValue getRateModulesValueUsedByUpdateSystem() {
        return this.rateModulesMethod;
    }

    /**
     * Only flash-relevant entries are reset to Planned; all others keep their status.
     */
    public void replanAllFlashwaresForDownload() {
        for (IFlashWare flashWare : flashWareList) {
            if (flashWare.getFlashingStatus().isFlashRelevant()) {
                flashWare.setFlashingStatus(FlashingStatus.Planned);
            }
        }
    }

    /**
     * Returns true for an empty list or when no entry is flash-relevant; a single relevant entry
     * in any status other than Planned makes it false.
     */
    public boolean isAllRelevantFlashWarePlanned() {
        for (IFlashWare flashWare : flashWareList) {
            boolean isFlashRelevant = flashWare.getFlashingStatus().isFlashRelevant();
            if (isFlashRelevant) {
                boolean isNotPlanned = flashWare.getFlashingStatus() != FlashingStatus.Planned;
                if (isNotPlanned) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns false as soon as one flash-relevant entry is still Planned, and true otherwise,
     * including for an empty list.
     */
    public boolean hasNoMoreRelevantPlannedFlashWare() {
        for (IFlashWare flashWare : flashWareList) {
            boolean isFlashRelevant = flashWare.getFlashingStatus().isFlashRelevant();
            if (isFlashRelevant) {
                boolean isPlanned = flashWare.getFlashingStatus() == FlashingStatus.Planned;
                if (isPlanned) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts the same entries getFlashWaresForDownload returns, without making a sorted copy.
     */
    public int getFlashWaresForDownloadSize() {
        FlashWareList downloadFlashWareList = getFlashRelevantFlashWares();
        return downloadFlashWareList.size();
    }

    public boolean isFlashBlockIDownloadAble() {
        return isFlashBlockDownloadAble(FlashBlockType.FlashBlockI);
    }

    public boolean isFlashBlockIIDownloadAble() {
        return isFlashBlockDownloadAble(FlashBlockType.FlashBlockII);
    }

    public boolean isFlashBlockIDownloadFinished() {
        return isFlashBlockDownloadFinished(FlashBlockType.FlashBlockI);
    }

    public boolean isFlashBlockIIDownloadFinished() {
        return isFlashBlockDownloadFinished(FlashBlockType.FlashBlockII);
    }

    public boolean hasSeparatedFlashBlocks() {
        final boolean isEmptyFlashBlock1List = getFlashBlockFlashWare(FlashBlockType.FlashBlockI, false).isEmpty();
        final boolean isEmptyFlashBlock2List = getFlashBlockFlashWare(FlashBlockType.FlashBlockII, false).isEmpty();
        if (isEmptyFlashBlock1List || isEmptyFlashBlock2List) {
            return false;
        }
        return true;
    }

    /**
     * Passes true for the status check, so only entries whose status says they shall still be
     * executed are returned.
     */
    public FlashWareList getFlashBlockIFlashWareToFlash() {
        return getFlashBlockFlashWare(FlashBlockType.FlashBlockI, true);
    }

    public FlashWareList getFlashBlockIIFlashWareToFLash() {
        return getFlashBlockFlashWare(FlashBlockType.FlashBlockII, true);
    }

    public long getFlashSessionByteSize() {
        return flashSessionByteSize;
    }

    public void setFlashSessionByteSize(long val) {
        this.flashSessionByteSize = val;
    }

    /**
     * Creates and logs the FW list of FlashBlocks with correct FlashBlock caption for headline.
     * FlashBlock I is only logged if it is not empty; the caption of FlashBlock II depends on
     * whether FlashBlock I is available.
     */
    public void logFlashBlocks() {
        FlashWareList flashBlockIFlashWare = getFlashBlockIFlashWareToFlash();
        FlashWareList flashBlockIIFlashWare = getFlashBlockIIFlashWareToFLash();

        final boolean isBlockIAvailable = Check.isNotEmpty(flashBlockIFlashWare);
        if (isBlockIAvailable) {
            String lineFeed = "";
            if (flashBlockIFlashWare.size() > 0) {
                lineFeed = "<br/>";
            }
            final String messageText = "Found FlashBlock1 (ZKB) Boot FW:" + lineFeed + flashBlockIFlashWare.getFwSnrAsStringHttpLog() + " [size="
                    + flashBlockIFlashWare.size() + "]";
            logger.info(messageText);
        }
        if (flashBlockIIFlashWare != null) {
            final String messageText;
            if (isBlockIAvailable) {
                messageText = "Found FlashBlock2 Code/Data FW: <br/>" + flashBlockIIFlashWare.getFwSnrAsStringHttpLog() + " [size="
                        + flashBlockIIFlashWare.size() + "]";
            } else {
                messageText = "Found FlashBlock (Boot/Code/Data) FW: <br/>" + flashBlockIIFlashWare.getFwSnrAsStringHttpLog() + " [size="
                        + flashBlockIIFlashWare.size() + "]";
            }
            logger.info(messageText);
        }
    }

    public boolean isUseDeltaFlashMode() {
        return useDeltaFlashMode;
    }

    public void setUseDeltaFlashMode(boolean vpUseDeltaFlashMode) {
        this.useDeltaFlashMode = vpUseDeltaFlashMode;
    }

    /**
     * Is flash planed for at least one flashware
     * 
     * @return true if flash is planned
     */
    public boolean isAtLeastOneFwPlanned() {
        // This check covers every entry regardless of flash relevance, and an empty list gives
        // false.
        for (IFlashWare flashWare : this.flashWareList) {
            boolean isFlashwarePlanned = flashWare.getFlashingStatus() == FlashingStatus.Planned;
            if (isFlashwarePlanned) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by part number equality and the first match wins. The isNewFlashWare flag only adds
     * the warnings; both paths initialize a new entry the same way.
     */
    private IFlashWare getOrCreateAndInitFlashware(SoftwarePartnumber swPartnumber, UpdateSwCalculationFlashware vpUpdateFlashWareData,
            boolean isNewFlashWare) throws ControlFlowException {
        Optional<IFlashWare> flashWare = flashWareList.stream().filter(fw -> fw.getPartnumber().equals(swPartnumber)).findFirst();
        if (flashWare.isPresent()) {
            return flashWare.get();
        } else {
            if (isNewFlashWare) {
                logger.warn("New software is a subset of the fitting sw and should not need to be installed because it should already be included in the list of fittings. fw="
                        + swPartnumber.getFlashKeyAndZgs());
                logger.warn("nevertheless we now create a FlashwareToFlash for fw=" + swPartnumber.getFlashKeyAndZgs());
            }
            FlashwareToFlash flashwareToFlash = new FlashwareToFlash(swPartnumber);
            createAndInitFlashware(flashwareToFlash, vpUpdateFlashWareData);
            return flashwareToFlash;
        }
    }

    private void createAndInitFlashware(IFlashWare flashWare, UpdateSwCalculationFlashware vpFlashWare) throws ControlFlowException {
        // Software id and version are copied only when present. The fitting flag is set on every
        // entry created here, including entries requested as new.
        vpFlashWare.getSoftwareId().ifPresent(flashWare::setSoftwareId);
        vpFlashWare.getYwpVersion().ifPresent(flashWare::setSwVersionYwp);
        flashWare.setFittingFlashWare(true);
        flashWare.setUpdateInstFlashWare(vpFlashWare);
        // Block type is fixed once, when the entry is created, and the context builds a new
        // calculator for each call.
        FlashBlockType type = context.calculateFlashBlockType(flashWare.getPartnumber());
        flashWare.setFlashBlockType(type);
    }

    /**
     * True while the block still has at least one flash-relevant entry whose status says it shall
     * still be executed.
     */
    private boolean isFlashBlockDownloadAble(FlashBlockType blockType) {
        FlashWareList flashWareBlockList = getFilteredAndSortedFlashBlockFlashWareList(blockType, true);
        return !flashWareBlockList.isEmpty();
    }

    /**
     * Considers only the block's entries that are still to be executed, and reports finished when
     * that list says none of them is unwritten.
     */
    private boolean isFlashBlockDownloadFinished(FlashBlockType blockType) {
        FlashWareList flashWareBlockList = getFilteredAndSortedFlashBlockFlashWareList(blockType, true);
        boolean containsUnwrittenFlashWare = flashWareBlockList.containsUnwrittenFlashWare();
        return !containsUnwrittenFlashWare;
    }

    private FlashWareList getFlashRelevantFlashWares() {
        Predicate<? super IFlashWare> predicate = fw -> fw.getFlashingStatus().isFlashRelevant();
        return filterList(this.flashWareList, predicate);
    }

    /**
     * Collects the matches into a new list, so filtering never changes the list passed in.
     */
    private FlashWareList filterList(List<IFlashWare> listToFilter, Predicate<? super IFlashWare> predicate) {
        List<IFlashWare> filteredList = listToFilter.stream().filter(predicate).collect(Collectors.toList());
        return new FlashWareList(filteredList);
    }

    private FlashWareList getFlashBlockFlashWare(FlashBlockType blockType, boolean doCheckFlashwareStatus) {
        FlashWareList flashWareBlockList = getFilteredAndSortedFlashBlockFlashWareList(blockType, doCheckFlashwareStatus);
        return flashWareBlockList;
    }

    /**
     * Starts from the flash-relevant set and keeps entries of the given block type. When
     * doCheckFlashwareStatus is true, an entry must also satisfy shallStillBeExecuted.
     */
    private FlashWareList getFilteredAndSortedFlashBlockFlashWareList(FlashBlockType flashBlockType, boolean doCheckFlashwareStatus) {
        FlashWareList flashWaresForDownload = getFlashWaresForDownload();
        Predicate<? super IFlashWare> predicate = fw -> flashBlockType == fw.getFlashBlockType() && checkFlashwareStatus(fw, doCheckFlashwareStatus);
        return filterList(flashWaresForDownload, predicate).copyAndSort();
    }

    private boolean checkFlashwareStatus(IFlashWare flashWare, boolean checkFlashwareStatus) {
        return (checkFlashwareStatus) ? flashWare.getFlashingStatus().shallStillBeExecuted() : true;
    }

    public String getFormattedTotalTimeForDownload() throws ControlFlowException {
        double totalTimeForDownloadInMinutes = getTotalTimeForDownloadInMinutes();
        String strRet = timeFormatter.formatDurationFromMinutes(totalTimeForDownloadInMinutes);

        // Math.round turns, for example, 2.6 minutes into 3 before the interval is derived. The
        // summary is logged only when StringTracker reports this key fresh for that interval, but
        // the formatted text is returned on every call.
        long defaultIntervalInMilliseconds = TimeIntervalCalculator.defaultIntervalFrom(Math.round(totalTimeForDownloadInMinutes), TimeUnit.MINUTES);
        if (StringTracker.isStringFresh("EcuFlashDataContainer.getFormattedTotalTimeForDownload()", defaultIntervalInMilliseconds,
                TimeUnit.MILLISECONDS)) {
            logger.info("Summary TimeForProgramming=" + strRet);
        }
        return strRet;
    }

    /**
     * Author-defined total read from the ECU data through the context; the util uses it as the
     * fallback download time and as the base for per-flashware shares.
     */
    public double getTotalTimeForProgrammingDefinedByAuthor() throws ControlFlowException {
        return context.getTimeForProgramming();
    }

    /**
     * A new util is created on each call and reads back through this container, so the result
     * reflects the current list and statuses.
     */
    public double getTotalTimeForDownloadInMinutes() throws ControlFlowException {
        FlashDataContainerUtil flashDataContainerUtil = new FlashDataContainerUtil(this);
        return flashDataContainerUtil.calculateTotalTimeForDownload();
    }

    /**
     * Writes per-entry times onto the fitting entries; if the download entries' times then sum to
     * exactly zero, getTotalTimeForDownloadInMinutes returns the author value instead.
     */
    public void calculateAndSetTimeForProgramming() throws ControlFlowException {
        FlashDataContainerUtil flashDataContainerUtil = new FlashDataContainerUtil(this);
        flashDataContainerUtil.calculateAndSetTimeForProgramming();
    }

}
