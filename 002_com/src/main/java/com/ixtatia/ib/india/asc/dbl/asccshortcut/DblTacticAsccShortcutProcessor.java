/*
 * Answers a DBL usecase locally through a registered shortcut instead of the DBL round trip, then
 * writes the outcome back as the DBL call would. doShortcutIfNecessary works on a whole DBLTactic:
 * it reads the request folder, runs the shortcut, and fills either the response folder or the
 * error folder, setting the status atom either way. doShortcutFromIbAsccTacticDblUsecase takes raw
 * request lists, sets only the given status atom and rethrows failures. Both need a registry hit
 * and the configured shortcut flag, and both log request and response with confidential values
 * concealed.
 */
package com.ixtatia.ib.india.asc.dbl.asccshortcut;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.security.ConfidentialKeyDef;
import com.ixtatia.ib.common.security.ConfidentialUtil;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.dbl.DBLErrorFolder;
import com.ixtatia.ib.india.asc.dbl.DBLRequestFolder;
import com.ixtatia.ib.india.asc.dbl.DBLResponseFolder;
import com.ixtatia.ib.india.asc.dbl.DBLTactic;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.value.LongVariable;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.List;
import java.util.Optional;

public class DblTacticAsccShortcutProcessor {


    private static final IBProtocol logger = IBProtocol.getLogger(DblTacticAsccShortcutProcessor.class);

    /**
     * Built once per processor in the constructor, so every call on this instance shares the same
     * shortcut objects.
     */
    private final DblTacticAsccShortcutRegistry shortcutRegistry;

    public DblTacticAsccShortcutProcessor(){
        shortcutRegistry = new DblTacticAsccShortcutRegistry();
    }

    public void doShortcutIfNecessary(DBLTactic dblTactic, IbAsccTacticContext ibAsccTacticContext) {
        String dblUsecase = dblTactic.getBusinessCase();

        DBLRequestFolder dblRequestFolder = dblTactic.getRequestFolder();
        // Fetched before the registry check; it may be null, and setStatus then does nothing.
        LongVariable dblStatusAtom = getStatusAtom(dblTactic);

        DBLResponseFolder dblResponseFolder = dblTactic.getResponseFolder();
        DBLErrorFolder dblErrorFolder = dblTactic.getErrorFolder();

        Optional<DblTacticAsccShortcut> dblToAsccShortcut = shortcutRegistry.get(dblUsecase);

        // A disabled configuration flag also lands here, so the tactic is left completely
        // untouched and the request folder is not tidied.
        if(!dblToAsccShortcut.isPresent() || !useDblTacticAsccShortcut()){
            logger.warn("No DblTacticAsccShortcut available for dblUsecase = " + dblUsecase );
            return;
        }

        try {
            List<SimpleData> dblResponseData = Lists.newArrayList();
            RequestData requestData = dblRequestFolder.getRequestData();
            logRequestData(dblUsecase, requestData);

            // The shortcut only appends to dblResponseData; nothing is written into the folders
            // until it returns without throwing.
            dblToAsccShortcut.get().process(requestData, dblResponseData, ibAsccTacticContext);

            // Old response and error values are cleared only after process succeeds, so a failing
            // shortcut cannot leave a half-written response. The clearing also runs on the error
            // path below.
            cleanResponseSideVariables(dblTactic, dblResponseFolder, dblErrorFolder);
            logResponseData(dblUsecase, dblResponseData);
            dblResponseFolder.setVariables(dblResponseData, dblResponseFolder);
            // The response is also kept in the folder as its one response data, which
            // DBLResponseFolderIteratorTactic walks from the first.
            ResponseData responseData = new ResponseData();
            responseData.addData(dblResponseData);
            dblResponseFolder.setResponseData(Lists.newArrayList(responseData));
            dblResponseFolder.setResponseDataIndex(0);
            // Status 0 marks success, mirroring the state value an IbBackendException carries on
            // failure.
            setStatus(dblStatusAtom, 0);
        } catch (IbBackendException e) {
            logger.error("IbBackendException occured in DBL-ASCC Shortcut processing", e);
            cleanResponseSideVariables(dblTactic, dblResponseFolder, dblErrorFolder);
            logger.error("Filling dblStatusAtom to " + e.getState());
            // The exception's state becomes the status value, and the message fields go to the
            // error folder; a missing status atom skips only the status part.
            setStatus(dblStatusAtom, e.getState());
            fillErrorFolder(dblErrorFolder, e);
        } finally {
            // Runs on success, on IbBackendException and on any other exception, which still
            // propagates after the tidy-up.
            dblRequestFolder.tidyUp();
        }

    }

    /**
     * Returns null rather than failing when the tactic has no enabled "status" atom; every later
     * status write checks for null.
     */
    private LongVariable getStatusAtom(DBLTactic dblTactic){
        try {
            return IndiaAccessWithRelativePath.getEnabledAtom(dblTactic, "status", LongVariable.class);
        } catch (IndiaAccessException e) {
            logger.info("DBL Tactic had no status atom.", e);
            // If the status is not available, then no status is set. So it's ok to ignore.
            return null;
        }
    }

    private void logRequestData(String dblUsecase, RequestData requestData) {

        logSimpleData(dblUsecase + " DBLTactic-ASCC shortcut request", requestData.getSimpleData());
    }

