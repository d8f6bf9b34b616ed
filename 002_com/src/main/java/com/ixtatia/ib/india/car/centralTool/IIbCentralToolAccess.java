/*
 * Declares the contract through which callers read and write the central tool's shared data: user
 * and vehicle fields, use-case and mode flags, diagnostic trees, global callback items,
 * precondition checks and shortcuts. IbCentralToolAdapter.initialize builds an
 * IbCentralToolIndiaAccess and hands it out as this type through getCentralToolAccess. initialize
 * reports success only when that object's checkCentralToolAccess returns true. Most members
 * declare DataAccessException, and many also ControlFlowException, so callers must handle both on
 * reads as well as on writes.
 */
package com.ixtatia.ib.india.car.centralTool;

import com.ixtatia.fusoko.ping.Ping;
import com.ixtatia.ib.common.precondition.PreconditionCheckResultInfo;
import com.ixtatia.ib.common.precondition.india.IndiaPreConCheckDefinition;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.net.URL;
import java.util.List;

public interface IIbCentralToolAccess {
    /**
     * Declares only DataAccessException, so obtaining the Ping instance needs no
     * ControlFlowException handling.
     */
    public Ping getPingInstance() throws DataAccessException;

    /**
     * Returns a fixed tree wrapped in a TreeAdapter, while getDiagTree below selects its tree by
     * an IndiaElement.IndiaTree key.
     */
    public TreeAdapter getCloseAllChannelsDiagTree() throws ControlFlowException, DataAccessException;

    public boolean isOdxFlag() throws ControlFlowException, DataAccessException;

    /**
     * The user id, name, phone, fax and email setters each take a plain String and declare both
     * exception types; none of them has a matching getter in this interface.
     */
    public void setUserId(String id) throws ControlFlowException, DataAccessException;

    public void setUserName(String name) throws ControlFlowException, DataAccessException;

    public void setPhone(String phone) throws ControlFlowException, DataAccessException;

    public void setFax(String fax) throws ControlFlowException, DataAccessException;

    public void setEmail(String email) throws ControlFlowException, DataAccessException;

    /**
     * Declares only ControlFlowException, unlike most reads here, which also declare
     * DataAccessException.
     */
    public String getRepairOrderNumber() throws ControlFlowException;

    /**
     * The four setFdok setters each take a single String, while setFdokData and fetchFdokData
     * below move a whole FdokData at once.
     */
    public void setFdokFinInternal(String finDokOn) throws ControlFlowException, DataAccessException;

    public void setFdokDiebkz(String diebkz) throws ControlFlowException, DataAccessException;

    public void setFdokTtz(String ttz) throws ControlFlowException, DataAccessException;

    public void setFdokCodeleiste(String fdokCd) throws ControlFlowException, DataAccessException;

    /**
     * getIsOnline and setOnline form a pair; the setter declares only DataAccessException, while
     * the getter also declares ControlFlowException.
     */
    public boolean getIsOnline() throws ControlFlowException, DataAccessException;

    public void setOnline(boolean b) throws DataAccessException;

    public boolean isRedocDespiteDesignTimeAsync() throws DataAccessException;

    public void setRedocDespiteDesignTime(boolean b) throws DataAccessException;

    public IbBusinessCase getProcessBusinessCase() throws ControlFlowException, DataAccessException;

    public boolean isUseCaseAutoIs() throws ControlFlowException, DataAccessException;

    public boolean isUseCaseProg() throws ControlFlowException, DataAccessException;

    /**
     * Four use-case setters (AutoIs, ManuIs, Prog, Scn) each take a boolean, but only AutoIs and
     * Prog have matching reads in this interface.
     */
    public void setUseCaseAutoIs(boolean b) throws ControlFlowException, DataAccessException;

    public void setUseCaseManuIs(boolean b) throws ControlFlowException, DataAccessException;

    public void setUseCaseProg(boolean b) throws ControlFlowException, DataAccessException;

    public void setUseCaseScn(boolean b) throws ControlFlowException, DataAccessException;

    public void setDebugIni(DebugIni debugIni) throws ControlFlowException, DataAccessException;

    public TreeAdapter getDiagTree(IndiaElement.IndiaTree indiaTree) throws ControlFlowException, DataAccessException;

    public TreeAdapter getPubCommErrorCheckGlobal() throws ControlFlowException, DataAccessException;

    public VsmData fetchVsmData() throws ControlFlowException, DataAccessException;

    public boolean isFBSPersonalized() throws ControlFlowException, DataAccessException;

    public FdokData fetchFdokData() throws ControlFlowException, DataAccessException;

    public void setFdokData(FdokData fdokData) throws ControlFlowException, DataAccessException;

    public boolean fetchDoRedoc() throws ControlFlowException, DataAccessException;

    public ICAsam3dLink getGlobalKwpAsamLink() throws DataAccessException;

    public ICAsam3dLink getGlobalUdsAsamLink() throws DataAccessException;

    /**
     * This getter, getSymptomTreeRoot, setFlashSuccessful and getSymptomVpEcuList declare only
     * ControlFlowException.
     */
    public IbEcuToolIF getLocalMasterAsIbEcuTool() throws ControlFlowException;

    public TipsSymptom getSymptomTreeRoot() throws ControlFlowException;

    /**
     * Takes a boxed Boolean, so null is a legal argument at the type level; how null is handled is
     * left to the implementation.
     */
    public void setFlashSuccessful(Boolean sucessfully) throws ControlFlowException;

