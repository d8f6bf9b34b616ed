/*
 * Checks that a use case may run in the requested communication mode, turns the request folder and
 * vehicleFin into a use-case model, and hands that model to the fallback or the online executor.
 * The public static process method calls checkUsecaseCommMode first, so a rejected pairing throws
 * before any conversion or UI work starts. The converter's model is then cast to FallbackUsecase
 * or OnlineUsecase to match the mode, so the converter must build the matching subtype. Outcomes
 * reach the caller through the result listener, not through a return value.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.execution;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.asc.ibascc.AsccTacticCommunicationMode;
import com.ixtatia.ib.india.asc.ibascc.Fbs4UseCases;
import com.ixtatia.ib.india.asc.ibascc.IAsccFallbackResultListener;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.converter.Fbs4RequestDataConverter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.OnlineUsecase;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.UsecaseModel;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;

public final class Fbs4Executor {

    /**
     * The class has only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private Fbs4Executor(){}

    public static void process(
            Fbs4UseCases usecase,
            IbAsccRequestFolder requestFolder,
            IbAsccResponseFolder responseFolder,
            IViewManager viewManager,
            AsccTacticCommunicationMode communicationMode, String vehicleFin,
            IAsccFallbackResultListener resultListener)
            throws IbBackendException {

        // Validation comes first: an unsupported use case or mode throws here, before the
        // converter touches the request folder.
        checkUsecaseCommMode(usecase, communicationMode);

        UsecaseModel usecaseModel = new Fbs4RequestDataConverter(usecase).createModelFromIndiaFolder(requestFolder, vehicleFin);

        // checkUsecaseCommMode lets only ONLINE or FALLBACK through, so one of these two branches
        // always runs.
        if (communicationMode == AsccTacticCommunicationMode.FALLBACK) {
            // The cast only works if the converter built a FallbackUsecase for this use case; the
            // online branch needs an OnlineUsecase in the same way.
            new Fbs4FallbackExecutor().execute((FallbackUsecase)usecaseModel, responseFolder, viewManager, resultListener);
        } else if (communicationMode == AsccTacticCommunicationMode.ONLINE) {
            new Fbs4OnlineExecutor().execute((OnlineUsecase)usecaseModel, responseFolder, viewManager, resultListener);
        }
    }

    /**
     * Works as an allow-list. configurationAllowed starts as false, so a use case that reaches
     * default is rejected in every mode. A null mode is rejected too, because equals is called on
     * the enum constant. For example, FBS4_2 with FALLBACK passes, while FBS4_1 with FALLBACK
     * throws.
     */
    private static void checkUsecaseCommMode(final Fbs4UseCases usecase, final AsccTacticCommunicationMode communicationMode)  throws IbBackendException{
        boolean configurationAllowed = false;

        switch (usecase){
            case FBS4_1:
            case FBS4_3:
            case FBS4_5:
            case FBS4_6:
            case FBS4_7:
            case FBS4_8:
            case FBS4_9:
            case FBS4_10:
            case FBS4_11:
            case FBS4_14:
            case FBS4_19:
            case FBS4_32:
            case FBS4_34:
                //only Online allowed
                configurationAllowed = AsccTacticCommunicationMode.ONLINE.equals(communicationMode);
                break;
            case FBS4_2:
            case FBS4_4:
                //Online or Fallback allowed
                configurationAllowed = AsccTacticCommunicationMode.FALLBACK.equals(communicationMode) || AsccTacticCommunicationMode.ONLINE.equals(communicationMode);
                break;
            default:
                break;
        }

        // The thrown exception uses error code E0006 for the use case's getAsccUseCase value, and
        // its additional info names both the use case and the mode.
        if (!configurationAllowed){
            String additionalInfo = "Given configuration not supported. UseCase: " + usecase + ", CommunicationType: " + communicationMode;
            throw IbBackendExceptionBuilder.byDefinition(usecase.getAsccUseCase(), BackendErrorCodeDefinition.E0006)
                    .withAdditionalInfo(additionalInfo).build();
        }
    }

}
