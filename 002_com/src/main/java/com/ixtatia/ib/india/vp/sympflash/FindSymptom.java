/*
 * Authoring tactic that looks up a symptom by its ID and writes the found texts into child message
 * arguments plus a boolean success flag. execute first clears the previous result, then needs a
 * symptom tree reference and a symptom type. Type "0" maps the ID through the hierarchical symptom
 * tree, and type "1" looks it up in the ThesText CSV file. Each search sets the display name, full
 * display name and success flag, and execute ends by calling tacticComplete. The three properties
 * live in a FindSymptomNucleus and fire property changes when set.
 */
package com.ixtatia.ib.india.vp.sympflash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemDataHelper;
import com.ixtatia.ib.common.textblocks.TextBlockMapper;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.impl.IndiaTipsSymptom;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.impl.ThesTextFileAccessBuilder;
import com.ixtatia.ib.updatecalculation.vp.sympflash.ThesTextAccess;
import com.ixtatia.ib.updatecalculation.vp.sympflash.TipsSymptomMapper;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedTipsSymptom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.message.MessageArguments;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.StringValue;

import java.io.File;
import java.io.IOException;

@Tactic
public class FindSymptom extends ContainerTacticSupport implements ComponentChild {

	private static final IBProtocol logger = IBProtocol.getLogger(FindSymptom.class);

	/**
	 * These names must match the property names used in FindSymptomBeanInfo and in the setters'
	 * firePropertyChange calls.
	 */
	public static final String PROPERTY_SYMPTOMID = "symptomID";
	public static final String PROPERTY_SYMPTOMTREE = "symptomTree";
	public static final String PROPERTY_SYMPTOMTYPE = "symptomType";

	/**
	 * These labels equal the bean info's symptom-type tags; the stored type is the label's index,
	 * so "0" means the tree and "1" the CSV.
	 */
	static final String SYMP_TYPE_TIPS = "Tips-Symptome";
	static final String SYMP_TYPE_CSV = "ThesText";

	/**
	 * Relative names of the child message, argument and variable objects that receive the result.
	 */
	static final String DISPLAY_NAME = "displayName";
	static final String DISPLAY_NAME_MESSAGE = "displayNameMessage";
	static final String FULL_DISPLAY_NAME = "fullDisplayName";
	static final String FULL_DISPLAY_NAME_MESSAGE = "fullDisplayNameMessage";
	static final String AUTHORED_FUNCTION = "authoredFunction";
	static final String SUCCESSFUL = "successful";
	static final String ARGS = "messageArgs";

	@Override
	protected Nucleus createNucleus() {
		return new FindSymptomNucleus();
	}

	@Override
	public String getXmlTag() {
		return "DAI-FindSymptom";
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) {
		// Clearing first means a failed or aborted run never leaves the previous symptom's texts
		// or a true success flag behind.
		clearPreviousResult();
		HierarchicalSymptomRef symptomTree = getSymptomTreeAsHierarchicalSymptom();
		// Without a tree the tactic reports an exception and returns early, without calling
		// tacticComplete.
		if (null == symptomTree) {
			setSucessResult(Boolean.FALSE);
			listener.tacticException(new ExceptionEvent(this, new Exception("Authoring incomplete - SymptomTree is missing")));
			return;
		}
		String symptomType = String.valueOf(getSymptomType());
		String id = String.valueOf(getSymptomID());
		StringValue idAsStringValue = getSymptomIDAsStringValue();
		// The tree search needs a resolved StringValue with text; the type is compared as its
		// string form, so an Integer 0 yields "0".
		if ((idAsStringValue != null) && (idAsStringValue.getStringValue() != null) && ("0".equals(symptomType))) {
			searchInSymptomTree(symptomTree, idAsStringValue);
		} else {
			if ((idAsStringValue != null) && (id != null) && ("1".equals(symptomType))) {
				// A raw ID such as "4711" is used as is; anything else, such as a reference
				// object's text form, is replaced by the referenced value's text. An empty string
				// also matches and is kept.
				if (!id.matches("[0-9]*")) {
					id = idAsStringValue.getStringValue();
				}
				try {
					searchInCsvFile(id);
				} catch (IOException e) {
					// The read error is reported, the success flag stays false from
					// clearPreviousResult, and execution still reaches tacticComplete.
					listener.tacticException(new ExceptionEvent(this, e));
				}
			} else {
				setSucessResult(Boolean.FALSE);
				listener.tacticException(new ExceptionEvent(this, new Exception("Authoring incomplete - SymptomID is missing")));
				return;
			}
		}
		// Reached after either search, whether or not a symptom was found; the outcome is in the
		// success flag.
		listener.tacticComplete(this.defaultResult);
	}

