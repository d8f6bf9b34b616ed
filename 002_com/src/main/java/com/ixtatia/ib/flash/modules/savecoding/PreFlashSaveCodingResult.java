package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

import java.util.Optional;

/**
 * The result of the module for the save coding procedure before flashing an ecu.
 *
 */
public class PreFlashSaveCodingResult {
    /**
     * May hold null, in which case isSuccess reports false.
     */
    private final PreFlashSaveCodingControllerResult modulControllerResult;
    private final ControlTreeResult ctResult;
    private final ITreeIdent treeId;
    private final String diogenesName;

    /**
     * Creates a new presave coding result.
     * @param modulControllerResult The module controller result
     * @param treeId The id of the executed tree.
     * @param diogenesName The name of the ecu to flash.
     * @param ctResult The result of the executed control tree.
     */
    PreFlashSaveCodingResult(final PreFlashSaveCodingControllerResult modulControllerResult,
            final ITreeIdent treeId,
            final String diogenesName,
            final ControlTreeResult ctResult) {
        this.modulControllerResult = modulControllerResult;
        this.treeId = treeId;
        this.diogenesName = diogenesName;
        this.ctResult = ctResult;
    }

    /**
     * Creates a new presave coding result.
     * @param modulControllerResult The module controller result
     * @param diogenesName The name of the ecu to flash.
     */
    PreFlashSaveCodingResult(final PreFlashSaveCodingControllerResult modulControllerResult,
            final String diogenesName) {
        // Used when no control tree was executed. Tree id and tree result stay null, and their
        // getters return an empty Optional.
        this.modulControllerResult = modulControllerResult;
        this.treeId = null;
        this.diogenesName = diogenesName;
        this.ctResult = null;
    }

    /**
     * @return The result of the control tree.
     */
    public Optional<ControlTreeResult> getCtResult() {
        // Empty when the result was built with the two-argument constructor.
        return Optional.ofNullable(ctResult);
    }

    /**
     * @return The result of the {@link PreFlashSaveCodingModuleController}.
     */
    public PreFlashSaveCodingControllerResult getModulControllerResult() {
        return modulControllerResult;
    }

    /**
     * @return The tree id of the executed tree.
     */
    public Optional<ITreeIdent> getTreeId() {
        // Empty when the result was built with the two-argument constructor.
        return Optional.ofNullable(treeId);
    }

    /**
     * @return The name of the ecu to flash.
     */
    public String getDiogenesName() {
        return this.diogenesName;
    }

    /**
     * @return {@code True} if the {@link PreFlashSaveCodingModuleController} resulted in a {@link PreFlashSaveCodingControllerResult#PASSED},
     * {@link PreFlashSaveCodingControllerResult#DEFAULT} or {@link PreFlashSaveCodingControllerResult#CONTINUE}, {@code false} otherwise.
     */
    public boolean isSuccess() {
        // Compared by reference. A null controller result matches none of the three and yields
        // false, and any value not listed here counts as a failure.
        if (modulControllerResult == PreFlashSaveCodingControllerResult.PASSED
                || modulControllerResult == PreFlashSaveCodingControllerResult.DEFAULT
                || modulControllerResult == PreFlashSaveCodingControllerResult.CONTINUE) {
            return true;
        } else {
            return false;
        }
    }
}