    /**
     * Has no modifier, but interface members are implicitly public, so this method is as visible
     * as the rest.
     */
    ContainerAtom getDataAccessFolder() throws DataAccessException;

    /**
     * This count and getGlobalCallbackItemsAsyncFor take the same GlobalCallback register, so a
     * caller can get the number of items and the TreeAdapter items for one register.
     */
    public int getGlobalCallbackItemsSizeFor(GlobalCallback register)
            throws ControlFlowException, DataAccessException;

    public List<TreeAdapter> getGlobalCallbackItemsAsyncFor(GlobalCallback register)
            throws ControlFlowException, DataAccessException;

    /**
     * The last global callback result is a short, read here and written through
     * setLastGlobalCallbackResult.
     */
    public short getLastGlobalCallbackResult() throws ControlFlowException, DataAccessException;

    public void setLastGlobalCallbackResult(short result) throws ControlFlowException, DataAccessException;

    public List<TreeAdapter> getPreconditionItems() throws ControlFlowException, DataAccessException;

    /**
     * Precondition check values are read and written per IndiaString key; the setter takes the new
     * value as a String named mlString.
     */
    public String getPreconditionCheckValue(IndiaString indiacheck)
            throws ControlFlowException, DataAccessException;

    public void setPreconditionCheckValue(IndiaString indiacheck, String mlString)
            throws ControlFlowException, DataAccessException;

    /**
     * The final modifiers on these parameters do not bind implementations, which may declare them
     * non-final.
     */
    public List<String> getPreconditionCheckInfos(final IndiaPreConCheckDefinition indiacheck,
                                                  final PreconditionCheckResultInfo.InfoType infoType) throws ControlFlowException, DataAccessException;

    public TreeAdapter getExternalPreconditionCheckTree(IndiaElement.IndiaTree indiaTree)
            throws ControlFlowException, DataAccessException;

    /**
     * Success and abort are two separate booleans, so a caller that must tell a failed external
     * check from an aborted one has to query both.
     */
    public boolean isExternalPreconditionCheckSuccessful() throws ControlFlowException, DataAccessException;

    public boolean isExternalPreconditionCheckAborted() throws ControlFlowException, DataAccessException;

    public void setBusOff(boolean b) throws ControlFlowException, DataAccessException;

    public List<PresenterTactic> getGlobalJobDocuPresenterAsync()
            throws ControlFlowException, DataAccessException;

    public boolean isFullDoipDiagnosticMode() throws ControlFlowException, DataAccessException;

    /**
     * Every member from getVin through setAddons, checkCentralToolAccess aside, declares only
     * DataAccessException.
     */
    public String getVin() throws DataAccessException;

    public String getModelList() throws DataAccessException;

    public String getBaureihe() throws DataAccessException;

    public String getInDiaReleaseDatum() throws DataAccessException;

    public void setVin(String vin) throws DataAccessException;

    public void setBaureihe(String baureihe) throws DataAccessException;

    public void setSparte(String sparte) throws DataAccessException;

    /**
     * Declares no exceptions; IbCentralToolAdapter.initialize calls it right after construction
     * and logs a missing controller interface folder when it returns false.
     */
    public boolean checkCentralToolAccess();

    public void setBauMusterMitPunkt(String bauMusterMitPunkt) throws DataAccessException;

    public void setIndiaCdRelease(String indiaCdRelease) throws DataAccessException;

    public void setSdSyNumber(String sdSyNumber) throws DataAccessException;

    public void setAddons(String addons) throws DataAccessException;

    public boolean isExternalCall() throws ControlFlowException, DataAccessException;

    public boolean isCentralEntry() throws ControlFlowException, DataAccessException;

    public boolean isUpdateAllEcu() throws ControlFlowException, DataAccessException;

    public boolean isUpdateCampainEcu() throws ControlFlowException, DataAccessException;

    public boolean isUpdateSeamless() throws ControlFlowException, DataAccessException;

    public List<String> getUpdateCampainSoftwareUpdateEcus() throws ControlFlowException, DataAccessException;

    public List<String> getUpdateCampainScnUpdateEcus() throws ControlFlowException, DataAccessException;

    /**
     * Both flash reason getters list DataAccessException before ControlFlowException; the order of
     * a throws clause has no effect in Java.
     */
    public String getGlobalCallbackFlashReasonValueForStatistic()
            throws DataAccessException, ControlFlowException;

    public String getGlobalCallbackFlashReasonValueForJobDocumentation()
            throws DataAccessException, ControlFlowException;

    public void addShortcutFor(IndiaFolder indiaFolder, URL url)
            throws DataAccessException, ControlFlowException;

    /**
     * Takes no URL, so it cannot target a single shortcut added by addShortcutFor; it acts on the
     * whole folder.
     */
    public void removeShortcutsFor(IndiaFolder indiaFolder)
            throws DataAccessException, ControlFlowException;

    public List<Ecu> getSymptomVpEcuList() throws ControlFlowException;

    public String readIbProcessMode() throws ControlFlowException, DataAccessException;

    public void setMbosRelease(String indiaCdRelease) throws ControlFlowException, DataAccessException;

    public boolean isMbosModelSeries() throws ControlFlowException, DataAccessException;

    public void setDtlInputDirectory(String dtlDir) throws ControlFlowException, DataAccessException;
}
