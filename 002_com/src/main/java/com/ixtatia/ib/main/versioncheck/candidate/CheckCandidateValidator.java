/*
 * Validates a check candidate first by a null check, then by parsing its version strings and
 * checking their order. It sets validationMessage when the versions are rejected.
 */
package com.ixtatia.ib.main.versioncheck.candidate;

import com.ixtatia.ib.common.validation.impl.NotNullValidator;
import com.ixtatia.ib.main.versioncheck.SemanticVersion;
import com.ixtatia.ib.main.versioncheck.SemanticVersionParser;
import com.ixtatia.ib.main.versioncheck.VersionCheckerException;

class CheckCandidateValidator extends NotNullValidator<CheckCandidate> {

    public CheckCandidateValidator() {
        super("VersionCheckCandidate");
    }

    @Override
    public boolean validate(CheckCandidate cc) {
        // check null
        if (!super.validate(cc)) {
            return false;
        }

        // Each rule is ANDed into isValid, so every comparison runs and any single failure rejects
        // the candidate. The order enforced is exp >= min, dev > exp, max >= exp and max > dev,
        // with dev and max checked only when present. Example: min 1.0.0, exp 1.2.0 and max 1.2.0
        // pass, but adding dev 1.2.0 fails both dev > exp and max > dev.
        boolean isValid = true;
        try {
            SemanticVersion min = SemanticVersionParser.parse(cc.getMinimumVersion());
            SemanticVersion exp = SemanticVersionParser.parse(cc.getExpectedVersion());
            isValid &= exp.isHigherOrEquals(min);

            SemanticVersion dev = null;
            if (cc.getDevVersion().isPresent()) {
                dev = SemanticVersionParser.parse(cc.getDevVersion().get());
                isValid &= dev.isHigherThan(exp);
            }

            if (cc.getMaxVersion().isPresent()) {
                SemanticVersion max = SemanticVersionParser.parse(cc.getMaxVersion().get(), true);
                isValid &= max.isHigherOrEquals(exp);

                if (dev != null) {
                    isValid &= max.isHigherThan(dev);
                }

            }

            if (isValid == false) {
                super.validationMessage = "Invalid CheckCandidate versions. Should be MAX >= DEV >= EXP >= MIN.";
            }

        } catch (VersionCheckerException e) {
            super.validationMessage = "Invalid CheckCandidate. Failed to parse versions! " + e.getMessage();
            isValid = false;
        }
        return isValid;
    }
}