	private void clearPreviousResult() {
		setChildResultMessage(DISPLAY_NAME_MESSAGE, ARGS, DISPLAY_NAME, "");
		setChildResultMessage(FULL_DISPLAY_NAME_MESSAGE, ARGS, FULL_DISPLAY_NAME, "");
		setSucessResult(Boolean.FALSE);
	}

	/**
	 * Write failures are logged and swallowed, so one missing child object does not stop the
	 * others from being set.
	 */
	private void setChildResultMessage(String messageID, String argsID, String svarID, String value) {
		try {
			MessageArguments messageArguments = IndiaAccessWithRelativePath.getMessageArguments(this, messageID, argsID);
			IndiaAccessWithRelativePath.writeString(messageArguments, svarID, value);
		} catch (IndiaAccessException e) {
			logger.error(e.getMessage(), e);
		}
	}

	private void setSucessResult(Boolean value) {
		try {
			IndiaAccessWithRelativePath.writeBoolean(this, SUCCESSFUL, value);
		} catch (IndiaAccessException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Returns the mapped short text, or "" when the tree has no match; on a match the short text
	 * becomes the display name and the display text the full name.
	 */
	public String searchInSymptomTree(HierarchicalSymptomRef symptomTree, StringValue id)
	{
		logger.info("Seach in symptom tree");
		TipsSymptomMapper tipsSymptomMapper = new TipsSymptomMapper(new IndiaTipsSymptom(symptomTree));
		MappedTipsSymptom mappedTipsSymptom = tipsSymptomMapper.map(id.getStringValue(), false);
		String retVal = "";
		if (mappedTipsSymptom != null) {
			retVal = mappedTipsSymptom.getText();
			setChildResultMessage(DISPLAY_NAME_MESSAGE, ARGS, DISPLAY_NAME, mappedTipsSymptom.getText());
			setChildResultMessage(FULL_DISPLAY_NAME_MESSAGE, ARGS, FULL_DISPLAY_NAME, mappedTipsSymptom.getDisplayText());
			setSucessResult(Boolean.TRUE);
		} else {
			setSucessResult(Boolean.FALSE);
		}
		return retVal;
	}
	/**
	 * The file path comes from SystemDataHelper and the access is built on every call, so edits to
	 * the CSV are seen on the next run. The ID itself becomes the display name and the found text
	 * the full name; null or empty text counts as not found.
	 */
	private String searchInCsvFile(String symptomId) throws IOException {
		logger.info("Seach in ThesText.csv");
		String retVal = "";
		String strPathMapFile = SystemDataHelper.getThesTextCsv().getAbsolutePath();
		ThesTextAccess thesTextAccess = new ThesTextFileAccessBuilder(new File(strPathMapFile), new TextBlockMapper()).build();
		String symptomText = thesTextAccess.getXdTextForSymptomId(symptomId);
		if ((symptomText != null) && (!symptomText.isEmpty())) {
			retVal = symptomText;
			setChildResultMessage(DISPLAY_NAME_MESSAGE, ARGS, DISPLAY_NAME, symptomId);
			setChildResultMessage(FULL_DISPLAY_NAME_MESSAGE, ARGS, FULL_DISPLAY_NAME, symptomText);
			setSucessResult(Boolean.TRUE);
		} else {
			setSucessResult(Boolean.FALSE);
		}
		return retVal;
	}

	public Object getSymptomID() {
		return ((FindSymptomNucleus) getNucleus()).getSymptomID();
	}

	public StringValue getSymptomIDAsStringValue() {
		// Resolves the raw ID property into the referenced StringValue, which can be null.
		return (StringValue) getRefObject(getSymptomID(), StringValue.class);
	}

	public void setSymptomID(Object symptomID) {
		Object old = ((FindSymptomNucleus) getNucleus()).setSymptomID(symptomID);
		firePropertyChange("symptomID", old, symptomID);
	}

	public Object getSymptomTree() {
		return ((FindSymptomNucleus) getNucleus()).getSymptomTree();
	}

	public void setSymptomTree(Object symptomTree) {
		Object old = ((FindSymptomNucleus) getNucleus()).setSymptomTree(symptomTree);
		firePropertyChange("symptomTree", old, symptomTree);
	}

	private HierarchicalSymptomRef getSymptomTreeAsHierarchicalSymptom() {
		return (HierarchicalSymptomRef) getRefObject(getSymptomTree(), HierarchicalSymptomRef.class);
	}

	public void setSymptomType(Object symptomType) {
		Object old = ((FindSymptomNucleus) getNucleus()).setSymptomType(symptomType);
		firePropertyChange("symptomType", old, symptomType);
	}

	public Object getSymptomType() {
		return ((FindSymptomNucleus) getNucleus()).getSymptomType();
	}
}
