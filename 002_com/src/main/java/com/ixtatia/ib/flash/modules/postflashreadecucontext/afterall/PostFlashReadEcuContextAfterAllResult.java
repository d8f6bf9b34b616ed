/*
 * Holder with final fields that pairs one ECU's post-flash read ModuleResult with its Diogenes
 * name and, when an error callback ran, the callback tree id. isSuccess and isFailedIgnoreError
 * forward to the wrapped ModuleResult.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;

import java.util.Optional;

public class PostFlashReadEcuContextAfterAllResult {

    private final ModuleResult moduleResult;
    private final ITreeIdent treeId;

    private final String diogenesName;

    /**
     * Package-private, so only code in this package can attach a tree id. treeId may be null.
     */
    PostFlashReadEcuContextAfterAllResult(final ModuleResult moduleResult,
            final String diogenesName, final ITreeIdent treeId) {
        this.moduleResult = moduleResult;
        this.treeId = treeId;
        this.diogenesName = diogenesName;
    }

    public PostFlashReadEcuContextAfterAllResult(
           final ModuleResult moduleResult, final String diogenesName) {
        this(moduleResult, diogenesName, null);
    }

    public ModuleResult getModuleResult() {
        return moduleResult;
    }

    /**
     * Empty when the two-argument constructor was used or a null tree id was passed.
     */
    public Optional<ITreeIdent> getOptionalTreeId() {
        return Optional.ofNullable(treeId);
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public boolean isSuccess() {
        return getModuleResult().isSuccess();
    }

    public boolean isFailedIgnoreError() {
        return getModuleResult().isFailedIgnoreError();
    }

}
