/*
 * Builds and resets the persistent Input, Output and Errors folders of an IbFunctionTactic and
 * fills them with the string and boolean variables each use case expects. add_variables first
 * makes sure the three folders exist via createFolders. It then fetches the input and output
 * folders from the tactic and dispatches on the Functions member to a private method that adds
 * that use case's named variables. remove_variables empties the input and output folders, so
 * running it before add_variables keeps variables of a previously selected use case from remaining
 * beside the new ones. The Errors folder is never cleared here, and every variable comes from the
 * injected IGrAtomCreator with a null comment.
 */
package com.ixtatia.ib.india.function;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.IGrAtomCreator;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

/**
 * Helper class creating and clearing the folders and variables of the tactic's use cases.
 */
class IbFunctionTacticHelper {

	private static final IBProtocol logger = IBProtocol.getLogger(IbFunctionTacticHelper.class);

	/**
	 * Owner of the folders; all folder lookups go through its getInputFolder, getOutputFolder and
	 * getErrorFolder, and new folders are attached with its add method.
	 */
	private final IbFunctionTactic tactic;
	/**
	 * Factory for every variable atom created here; its IndiaException failures propagate out of
	 * add_variables and createFolders.
	 */
	private final IGrAtomCreator grAtomCreator;

	IbFunctionTacticHelper(IbFunctionTactic tactic, IGrAtomCreator grAtomCreator) {
        this.tactic = tactic;
		this.grAtomCreator = grAtomCreator;
	}

    /**
     * Creates Input, Output &amp; Error folder.
     * Switch is used to delegate to the use-case specific method which
     * creates the input &amp; output variables.
     *
     * @param function the use case
     * @throws IndiaException 		in case the switching process is not successful.
     * @throws IndiaAccessException if the switching process is not successful.
     */
    void add_variables(IbFunctionTactic.Functions function) throws IndiaException, IndiaAccessException {
        // Create Folders
        createFolders();

        // Fetched only after createFolders, because these getters throw IndiaAccessException when
        // a folder is missing; if a lookup still fails, that exception propagates to the caller.
        final SimpleInternalFolder inputFolder = tactic.getInputFolder();
        final SimpleInternalFolder outputFolder = tactic.getOutputFolder();

        // Add lines to switch for your new use case
        try {
            // A null function throws NullPointerException here, which the catch below wraps as
            // IndiaException. A new Functions member without its own case reaches default and gets
            // only the folders, no variables.
            switch (function) {
                case NO_FUNCTION_SELECTED:
                    // Explicitly do nothing!
                    break;
                case GET_VEHICLE_INFORMATION:
                    switchGetVehicleInformation(inputFolder, outputFolder);
                    break;
                // This use case needs no variables, so its input and output folders stay empty.
                case GET_MAINTENANCE:
                    break;
                case COMPARE_EQUIPMENTCODES:
                    switchCompareInformation(inputFolder, outputFolder);
                    break;
				case CHECK_BLACKLIST_CODES:
					switchCheckBlacklistCodes(inputFolder, outputFolder);
					break;
				case NRC_MASKE_INPUT:
					switchNrcMaskeInput(inputFolder, outputFolder);
					break;
				// Only inputs are created for this use case, so its output folder stays empty.
				case REDOC_AO_TEXT:
					switchRedocAoText(inputFolder);
					break;
				default:
					logger.debug("No Function set. (" + function.toString() + ") - No variables created.");
					break;
			}
		}
        catch (RuntimeException e) {
            // Runtime failures from the switch or the folder operations are logged at debug level
            // and rethrown as IndiaException with the original as cause, so the caller sees one
            // exception type.
            logger.debug(e.getMessage(), e);
            throw new IndiaException("RuntimeException while creating use case specific contents", e);
        }
    }