    private void logResponseData(String dblUsecase, List<SimpleData> dblResponseData) {

        logSimpleData(dblUsecase + " DBLTactic-ASCC shortcut response", dblResponseData);
    }

    /**
     * Builds one "id=value" pair per entry and joins them with ", "; for entries fin=A and pin=B
     * it logs "name: fin=A, pin=x", where x is the concealed form of B when pin is a confidential
     * key. Null values print as "null" and are never concealed.
     */
    private void logSimpleData(String name, List<SimpleData> simpleDataList) {
        List<String> parts = Lists.newArrayList();
        for(SimpleData simpleData : simpleDataList){
            boolean isConfidental = ConfidentialKeyDef.isConfidentialKey(simpleData.getId());
            Object value = simpleData.getValue();
            // Conceal confidential values before logging
            if(isConfidental && value != null){
                value = ConfidentialUtil.concealValue(value.toString());
            }
            parts.add(simpleData.getId() + "=" + value);
        }
        String info = Joiner.on(", ").join(parts);
        logger.info(name + ": " + info);
    }

    /**
     * Read from the service registry on every call, so a change to the configured constant takes
     * effect at the next shortcut attempt.
     */
    private boolean useDblTacticAsccShortcut() {
        return ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class).isUseDblTacticAsccShortcut();
    }

    /**
     * Clearing needs both folders; if either is null, stale values stay in place.
     */
    private void cleanResponseSideVariables(DBLTactic dblTactic, DBLResponseFolder dblResponseFolder, DBLErrorFolder dblErrorFolder) {

        if(dblErrorFolder != null && dblResponseFolder != null){
            dblTactic.cleanValues(dblErrorFolder, dblResponseFolder);
        }
    }

    private void setStatus(LongVariable dblStatusAtom, int state) {

        if(dblStatusAtom != null){
            dblStatusAtom.setLongValue(state);
        }
    }

    /**
     * Writes code, source and message as three separate string atoms; a null error folder makes
     * each write a no-op.
     */
    private void fillErrorFolder(DBLErrorFolder dblErrorFolder, IbBackendException e) {

        setVariable(dblErrorFolder, "messageCode", e.getCode());
        setVariable(dblErrorFolder, "messageSource", e.getSource());
        setVariable(dblErrorFolder, "message", e.getMessage());
    }

    /**
     * A missing atom is logged and skipped, so the remaining error fields are still filled.
     */
    private void setVariable(DBLErrorFolder dblErrorFolder, String id, String value) {

        if(dblErrorFolder != null){
            try {
                StringVariable variable = IndiaAccessWithRelativePath.getEnabledAtom(dblErrorFolder, id, StringVariable.class);
                variable.setStringValue(value);
            } catch (IndiaAccessException e) {
                logger.warn("Variable " + id + " not found under " + dblErrorFolder.getUrlString(), e);
            }
        }
    }

    /**
     * The call, initiated from within IbAsccTactic, which avoids the round trip to the DBL
     * @param dblUsecase dblUsecase id
     * @param currStatusAtom status atom of the current procedure, set to the result state
     * @param requestSimpleData List of simple data of the current request
     * @param requestComplexData List of complex data of the current request
     * @param ibAsccTacticContext Context passed to the shortcut processing
     * @throws IbBackendException if some error occurred in the backend call or the usecase is not supported
     */
    public void doShortcutFromIbAsccTacticDblUsecase(String dblUsecase,
                                                     LongVariable currStatusAtom,
                                                     List<SimpleData> requestSimpleData,
                                                     List<ComplexData> requestComplexData,
                                                     IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
        // An unknown usecase or a disabled flag throws E0005 before the status atom is touched.
        Optional<DblTacticAsccShortcut> dblToAsccShortcut = shortcutRegistry.get(dblUsecase);

        if(!dblToAsccShortcut.isPresent() || !useDblTacticAsccShortcut()) {
            String additionalInfo = "UseCase " + dblUsecase + " is not supported in IbAsccTactic-DBL-ASCC Shortcut";
            throw IbBackendExceptionBuilder
                    .byDefinition(Usecase.UNDEFINED, BackendErrorCodeDefinition.E0005)
                    .withAdditionalInfo(additionalInfo).build();
        }
        try {
            List<SimpleData> dblResponseData = Lists.newArrayList();
            // The caller's lists are wrapped directly in a new RequestData, so they are what the
            // shortcut reads.
            RequestData requestData = new RequestData();
            requestData.setData(requestSimpleData);
            requestData.setComplexData(requestComplexData);
            logRequestData(dblUsecase, requestData);

            dblToAsccShortcut.get().process(requestData, dblResponseData, ibAsccTacticContext);

            // The collected response entries are only logged here; the caller learns the result
            // solely through the status atom or an exception.
            logResponseData(dblUsecase, dblResponseData);

            setStatus(currStatusAtom, 0);
        } catch (IbBackendException e) {
            logger.error("IbBackendException occured in IbAsccTactic-DBL-ASCC Shortcut processing", e);
            logger.error("Filling dblStatusAtom to " + e.getState());
            setStatus(currStatusAtom, e.getState());
            // Rethrown after the status is set, so the caller sees both the status value and the
            // exception.
            throw e;
        }
    }

}
