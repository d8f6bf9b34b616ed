/*
 * Holds the inputs for one ECU's coding check: the ECU name, authored diff data, backend target
 * data, a softing flag, the CS check masks and a log title, all fixed at construction.
 * ScnCheckDifferModule reads these values and uses this class to create mask providers bound to
 * the mask list.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

import com.ixtatia.ib.asam.varcoding.CsCheckMask;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.util.IScnDifferAuthoredData;

import java.util.List;

public class ScnCheckDifferModuleContext {

    private final String diogenesname;
    private final IScnDifferAuthoredData indiaScnDiffProvider;
    private final IScnData targetScnDataFromBackend;
    private final boolean isSofting;
    private final List<CsCheckMask> csCheckMasks;
    private final String logTitle;

    public ScnCheckDifferModuleContext( String diogenesname, IScnDifferAuthoredData indiaScnDiffProvider, IScnData targetScnDataFromBackend, boolean isSofting, List<CsCheckMask> csCheckMasks, String logTitle ) {
        this.diogenesname = diogenesname;
        this.indiaScnDiffProvider = indiaScnDiffProvider;
        this.targetScnDataFromBackend = targetScnDataFromBackend;
        this.isSofting = isSofting;
        this.csCheckMasks = csCheckMasks;
        // The ECU name is appended to the given title; for example, title "CheckCoding" and name
        // "ECU1" give "CheckCoding [ECU1]".
        this.logTitle = logTitle + " [" + diogenesname + "]";
    }

    public boolean isMaskFiltersAvailable() {
        // The mask list must not be null, because isEmpty is called on it directly. Only a
        // non-empty list counts as masks being available.
        return !csCheckMasks.isEmpty();
    }

    ScnCheckCsMaskProvider createScnCheckCsMaskProvider() {
        // Each call creates a new provider that shares this context's mask list.
        return new ScnCheckCsMaskProvider( csCheckMasks );
    }

    public IScnDifferAuthoredData getIndiaScnDiffProvider() {
        return indiaScnDiffProvider;
    }

    public IScnData getTargetScnDataFromBackend() {
        return targetScnDataFromBackend;
    }

    boolean isSofting() {
        return isSofting;
    }

    public List<CsCheckMask> getCsCheckMasks() {
        return csCheckMasks;
    }

    protected String getLogTitle() {
        return logTitle;
    }

    public String getDiogenesname() {
        return diogenesname;
    }

}