    /**
     * Creates Input Variables (VIN) and output variables (Equipment Codes, Series, Vehicle Stolen)
     *
     * @param inputFolder Input folder for VIN. Created with method add_variables
     * @param outputFolder Output folder for outputvariables. Created with method add_variables
     * @throws IndiaException Throws an IndiaException when creating a variable fails.
     */
    private void switchGetVehicleInformation(final SimpleInternalFolder inputFolder, final SimpleInternalFolder outputFolder) throws IndiaException {
        // Input
        inputFolder.add(createVar(StringVariableAtom.class, Constants.GetVehicleInformation.Input.VIN));

        // Output
        outputFolder.add(createVar(StringVariableAtom.class, Constants.GetVehicleInformation.Output.EQUIPMENTCODES));
        outputFolder.add(createVar(StringVariableAtom.class, Constants.GetVehicleInformation.Output.SERIES));
        final BooleanVariableAtom bva = createVar(BooleanVariableAtom.class, Constants.GetVehicleInformation.Output.VEHICLESTOLEN);
        outputFolder.add(bva);
        // The default is true, but the current value is set to false right after, so a freshly
        // created variable reads false while its default stays true.
        bva.setDefaultValue(true);
        bva.setBooleanValue(false);
    }

    /**
     * Method creates the use case specific contents for comparing equipment codes.
     *
     * @throws IndiaException in case creating a variable is not successful.
     */
    private void switchCompareInformation(final SimpleInternalFolder inputFolder, final SimpleInternalFolder outputFolder) throws IndiaException {

        // Input
        inputFolder.add(createVar(StringVariableAtom.class, Constants.CompareEquipmentCodes.ADDEDCODES));
        inputFolder.add(createVar(StringVariableAtom.class, Constants.CompareEquipmentCodes.DELETEDCODES));
        inputFolder.add(createVar(StringVariableAtom.class, Constants.CompareEquipmentCodes.VIN));

        // Output
        outputFolder.add(createVar(StringVariableAtom.class, Constants.CompareEquipmentCodes.ADDEDCODES));
        outputFolder.add(createVar(StringVariableAtom.class, Constants.CompareEquipmentCodes.DELETEDCODES));
    }

    /**
     * Creates the same three inputs and two outputs as switchCompareInformation, with identifiers
     * taken from Constants.CheckBlackListCodes, whose values are identical.
     */
    private void switchCheckBlacklistCodes(final SimpleInternalFolder inputFolder, final SimpleInternalFolder outputFolder) throws IndiaException {

        // Input
        inputFolder.add(createVar(StringVariableAtom.class, Constants.CheckBlackListCodes.ADDEDCODES));
        inputFolder.add(createVar(StringVariableAtom.class, Constants.CheckBlackListCodes.DELETEDCODES));
        inputFolder.add(createVar(StringVariableAtom.class, Constants.CheckBlackListCodes.VIN));

        // Output
        outputFolder.add(createVar(StringVariableAtom.class, Constants.CheckBlackListCodes.ADDEDCODES));
        outputFolder.add(createVar(StringVariableAtom.class, Constants.CheckBlackListCodes.DELETEDCODES));

    }

    /**
     * Input identifiers such as "Vorbelegung PlusCodes" contain spaces and are used exactly as
     * defined in Constants.
     */
    private void switchNrcMaskeInput(final SimpleInternalFolder inputFolder, final SimpleInternalFolder outputFolder) throws IndiaException {

        // Input
        inputFolder.add(createVar(StringVariableAtom.class, Constants.NrsMaskeInput.Input.VIN));
        inputFolder.add(createVar(StringVariableAtom.class, Constants.NrsMaskeInput.Input.VORBELEGUNG_PLUS));
        inputFolder.add(createVar(StringVariableAtom.class, Constants.NrsMaskeInput.Input.VORBELEGUNG_MINUS));
        inputFolder.add(createVar(StringVariableAtom.class, Constants.NrsMaskeInput.Input.VEDOC_CODES));

        // Output
        outputFolder.add(createVar(StringVariableAtom.class, Constants.NrsMaskeInput.Output.ADDEDCODES));
        outputFolder.add(createVar(StringVariableAtom.class, Constants.NrsMaskeInput.Output.DELETEDCODES));
    }

