package com.ixtatia.ib.scn.manager;

import com.ixtatia.ib.common.manager.IIbManager;
import com.ixtatia.ib.common.primitives.Booleans;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.google.common.collect.LinkedHashMultiset;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;

import java.util.Map;
import java.util.Optional;

/**
 * ScnManager is used as storage-container for ECU-specific data.
 */
public class ScnManager implements IIbManager {
    /**
     * Segment numbers tried while reading, kept per ECU. LinkedHashMultiset counts repeats and
     * keeps first-insertion order.
     */
    private final Map<IEcuBl, Multiset<Integer>> triedSegmentsAtReadingMap = Maps.newHashMap();
    private final Map<IEcuBl, EcuDataHandlerScn> ecuDataMap;
    /**
     * Coding state per ECU, created empty on first request.
     */
    private final Map<IEcuBl, IsCodingDataEcu> isCodingDataEcuMap = Maps.newHashMap();
    private boolean scnOnline;
    private IEcuBl scnWorkingEcu;
    private boolean isEnabled;
    /**
     * Keyed by name string, not by IEcuBl. Only names passed to setReadCvnCalled have entries.
     */
    private final Map<String, Boolean> wasReadCvnCalled = Maps.newHashMap();

    public ScnManager() {
        this.ecuDataMap = Maps.newHashMap();
        // scnOnline starts true, while isEnabled and scnWorkingEcu keep their defaults of false
        // and null.
        this.scnOnline = true;
    }

    /**
     * Stores an empty multiset on first request, so additions made to the returned instance
     * persist for that ECU.
     */
    public Multiset<Integer> getTriedSegmentsAtReading(IEcuBl ecu) {
        if (!triedSegmentsAtReadingMap.containsKey(ecu)) {
            triedSegmentsAtReadingMap.put(ecu, LinkedHashMultiset.create());
        }
        return triedSegmentsAtReadingMap.get(ecu);
    }

    /**
     * Setter for {@link #scnOnline}
     *
     * @param scnOnline (not null)
     */
    public void setScnOnline(boolean scnOnline) {
        this.scnOnline = scnOnline;
    }

    /**
     * Getter for {@link #scnOnline}
     *
     * @return field (not null)
     */
    public boolean isScnOnline() {
        return scnOnline;
    }

    /**
     * Getter for {@link #scnWorkingEcu}
     *
     * @return field
     */
    public IEcuBl getWorkingEcu() {
        return this.scnWorkingEcu;
    }

    /**
     * This is the ECU on which the scn steps are actually working on.
     * can be a gateway or the ECU itself.
     *
     * @param workingEcu (not null)
     */
    public void setWorkingEcu(IEcuBl workingEcu) {
        this.scnWorkingEcu = workingEcu;
    }

    /**
     * Is SCN enabled in current Step
     *
     * @return true if SCN is enabled.
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Is SCN enabled in current Step
     *
     * @param isEnabled false if sc is disabled.
     */
    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * Getter for the backend-feedback of the given ECU. The ECU data is created if not yet present.
     *
     * @param ecu IEcuBl (not null)
     * @return the ScnResultEcu of the ECU.
     */
    public IsScnResultEcu getScnResultEcu(IEcuBl ecu) {
        return getOrCreateEcuData(ecu).getScnResult();
    }

    /**
     * The coding state of the ECU; created empty on first request, so changes made to the returned
     * instance persist for that ECU.
     */
    public IsCodingDataEcu getIsCodingDataEcu(IEcuBl ecu) {
        return isCodingDataEcuMap.computeIfAbsent(ecu, key -> new IsCodingDataEcu());
    }

    public EcuCodingDataContainer getCodingDataContainerFor(IEcuBl ecu) {
        return getOrCreateEcuData(ecu).getEcuCodingDataContainerEcu();
    }

    /**
     * Returns null, not an Optional, when no backend target data is set. Calling it also creates
     * the ECU's data if absent.
     */
    public IScnNumberData getScnNumberData(IEcuBl ecu) {
        Optional<IScnData> targetScnDataFromBackend = getCodingDataContainerFor(ecu).getTargetScnDataFromBackend();

        if (targetScnDataFromBackend.isPresent()) {
            return targetScnDataFromBackend.get().getScnNumberData();
        }

        return null;

    }


    public void setAndCheckOverwriteCurrentScnResult(IEcuBl ecuBl, ScnResultEcu resultValue) {
        IsScnResultEcu res = getScnResultEcu(ecuBl);
        res.setAndCheckOverwriteCurrentScnResult(resultValue);
    }

    /**
     * Lazily creates the per-ECU data on first access. Lookup relies on IEcuBl equals/hashCode, so
     * a key unequal to earlier ones gets fresh empty data.
     */
    private EcuDataHandlerScn getOrCreateEcuData(IEcuBl ecu) {
        if (!ecuDataMap.containsKey(ecu)) {
            IEcuDataScn data = new EcuDataScn(new EcuCodingDataContainer());
            EcuDataHandlerScn edhs = new EcuDataHandlerScn(data);
            ecuDataMap.put(ecu, edhs);
        }
        return ecuDataMap.get(ecu);
    }

    public void setReadCvnCalled(String diogenesName, boolean wasCalled) {
        wasReadCvnCalled.put(diogenesName, wasCalled);
    }

    public boolean wasReadCvnCalled(String diogenesName) {
        // Names never recorded count as not called.
        return Booleans.nullToFalse(wasReadCvnCalled.get(diogenesName));
    }

    @Override
    public String getId() {
        // The id is the simple class name, "ScnManager".
        return ScnManager.class.getSimpleName();
    }

}
