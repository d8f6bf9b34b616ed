/*
 * Parameter object for the VP copy step. It stores the copy settings, the ECU list, the loaded
 * flash keys, FinLog access and extra search paths. The constructor derives two members: the
 * passed VpManager is also kept as its IVpAccess view, and a JavaCopyModule is built from the fbv
 * path and view manager. The result-container, status and ECUs-with-response getters are not
 * stored; they delegate to that manager at each call, so they return its current state.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.datacontainer.VpResultContainerEcu;
import com.ixtatia.ib.vp.manager.IVpAccess;
import com.ixtatia.ib.vp.manager.VpManager;
import com.ixtatia.ib.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.vp.util.mbfkca.JavaCopyModule;
import com.ixtatia.ib.vp.util.mbfkca.resultcodes.VpStatusResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;
import java.util.Set;

public class VpCopyWorkingData {

    private final String title;
    private final JavaCopyModule javaCopyModule;
    private final boolean doMd5Check;
    private final IViewManager viewManager;
    /**
     * Passed in and returned unchanged; this class never reads or converts it.
     */
    private final long keepTimestamp;
    private final Set<String> loadedFlashKeys;
    private final FinLogProvider finLogAccess;
    private final String sessionId;
    private final String modelRange;
    private final String fbv;
    private final IVpAccess vpAccess;
    private final List<IEcu> ecus;
    private final String ibFbvPath;
    private final List<File> additionalSearchPaths;
    private final VpManager vpManager;

    /**
     * Thirteen parameters, several sharing a type (String sessionId, ibFbvPath, modelRange and
     * fbv), so a swapped argument compiles silently.
     */
    public VpCopyWorkingData(String title, String sessionId, String ibFbvPath, String modelRange,
                             long keepTimestamp, IViewManager viewManager, boolean doMd5Check, List<IEcu> ecus, String fbv,
                             Set<String> loadedFlashKeys, FinLogProvider finLogAccess, List<File> additionalSearchPaths, VpManager vpManager) {
        this.title = title;
        this.sessionId = sessionId;
        this.ibFbvPath = ibFbvPath;
        this.modelRange = modelRange;
        this.keepTimestamp = keepTimestamp;
        this.viewManager = viewManager;
        this.doMd5Check = doMd5Check;
        this.ecus = ecus;
        this.loadedFlashKeys = loadedFlashKeys;
        this.fbv = fbv;
        this.vpManager = vpManager;
        // The same object as vpManager, exposed through the narrower IVpAccess type that the
        // delegating getters below use.
        this.vpAccess = vpManager;
        // Built once, here, from the fbv string taken as a file path, so getJavaCopyModule always
        // returns this same instance.
        this.javaCopyModule = createJavaModule(fbv, viewManager);
        this.finLogAccess = finLogAccess;
        this.additionalSearchPaths = additionalSearchPaths;
    }

    public String getFbv() {
        return fbv;
    }

    /**
     * Wraps the path in a File; the module receives that File as its target flash file together
     * with the view manager.
     */
    private JavaCopyModule createJavaModule(String targetFlashFilePath, IViewManager viewManager) {
        File fbv = new File(targetFlashFilePath);
        return new JavaCopyModule(fbv, viewManager);
    }

    public String getTitle() {
        return title;
    }

    public JavaCopyModule getJavaCopyModule() {
        return javaCopyModule;
    }

    /**
     * Flag set at construction telling the copy step whether to run an MD5 check.
     */
    public boolean doMd5Check() {
        return doMd5Check;
    }

    public IViewManager getViewManager() {
        return viewManager;
    }

    public long getKeepTimestamp() {
        return keepTimestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getModelRange() {
        return modelRange;
    }

    public String getIbFbvPath() {
        return ibFbvPath;
    }

    public Set<String> getLoadedFlashKeys() {
        return loadedFlashKeys;
    }

    public FinLogProvider getFinLogAccess() {
        return finLogAccess;
    }

    /**
     * Delegates to the manager on each call instead of caching, so it reflects results recorded
     * after construction.
     */
    public VpResultContainer getVpResultContainer() {
        return vpAccess.getVpResultContainer();
    }

    /**
     * Per-ECU counterpart of the getter above; it goes through getVpAccess, which returns the same
     * object as vpAccess.
     */
    public VpResultContainerEcu getVpResultContainer(IEcu ecu) {
        return getVpAccess().getVpResultContainer(ecu);
    }

    public IVpAccess getVpAccess() {
        return vpAccess;
    }

    public VpManager getVPManager() {
        return vpManager;
    }

    public List<IEcu> getEcus() {
        return ecus;
    }

    /**
     * Status read live from the manager, not a value captured at construction.
     */
    public VpStatusResult getVpStatus() {
        return vpAccess.getVpStatus();
    }

    /**
     * Unlike the other delegates this one can throw ControlFlowException, which it passes on from
     * the manager.
     */
    public List<IEcu> getEcusWithVpResponse() throws ControlFlowException {
        return vpAccess.getEcusWithVpResponse();
    }

    public List<File> getAdditionalSearchPaths() {
        return additionalSearchPaths;
    }
}
