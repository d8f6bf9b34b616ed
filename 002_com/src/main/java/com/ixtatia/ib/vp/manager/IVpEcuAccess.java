/*
 * Per-ECU VP queries layered over the result access: selecting lists of ECUs by various criteria,
 * looking one up by diog name, and per-ECU yes/no checks. Several methods declare the gradex
 * ControlFlowException, so callers must catch or propagate it.
 */
package com.ixtatia.ib.vp.manager;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

@SuppressWarnings("PMD.CommentRequired")
public interface IVpEcuAccess extends IVpEcuResultAccess {

    /**
     * The no-match case is expressed through Optional rather than null.
     */
    Optional<IEcu> getEcuByDiogName(String diogName) throws ControlFlowException;

    List<IEcu> getEtneDependentEcus();

    List<IEcu> getProgrammingRecommendedEcus(boolean onlyEtneDependent) throws ControlFlowException;

    List<IEcu> getEnabledIbScopeEcus();

    List<IEcu> getAuthoredProgrammingRelevantEcus();

    List<IEcu> getEcusWithVpResponse() throws ControlFlowException;

    boolean isEtneDependent(IEcu ecu);

    /**
     * Redeclared from IVpEcuResultAccess with an identical signature.
     */
    @Override
    List<String> getFilteredFlashwareListAsStringList(IEcu ecu);

    String getFttingSwFrom(IEcu ecu);

    boolean isProgrammingRecommended(IEcu ecu);

    boolean hasVpErrorFor(IEcu ecu) throws ControlFlowException;

    boolean isFlashWayTelematic(IEcu ecu);
}