    /**
     * Takes no output folder because this use case only adds the vin and aoText inputs.
     */
    private void switchRedocAoText(SimpleInternalFolder inputFolder) throws IndiaException {

        final StringVariableAtom vinVar = createVar(StringVariableAtom.class, Constants.RedocAoText.VIN);
        inputFolder.add(vinVar);

        final StringVariableAtom aoTextVar = createVar(StringVariableAtom.class, Constants.RedocAoText.AO_TEXT);
        inputFolder.add(aoTextVar);
    }


    /**
     * Folders are not erased but have to be cleared in code.
     */
    void remove_variables() {

        // Each folder is cleared in its own try, so a missing input folder does not stop the
        // output folder from being cleared; the folders themselves stay attached to the tactic.
        try {
            tactic.getInputFolder().clear();
        }
        catch (IndiaAccessException e) {
            logger.debug("Clearing input folder failed. Possibly not existent.", e);
        }

        try {
            tactic.getOutputFolder().clear();
        }
        catch (IndiaAccessException e) {
            logger.debug("Clearing output folder failed. Possibly not existent.", e);
        }
    }

    // helper methods

    private <VariableClass extends GrAtom> VariableClass createVar(final Class<VariableClass> atomClass, final String identifier) throws IndiaException {

        // Every variable in this class is created through this overload, so all of them get a null
        // comment.
        return createVar(atomClass, identifier, null);
    }

    private <VariableClass extends GrAtom> VariableClass createVar(final Class<VariableClass> atomClass, final String identifier, final String comment) throws IndiaException {
        // Any IndiaException thrown by the creator propagates unchanged to add_variables or
        // createFolders.
        return grAtomCreator.create(atomClass, identifier, comment);
    }

    /**
     * A folder is created only when its getter throws IndiaAccessException, so repeated calls do
     * not add a second Input, Output or Errors folder.
     */
    private void createFolders() throws IndiaException {

        // Create input folder
        try {
            // Called only to test for the folder; the returned value is discarded.
            tactic.getInputFolder();
        }
        catch (IndiaAccessException e) {
            logger.debug("Creating new input folder...", e);
            final SimpleInternalFolder inputFolder = new SimpleInternalFolder();
            // The identifier must equal Constants.INPUT because getInputFolder looks the folder up
            // by that name.
            inputFolder.setIdentifier(Constants.INPUT);
            inputFolder.setPersistent(true);
            tactic.add(inputFolder);
        }

        // Create output folder
        try {
            tactic.getOutputFolder();
        }
        catch (IndiaAccessException e) {
            logger.debug("Creating new output folder...", e);
            final SimpleInternalFolder outputFolder = new SimpleInternalFolder();
            // Must match Constants.OUTPUT, the name getOutputFolder looks up.
            outputFolder.setIdentifier(Constants.OUTPUT);
            outputFolder.setPersistent(true);
            tactic.add(outputFolder);
        }

        // Create error folder
        try {
            tactic.getErrorFolder();
        }
        catch (IndiaAccessException e) {
            logger.debug("Creating new error folder...", e);
            // Unlike the other folders, a new Errors folder is filled at once with messageCode,
            // messageSource and message. If creating one of these variables fails, the exception
            // leaves before tactic.add, so the folder is not attached.
            final SimpleInternalFolder newErrorFolder = new SimpleInternalFolder();
            newErrorFolder.setIdentifier(Constants.ERRORS);
            newErrorFolder.setPersistent(true);
            newErrorFolder.add(createVar(StringVariableAtom.class, Constants.Errors.MESSAGE_CODE));
            newErrorFolder.add(createVar(StringVariableAtom.class, Constants.Errors.MESSAGE_SOURCE));
            newErrorFolder.add(createVar(StringVariableAtom.class, Constants.Errors.MESSAGE));
            tactic.add(newErrorFolder);
        }
    }
}
