package com.ixtatia.ib.common.precondition;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Utility class helping with operation regarding precondition checks
 */
public final class PreconditionResultUtil {

    /**
     * Private utility class constructor
     */
    private PreconditionResultUtil() {
    }

    /**
     * Checks if one of the results contains the given type
     * @param results   the results to check
     * @param type      the type to search for
     *
     * @return <code>true</code> if the type is contained
     */
    public static boolean containsType(List<PreconditionCheckResult> results, PreconditionCheckResult.Type type) {
        // An empty list gives false. Types are compared by identity, so a null type matches
        // results whose type is null.
        return results.stream().anyMatch(preconCkech -> preconCkech.getResultType() == type);
    }

    /**
     * Filters results for given types. The result contains only results of the given types.
     *
     * @param results           the results of a step to filter
     * @param resultType        the result types to keep
     *
     * @return list of results with one of the given result types
     */
    public static List<PreconditionCheckResult> filterResults(List<PreconditionCheckResult> results, PreconditionCheckResult.Type...resultType) {
        // With no types passed, the list of allowed types is empty and nothing is kept. Kept
        // results stay in input order.
        return results.stream()
            .filter(result ->
                	Lists.newArrayList(resultType).contains(result.getResultType())
            )
            .collect(Collectors.toList());
    }

    /** creates an info string for log entries
    * @param result {@link PreconditionCheckResult}
    * @return info as string
    */
    public static String getPreConResultLogString(PreconditionCheckResult result) {
        // Only the four strings are null-guarded, and null prints as empty text. A null result,
        // precondition or result type still throws NullPointerException.
        return String.format("Precondition check %s finished with result: %s / expected value: %s / actual value: %s",
                nullSave(result.getPrecondition().getId()), nullSave(result.getResultType().name()),
                nullSave(result.getExpectedValue()), nullSave(result.getActualValue()));
    }

    /**
     * Returns an empty string if the given String is null
     * @param description the String to check
     * @return the String if not null or the empty String instead
     */
    private static String nullSave(String description) {
        return Strings.nullToEmpty(description);
    }

    /**
     * Extracts information descriptions form given precon infos
     * @param prconInfos    the pre con infos to extract from
     *
     * @return list with infos
     */
    public static List<String> getPreconInfoDescriptionList(List<PreconditionCheckResultInfo> prconInfos) {
        // A null info throws NullPointerException instead of mapping to a null description. Input
        // order is kept.
        return prconInfos.stream()
            .map(preConInfo -> Objects.requireNonNull(preConInfo).getDescription())
            .collect(Collectors.toList());
    }

	/**
	 * Creates a list with abnormality IDs
	 *
	 * @param results {@link PreconditionCheckResult}s that failed
	 * @return list with abnormalities
	 */
	public static List<String> createAqualogAbnormalities(List<PreconditionCheckResult> results) {
		// Each entry is "<precondition Aqua description>.<type Aqua description>"; a FAIL_IGNORE
		// result ends in ".fail ignored". No filtering happens here, so a SUCCESS result yields a
		// ".success" entry. Guava's Joiner throws on a null part.
		List<String> abnormalities = Lists.newArrayList();
		results.forEach(preconditionResult ->
	        abnormalities.add(Joiner.on('.').join(
	                preconditionResult.getPrecondition().getAquaDescription(),
	                preconditionResult.getResultType().getAquaDescription()
            ))
	    );
		return abnormalities;
	}

	/**
	 * Checks if there is at least one mandatory {@link Precondition} contained in given {@link PreconditionCheckResult}
	 *
	 * @param results {@link PreconditionCheckResult}s to check
	 * @return <code>true</code> if a mandatory {@link Precondition} is contained
	 */
	public static boolean containsMandatory(List<PreconditionCheckResult> results) {
		// An empty list gives false.
		return results.stream()
				.anyMatch(result -> result.getPrecondition().isMandatory());
	}

}
