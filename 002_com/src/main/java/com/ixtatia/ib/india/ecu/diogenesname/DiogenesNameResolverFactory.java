package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

/**
 * this class resolves the correct {@link IDiogenesNameResolver} implementation depending on the model range and on whether
 * the diogenesname atom is overridden.
 * 
 * <br><br>
 * The overridden DiogenesName from India is used only if the atom is overridden <b>and</b> the model range is contained in
 * the list of model ranges where the diogenesname can be overwritten. Otherwise the inherited AsamDiogenesName is used.
 * 
 */
public final class DiogenesNameResolverFactory {


    private static final IBProtocol logger = IBProtocol.getLogger(DiogenesNameResolverFactory.class);
    private final IDiogenesNameResolverFactoryContext context;

    /**
     * Both flags are recomputed on every createDiogenesNameResolver call and read by the helpers
     * below.
     */
    private boolean isOverrideAuthoredAccepted;


    /** info if overridden atom is set */
    private boolean isOverridden;


    /**
     * The context is held as given, and its values are read again on each create call.
     */
    public DiogenesNameResolverFactory(IDiogenesNameResolverFactoryContext context) {
        this.context = context;
    }

    /**
     * Factorymethod which determines the correct IDiogenesNameResolver depending on current values.
     * @return the DiogenesNameResolver instance to use
     */
    public IDiogenesNameResolver createDiogenesNameResolver() {
        // Must run before determineDiogenesNameResolver, which reads these fields.
        this.isOverrideAuthoredAccepted = isException();
        this.isOverridden = this.context.isOverridden();
        return determineDiogenesNameResolver();
    }

    private IDiogenesNameResolver determineDiogenesNameResolver() {
        DiogenesNameResolverBase diogenesResolver = null;


        // The India resolver is chosen only when the atom is overridden and the model range is
        // listed. Every other combination falls back to the ASAM resolver.
        final boolean useAsamResolver = isUseAsamResolver();
        if (useAsamResolver) {
            diogenesResolver = new InheritedAsamDiogenesNameResolver(this.context.getEcuFilepathProvider());
            logger.debug("Using InheritedAsamDiogenesNameResolver");
        } else {
            diogenesResolver = new OverridenIndiaDiogenesNameResolver(this.context.getEcuFilepathProvider());
            logger.debug("Using OverridenIndiaDiogenesNameResolver");
        }

        // An abnormality is logged when the atom is overridden but the model range is not listed.
        // For example, overridden=true with an unlisted range gives the ASAM resolver plus one
        // abnormality entry.
        final boolean doAquaLogging = isDoAquaLogging();
        if (doAquaLogging) {
            doAquaLogging(this.context.currentDiogenesNameUsedByIndia());
        }
        doAdditionalLogging();

        return diogenesResolver;
    }


    private boolean isDoAquaLogging() {

        // no aqualog needed if override accepted or if not overridden
        if (isOverridden && !isOverrideAuthoredAccepted) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isUseAsamResolver() {
        if (isOverridden && isOverrideAuthoredAccepted) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Membership of the model range in the configured list decides whether an override is
     * accepted.
     */
    private boolean isException() {
        final CommaSeparatedValuesData exceptions = context.getModelSeriesAuthorenschnittstelleDiogenesName();

        final String modelRange = this.context.getModelRange();
        final boolean r = exceptions.contains(modelRange);

        return r;
    }


    /**
     * Debug output only. It re-reads the list instead of using isOverrideAuthoredAccepted.
     */
    private void doAdditionalLogging() {
        final String modelRange = this.context.getModelRange();
        final CommaSeparatedValuesData diogenesnamesExceptions = this.context.getModelSeriesAuthorenschnittstelleDiogenesName();
        final boolean modelRangeHasException = diogenesnamesExceptions.contains(modelRange);
        String logModifier = " NOT ";
        if (modelRangeHasException) {
            logModifier = " ";
        }
        logger.debug(String.format("ModelRange %s can%shave the diogenesnames overwritten. List of modelranges where the diogenesname can be overwritten: %s", modelRange, logModifier, diogenesnamesExceptions));
    }

    private void doAquaLogging(String diogenesNameFromIndia) {
        final AquaLoggerInterface aquaLogger = this.context.getAquaLogger();
        aquaLogger.log(AquaDiagFunction.INIT, AquaProcessStep.InitEcuCheck,
                AquaItems.ABNORMALITIES, String.format("OverriddenDiogenesNameFound=%s", diogenesNameFromIndia));
    }
}
