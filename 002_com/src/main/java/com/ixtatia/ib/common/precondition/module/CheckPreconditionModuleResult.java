/*
 * Holds what one precondition-module pass returned: the controller result that decides whether
 * another pass follows, and optionally that pass's check results, so a retry can start from them.
 */
package com.ixtatia.ib.common.precondition.module;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;

import java.util.List;
import java.util.Optional;

/**
 * Result for {@link CheckPreconditionModule}
 *
 */
public class CheckPreconditionModuleResult {

	private final CheckPreconditionControllerResult modulControllerResult;
	/**
	 * Empty when built through the public constructor or when null results were passed, so callers
	 * must check for presence before use.
	 */
	private final Optional<List<PreconditionCheckResult>> lastResults;

	public CheckPreconditionModuleResult(CheckPreconditionControllerResult modulControllerResult) {
		this.modulControllerResult = modulControllerResult;
		this.lastResults = Optional.empty();
	}

	CheckPreconditionModuleResult(CheckPreconditionControllerResult modulControllerResult,
			List<PreconditionCheckResult> results) {
		this.modulControllerResult = modulControllerResult;
		this.lastResults = Optional.ofNullable(results);
	}

	public CheckPreconditionControllerResult getModulControllerResult() {
		return modulControllerResult;
	}

	public Optional<List<PreconditionCheckResult>> getLastResults() {
		return lastResults;
	}
}
