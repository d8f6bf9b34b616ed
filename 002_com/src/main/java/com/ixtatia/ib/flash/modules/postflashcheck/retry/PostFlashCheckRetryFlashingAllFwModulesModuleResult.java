/*
 * Holds a post-flash-check outcome together with an optional error, and both fields are final. The
 * public constructor leaves the error empty. The package-private constructors attach an error that
 * is either passed in or built through IbErrorBuilder from a definition, with or without a
 * diogenes name.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.retry;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;

import java.util.Optional;

public class PostFlashCheckRetryFlashingAllFwModulesModuleResult {

    private final PostFlashCheckRetryFlashingAllFwModulesResult result;
    /**
     * Stays empty for result-only outcomes such as PASS or RETRY, so callers check presence rather
     * than null.
     */
    private final Optional<IbError> error;

    public PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult result) {
        this.result = result;
        this.error = Optional.empty();
    }

    PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult result, IbError error) {
        this.result = result;
        // A null error yields an empty Optional rather than failing.
        this.error = Optional.ofNullable(error);
    }

    PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult result,
        IIbErrorDefinition errorDefinition, String diogenesName) {
        this.result = result;
        this.error = Optional.ofNullable(IbErrorBuilder.withDefinition(errorDefinition).withDiogenesName(diogenesName).build());
    }

    PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult result,
        IIbErrorDefinition errorDefinition) {
        this.result = result;
        this.error = Optional.ofNullable(IbErrorBuilder.withDefinition(errorDefinition).build());
    }

    public PostFlashCheckRetryFlashingAllFwModulesResult getResult() {
        return result;
    }

    public Optional<IbError> getError() {
        return error;
    }

    /**
     * Only PASS counts as success, so RETRY is reported as not successful, the same as FAIL and
     * EXIT_WITH_ERROR.
     */
    public boolean isSuccess() {
        if(getResult()==PostFlashCheckRetryFlashingAllFwModulesResult.PASS){
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "PostFlashCheckRetryFlashingAllFwModulesModuleResult [result=" + result + ", error=" + error + "]";
    }


}
