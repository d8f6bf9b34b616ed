/*
 * Forwards creation, registration, lookups, names, variants and interface settings to an
 * IIbEcuRegistry, while itself holding session-level selections: the initial master ECU, the
 * working ECU, the ECUs to update and a string-keyed map of DTC-clearing ECUs. The master flag and
 * EcuContext are read through the ECU's data handler obtained from the registry. Resetting hands
 * the registry's registered ECUs to a private EcuResetter. The held fields are not validated, and
 * setters replace references as given.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.util.ecu.EcuCreationData;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameTuple;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class EcuManager {

    /**
     * The registry holds the ECU data; most public methods here delegate to it directly.
     */
    private final IIbEcuRegistry    ecuRegistry;
    /**
     * Starts as an empty HashMap. The getter returns this same map, so changes by callers act on
     * it, and the setter replaces the reference.
     */
    private Map<String, IEcuBl>     dtcClearingEcus;
    /**
     * Null until setInitialMasterEcu is called; it is separate from getMasterEcu, which asks the
     * registry each time.
     */
    private IEcuBl                  initialMasterEcu;
    /**
     * Null until setWorkingEcu is called.
     */
    private IEcuBl                  workingEcu;
    private final EcuResetter       ecuResetter;
    /**
     * Not initialized in the constructor, so getEcusToUpdate returns null until the setter is
     * called.
     */
    private List<IEcuBl>            ecusToUpdate;

    public EcuManager(IIbEcuRegistry ecuRegistry) {
        this.ecuRegistry = ecuRegistry;
        dtcClearingEcus = Maps.newHashMap();
        ecuResetter = new EcuResetter();
    }

    /**
     * @return the initialMasterEcu
     */
    public IEcuBl getInitialMasterEcu() {
        return initialMasterEcu;
    }

    /**
     * @param ecu
     *            the initialMasterEcu to set
     */
    public void setInitialMasterEcu(IEcuBl ecu) {
        this.initialMasterEcu = ecu;
    }

    /**
     * @return the dtcClearingEcus
     */
    public Map<String, IEcuBl> getDtcClearingEcus() {
        return dtcClearingEcus;
    }

    /**
     * @param dtcClearingEcus
     *            the dtcClearingEcus to set
     */
    public void setDtcClearingEcus(
            Map<String, IEcuBl> dtcClearingEcus) {
        this.dtcClearingEcus = dtcClearingEcus;
    }

    public void create(EcuCreationData ecuCreatData) {
        ecuRegistry.create(ecuCreatData);
    }

    public void register(IEcuBl ecu) {
        ecuRegistry.register(ecu);
    }

    /**
     * The CreationPurpose and its scope, initialization and CEBAS flags are handed to the registry
     * unchanged.
     */
    public void add(final IEcuBl ecu, CreationPurpose creationPurpose) {
        ecuRegistry.add(ecu, creationPurpose);
    }

    public Optional<IEcuBl> getEcuByDiogName(String diogenesName) {
        return ecuRegistry.getEcuByDiogName(diogenesName);
    }

    public Optional<IEcuBl> getEcuByTool(final IbEcuToolIF ecuTool) {
        return ecuRegistry.getEcuByTool(ecuTool);
    }

    /**
     * Not cached here; a MissingMasterEcuException from the registry propagates.
     */
    public IEcuBl getMasterEcu() throws MissingMasterEcuException {
        return ecuRegistry.getMasterEcu();
    }

    public List<IEcuBl> getAllUsedEcus() {
        return ecuRegistry.getAllUsedEcus();
    }

    public List<IEcuBl> getAllIbScopeEnabledEcus() {
        return ecuRegistry.getAllIbScopeEnabledEcus();
    }

    public List<IEcuBl> getAllIbScopeEcusIncludingDisabled() {
        return ecuRegistry.getAllIbScopeEcusIncludingDisabled();
    }

    public List<IEcuBl> getAllSecOcRelevantEcusIncludingDisabled() {
        return ecuRegistry.getAllSecOcRelevantEcusIncludingDisabled();
    }

    public List<IEcuBl> getAllRegisteredEcus() {
        return ecuRegistry.getAllRegisteredEcus();
    }

    public List<IEcuBl> getExchangeRelevantEcus() {
        return ecuRegistry.getExchangeRelevantEcus();
    }

    public Optional<IEcuBl> getEcuByComponentUrl(String componentUrl) {
        return ecuRegistry.getEcuByComponentUrl(componentUrl);
    }

    public void setEcuInitialized(IEcuBl ecu) {
        ecuRegistry.setEcuInitialized(ecu);
    }

    public void setWorkingEcu(IEcuBl ecu) {
        this.workingEcu = ecu;
    }

    public IEcuBl getWorkingEcu() {
        return workingEcu;
    }

    /**
     * Fetches the registered list at call time and passes it to the resetter; a
     * ControlFlowException from the resetter propagates.
     */
    public void resetAllRegisteredEcus() throws ControlFlowException {
        ecuResetter.reset(getAllRegisteredEcus());
    }

    public void installEcuData(IEcuBl ecu) {
        ecuRegistry.installEcuData(ecu);
    }

    public IEcuDataHandler getEcuDataHandler(IEcuBl ecu) {
        return ecuRegistry.getEcuDataHandler(ecu);
    }

    /**
     * Reads the flag from the ECU's common data through the data handler chain, not through
     * getMasterEcu.
     */
    public boolean isMasterEcu(IEcuBl ecu) {
        return getEcuDataHandlerCommon(ecu).isMasterEcu();
    }

    public void setEcuContext(IEcuBl ecu, EcuContext ecuContext) {
        getEcuDataHandlerCommon(ecu).setEcuContext(ecuContext);
    }

    /**
     * An EcuContextException from the common data propagates to the caller.
     */
    public EcuContext getEcuContext(IEcuBl ecu) throws EcuContextException {
        return getEcuDataHandlerCommon(ecu).getEcuContext();
    }

    /**
     * Walks the data handler, its common handler, and then the common data object; used by
     * isMasterEcu, setEcuContext and getEcuContext.
     */
    private IEcuDataCommon getEcuDataHandlerCommon(IEcuBl ecu) {
        return getEcuDataHandler(ecu).getEcuDataHandlerCommon().getEcuDataCommon();
    }

    public boolean isEcuInitialized(IEcuBl ecu) {
        return ecuRegistry.isEcuInitialized(ecu);
    }

    public String getDiogenesName(IEcuBl ecu) {
        return ecuRegistry.getDiogenesName(ecu);
    }

    public String getDiogenesNameForRedoc(IEcuBl ecu) {
        return ecuRegistry.getDiogenesNameForRedoc(ecu);
    }

    public String getEcuNameLong(IEcuBl ecu) {
        return ecuRegistry.getEcuNameLong(ecu);
    }

    public void setDiogenesNames(final IEcuBl ecu, final DiogenesNameTuple diogenesNames) {
        ecuRegistry.setDiogenesNames(ecu, diogenesNames);
    }

    public void setEcuNames(final IEcuBl ecu, final String ecuNameLong) {
        ecuRegistry.setEcuNames(ecu, ecuNameLong);
    }

    public AsamComInterfaceType getRequiredComInterface(IEcuBl ecu) {
        return ecuRegistry.getRequiredComInterface(ecu);
    }

    public void setRequiredComInterface(IEcuBl ecu, AsamComInterfaceType val) {
        ecuRegistry.setRequiredComInterface(ecu, val);
    }

    public boolean isDisabled(IEcuBl ecu) {
        return ecuRegistry.isDisabled(ecu);
    }

    public List<IEcuBl> getEcusToUpdate() {
        return ecusToUpdate;
    }

    public void setEcusToUpdate(List<IEcuBl> ecusToUpdate) {
        this.ecusToUpdate = ecusToUpdate;
    }

    public String getEcuVariantFromProvider(IEcuBl ecu) throws ControlFlowException {
        return ecuRegistry.getEcuVariantFromProvider(ecu);
    }

    /**
     * The registry receives the use case for one ECU here; the overload below passes it without an
     * ECU.
     */
    public void setEcuVariantUpdateUsecase(IEcuBl ecu, EcuVariantUpdateUsecase usecase) {
        ecuRegistry.setEcuVariantUpdateUsecase(ecu, usecase);
    }

    public void setEcuVariantUpdateUsecase(EcuVariantUpdateUsecase usecase) {
        ecuRegistry.setEcuVariantUpdateUsecase(usecase);
    }

}
