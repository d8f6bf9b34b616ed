/*
 * Holds the ASAM access, the 3D link access and the ECU flash programming data that a concrete
 * flash core needs, and leaves executeFlashProcess to subclasses. Subclasses read these through
 * the getters, since the fields are private. The running flag is plain mutable state, set either
 * by the four-argument constructor or by setFlashJobRunning.
 */
package com.ixtatia.flashtactic.flash.util;

import com.ixtatia.flashtactic.asam.IAsam3dLinkAccess;
import com.ixtatia.flashtactic.asam.IAsamAccess;
import com.ixtatia.flashtactic.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProgrammingData;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareList;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

/** 
 * Parent class of the flash core.
 * 
 */
public abstract class AbstractProgrammingCore {

    private IAsamAccess asamAccess;
    /**
     * Stays false when the three-argument constructor is used, because nothing else assigns it
     * there.
     */
    private boolean isFlashJobRunning;
    private final IAsam3dLinkAccess asam3dLinkAccess;
    private EcuFlashProgrammingData flashProgrammingData;

    public AbstractProgrammingCore(IAsamAccess asamAccess, IAsam3dLinkAccess asam3dLinkAccess, EcuFlashProgrammingData flashProgrammingData) {
        super();
        this.asamAccess = asamAccess;
        this.asam3dLinkAccess = asam3dLinkAccess;
        this.flashProgrammingData = flashProgrammingData;
    }
    
    /**
     * Same as the three-argument constructor, except that value seeds the running flag.
     */
    public AbstractProgrammingCore(IAsamAccess asamAccess, IAsam3dLinkAccess asam3dLinkAccess, EcuFlashProgrammingData flashProgrammingData, 
                                    boolean value) {
        super();
        this.asamAccess = asamAccess;
        this.asam3dLinkAccess = asam3dLinkAccess;
        this.flashProgrammingData = flashProgrammingData;
        isFlashJobRunning = value;
    }
    
    public abstract void executeFlashProcess() throws FlashModulException;

    public void setFlashJobRunning(boolean isFlashJobRunning) {
        this.isFlashJobRunning = isFlashJobRunning;
    }
    
    public boolean isFlashJobRunning() {
        return isFlashJobRunning;
    }

    public IAsamAccess getAsamAccess() {
        return asamAccess;
    }
    
    /**
     * The ecuName.
     * 
     * @return the ecuName
     */
    public String getEcuName() {
        // The active link is looked up on every call, so the name follows whichever link is active
        // at that moment; a null active link makes this throw NullPointerException.
        ICAsam3dLink activeAsam3dLink = asam3dLinkAccess.getActiveAsam3dLink();
        String ecuName = activeAsam3dLink.getEcuIdentifier();
        return ecuName;
    }
    
    public EcuFlashProgrammingData getFlashProgrammingData() {
        return flashProgrammingData;
    }

    /**
     * Reads straight from the programming data on every call without caching, so a null
     * flashProgrammingData given to a constructor makes this throw NullPointerException.
     */
    public FlashWareList getFlashwareListForDownload() {
        return this.flashProgrammingData.getVpFlashKeysForDownload();
    }

    /**
     * Also delegates to the programming data on each call, with the same null requirement as the
     * flashware list.
     */
    public long getLengthOfAllFlashSessions() {
        return this.flashProgrammingData.getlLengthOfAllFlashSessions();
    }

}
