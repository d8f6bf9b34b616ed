/*
 * Decides how a failed coding check for an ECU is classified, using two multimaps (accepted and
 * in-analysis) keyed by lower-case name with lists of variants.
 * getErrorClassificationForActiveVariant fetches the ECU's name and active variant through the
 * inherited context. getScnErrorClassificationFor then consults the accepted map first and the
 * in-analysis map second. A list holding a single null stands for the whole ECU whatever its
 * variant; otherwise the lower-cased active variant must appear in the list. Anything unmatched,
 * and a null name, gives the unconfigured classification.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.ListMultimap;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ScnCsCheckExceptions extends CsCheckBase implements IScnCsCheckExceptions
{
	private static final IBProtocol logger = IBProtocol.getLogger(ScnCsCheckExceptions.class);
	
	/**
	 * Keys must be lower case, and values must be lower-case variants or a single null, since
	 * lookups lower-case the query before comparing.
	 */
	private final ListMultimap<String, String> errorAcceptedMap ;
	private final ListMultimap<String, String> errorInAnalysisMap;
	private final boolean hasConfigurationConflicts;

	ScnCsCheckExceptions(CsCheckContext context, ListMultimap<String , String> errorAcceptedMap, ListMultimap<String, String> errorInAnalysisMap, boolean hasConfigurationConflicts)
	{
		super(context);
		this.errorAcceptedMap = errorAcceptedMap;
		this.errorInAnalysisMap = errorInAnalysisMap;
		this.hasConfigurationConflicts = hasConfigurationConflicts;
	}

	/**
	 * The name is fetched first and then the variant; a ControlFlowException from the variant
	 * lookup propagates to the caller.
	 */
	@Override
	public ScnCheckErrorClassification getErrorClassificationForActiveVariant(IEcuBl ecu) throws ControlFlowException
	{
		String diogenesName = getDiogenesName(ecu);
		String diogenesVariant = getEcuVariantFromProvider(ecu);

		return getScnErrorClassificationFor(diogenesName, diogenesVariant);
	}

	ScnCheckErrorClassification getScnErrorClassificationFor(final String diogNamePara, final String diogenesVariant)
	{
		logger.debug(String.format("Querying scn check error classification for DiogenesName: %s and DiogenesVariant: %s", diogNamePara, diogenesVariant));

		if (!isValidObject(diogNamePara))
		{
			ScnCheckErrorClassification scnNoConfigClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_HAS_NO_CONFIGURATION;
			logger.debug(String.format("DiogenesName parameter is null.Returning scn check error classification: %s", scnNoConfigClassification));
			return scnNoConfigClassification;
		}

		// Names are compared lower-cased, so ECU1 and ecu1 hit the same entry, and an entry in the
		// accepted map takes precedence over one in the in-analysis map.
		final String lowerCaseDiogenesName = diogNamePara.toLowerCase();
		ScnCheckErrorClassification scnCheckErrorClassification = null;

		if (errorAcceptedMap.containsKey(lowerCaseDiogenesName))
		{
			scnCheckErrorClassification = calculateAcceptedMapClassification(lowerCaseDiogenesName, diogenesVariant);
		} else
		{
			if (errorInAnalysisMap.containsKey(lowerCaseDiogenesName))
			{
				scnCheckErrorClassification = calculateInAnalysisClassification(lowerCaseDiogenesName, diogenesVariant);
			} else
			{
				scnCheckErrorClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_HAS_NO_CONFIGURATION;
			}
		}

		logQuery(lowerCaseDiogenesName, diogenesVariant, scnCheckErrorClassification);
		return scnCheckErrorClassification;
	}

	/**
	 * With a whole-ECU accepted entry the result is accepted unless the in-analysis list names the
	 * active variant. With an accepted variant list, a matching variant is accepted and any other
	 * falls through to the in-analysis rules. For example, accepted {ecu1:[a]}, in-analysis
	 * {ecu1:[null]} and variant B give in analysis.
	 */
	private ScnCheckErrorClassification calculateAcceptedMapClassification(String diogenesName, String diogenesVariant)
	{
		final ScnCheckErrorClassification scnCheckErrorClassification;
		final List<String> acceptedVariants = errorAcceptedMap.get(diogenesName);

		if (containOnlySingleEcuDiogenesName(acceptedVariants))
		{
			// Guava returns an empty list for a missing key, so an ECU with no in-analysis entry
			// falls to the accepted result below.
			final List<String> analysisVariants = errorInAnalysisMap.get(diogenesName);

			if (containOnlySingleEcuDiogenesName(analysisVariants))
			{
				scnCheckErrorClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_IS_ACCEPTED;
			} else
			{
				final boolean hasValidVariantsForInAnalysisMap = hasValidVariants(analysisVariants);
				if (hasValidVariantsForInAnalysisMap)
				{
					final boolean foundExactVariantInAnalysisMap = findExactVariant(diogenesVariant, analysisVariants);
					if (foundExactVariantInAnalysisMap)
					{
						scnCheckErrorClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_IS_IN_ANALYSIS;
					} else
					{
						scnCheckErrorClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_IS_ACCEPTED;
					}
				} else
				{
					scnCheckErrorClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_IS_ACCEPTED;
				}
			}
		} else
		{
			final boolean hasValidVariantsForInAnalysisMap = hasValidVariants(acceptedVariants);
			if (hasValidVariantsForInAnalysisMap)
			{
				final boolean foundExactVariantInAnalysisMap = findExactVariant(diogenesVariant, acceptedVariants);
				if (foundExactVariantInAnalysisMap)
				{
					scnCheckErrorClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_IS_ACCEPTED;
				} else
				{
					scnCheckErrorClassification = calculateInAnalysisClassification(diogenesName, diogenesVariant);
				}

			} else
			{
				scnCheckErrorClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_HAS_NO_CONFIGURATION;
			}
		}

		return scnCheckErrorClassification;
	}

	/**
	 * A whole-ECU in-analysis entry or a listed active variant gives in analysis; an unlisted
	 * variant, a null variant or no entry at all gives the unconfigured classification.
	 */
	private ScnCheckErrorClassification calculateInAnalysisClassification(String diogenesName, String diogenesVariant)
    {
    	final ScnCheckErrorClassification scnCheckErrorClassification;
		final List<String> analysisVariants = errorInAnalysisMap.get(diogenesName);

		if (containOnlySingleEcuDiogenesName(analysisVariants))
		{
			scnCheckErrorClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_IS_IN_ANALYSIS;
		} else
		{
			final boolean hasValidVariantsForInAnalysisMap = hasValidVariants(analysisVariants);
			if (hasValidVariantsForInAnalysisMap)
			{
				final boolean foundExactVariantInAnalysisMap = findExactVariant(diogenesVariant, analysisVariants);
				if (foundExactVariantInAnalysisMap)
				{
					scnCheckErrorClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_IS_IN_ANALYSIS;
				} else
				{
					scnCheckErrorClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_HAS_NO_CONFIGURATION;
				}
			} else
			{
				scnCheckErrorClassification = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_HAS_NO_CONFIGURATION;
			}
		}

		return scnCheckErrorClassification;
    }

	private boolean containOnlySingleEcuDiogenesName(final List<String> variants)
	{
		// True only for exactly one null element, the form a name-only entry takes; an empty list
		// gives false.
		if (variants.size() == 1 && variants.get(0) == null)
		{
			return true;
		} else
		{
			return false;
		}
	}

	private boolean findExactVariant(final String diogenesVariant, final List<String> variants)
	{
		boolean retVal = false;

		// A null active variant never matches, so it is treated as unlisted.
		if (isValidObject(diogenesVariant))
		{
			final String lowerCaseDiogenesVariant = diogenesVariant.toLowerCase();

			final boolean hasVariants = hasValidVariants(variants);
			if (hasVariants)
			{
				final boolean foundVariant = variants.contains(lowerCaseDiogenesVariant);
				if (foundVariant)
				{
					retVal = true;
				}
			}
		}

		return retVal;
	}

	private boolean hasValidVariants(List<String> variants)
	{
		final boolean size = variants.size() > 1;
		// True for two or more elements or a single non-null one; an empty list and [null] both
		// give false.
		final boolean hasVariants = size || (variants.size() == 1 && variants.get(0) != null);
		return hasVariants;
	}

	private void logQuery(final String diogenesName, final String diogenesVariant, final ScnCheckErrorClassification scnCheckErrorClassification)
	{
		logger.debug(String.format("Returned scn check error classification '%s' for diogenes name '%s' and diogenes variant '%s'", scnCheckErrorClassification, diogenesName, diogenesVariant));
	}

	private boolean isValidObject(final String value)
	{
		if (value != null)
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Returns the held multimap itself, not a copy, so the caller shares it with this instance.
	 */
	ListMultimap<String, String> getEcuAcceptedErrors()
	{
		return errorAcceptedMap;
	}

	ListMultimap<String, String> getEcuErrorsInAnalysis()
	{
		return errorInAnalysisMap;
	}

	@Override
	public String toString()
	{
		return "CsCheckExceptions [errorAccepted=" + errorAcceptedMap + ", errorInAnalysis=" + errorInAnalysisMap + "]";
	}

	/**
	 * Reports the flag exactly as it was passed to the constructor.
	 */
	boolean hasConfigurationConflicts()
	{
		return hasConfigurationConflicts;
	}
}
