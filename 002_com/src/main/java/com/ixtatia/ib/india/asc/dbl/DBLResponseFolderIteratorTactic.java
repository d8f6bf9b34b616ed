package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticSupport;

import java.util.List;

/**
 * A tactic for iterating over an object of {@link DBLResponseFolder}<br>
 * <br>
 * 
 */
public class DBLResponseFolderIteratorTactic extends TacticSupport {

    /** A logger. */
    private final static IBProtocol logger = 
        IBProtocol.getLogger(DBLResponseFolderIteratorTactic.class);

    /** Property constant for responseFolder. */
    public static final String PROPERTY_RESPONEFOLDER = "responseFolder";

    /**
     * Create a nucleus instance. Needed for serializable objects.
     * 
     * @return a new {@link DBLResponseFolderIteratorTacticNucleus}
     */
    @Override
    protected Nucleus createNucleus() {
        return new DBLResponseFolderIteratorTacticNucleus();
    }

    /**
     * Return xml tag for this Tactic.
     *
     * @return Xml tag for this Tactic
     */
    public String getXmlTag() {
        return "DBL-RESPONSE-FOLDER-ITERATOR";
    }

    /**
     * Execute the tactic.
     * 
     * @param unused TacticContext
     * @param tacticListener TacticListener
     */
    public void execute(final TacticContext unused, final TacticListener tacticListener) {
        try {
            // Null if the folder is unset or of the wrong type. The next line then throws a
            // NullPointerException, which the RuntimeException handler below reports.
            DBLResponseFolder responseFolder = getResponseFolderAsObject();
            List<ResponseData> responseList = responseFolder.getResponseData();
            // The position lives in the folder, not the tactic. Each execution handles exactly one
            // element and stores the next index there.
            int i = responseFolder.getResponseDataIndex();

            // If no response data to iterate or index too high, terminate
            if (responseList == null || responseList.isEmpty()
                    || i > responseList.size() -1) {
                terminateIteration(responseFolder, tacticListener);
                return;
            }
            logger.info("Iterating over " + responseList.size() + " ResponseData objects ...");
            // Exactly one ResponseData is copied per call. Simple data goes into the folder's
            // variables first, then complex data.
            ResponseData responseData = responseList.get(i);

            responseFolder.setVariables(responseData.getSimpleData(), responseFolder);
            responseFolder.setComplexDataVariables(responseData.getComplexData(), responseFolder);


            ++i;
            // i was at most size-1 before the increment, so it is at most size here and this
            // branch is not taken. With 3 elements, calls at indexes 0, 1 and 2 pass. The fourth
            // call fails in the check above and resets the index to 0.
            if (i > responseList.size()) {
                terminateIteration(responseFolder, tacticListener);
            } else {
                responseFolder.setResponseDataIndex(i);
                // Pass means one more element was loaded. Fail always means the loop has ended.
                tacticListener.tacticComplete(passResult);
            }
        } catch (RuntimeException e) {
            logger.error("Uncaught Exception!", e);
            ExceptionEvent exceptionEvent = new ExceptionEvent(this, e);
            tacticListener.tacticException(exceptionEvent);
        }
    }

    /**
     * The index is reset to 0 before fail is reported, so the next run starts from the first
     * element.
     */
    private void terminateIteration(DBLResponseFolder responseFolder,
            TacticListener listener) {
        responseFolder.setResponseDataIndex(0);
        listener.tacticComplete(failResult);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TacticResult[] getResults() {
        // Returns a copy of the array, so callers cannot replace entries in the shared results.
        return (TacticResult[]) testResults.clone();
    }

    /**
     * Gets disabled result. The disabled result indicates the result that will have
     * a tactic if it is not capable to execute.
     *
     * @return The disabled result.
     */
    @Override
    public TacticResult getDisabledResult() {
        // A disabled tactic reports the same result as an exhausted iteration.
        return failResult;
    }

    /**
     * Get responseFolder value. The responseFolder is the specified folder
     * where the iterator looks for ResponseData to iterate over.
     *
     * @return DBLResponseFolder value if set; null otherwise
     * @see #setResponseFolder
     */
    public Object getResponseFolder() {
        return ((DBLResponseFolderIteratorTacticNucleus) getNucleus()).getResponseFolder();
    }

    /**
     * Get responseFolder value as an object of type
     * {@link DBLResponseFolder}.
     *
     * @return instance iff the value is set and of correct type; null otherwise
     * @see #getResponseFolder
     */
    public DBLResponseFolder getResponseFolderAsObject() {
        return (DBLResponseFolder) getRefObject(getResponseFolder(), DBLResponseFolder.class);
    }

    /**
     * Set responseFolder value.
     *
     * @param responseFolder New value
     * @see #getResponseFolder
     */
    public void setResponseFolder(Object responseFolder) {
        // The nucleus hands back the previous value, which becomes the old value of the property
        // change event.
        Object old = ((DBLResponseFolderIteratorTacticNucleus) getNucleus()).setResponseFolder(responseFolder);
        firePropertyChange(PROPERTY_RESPONEFOLDER, old, responseFolder);
    }

}
