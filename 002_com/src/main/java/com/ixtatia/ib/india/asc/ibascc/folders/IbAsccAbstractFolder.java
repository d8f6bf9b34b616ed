/*
 * Copies values from backend response structures (simple data, complex data and error pointers)
 * into the variable atoms of a folder tree, and reads string values back out. setErrorPointerData
 * is the public entry point. It dispatches each element by its runtime type. Nested complex data
 * and error pointers are sent to child folders looked up under the current folder, so values land
 * only where the folder tree mirrors the data's nesting. Each simple item is converted by its
 * declared type name and written to the variable that carries its id. Lookup failures and
 * unparseable numbers are logged for that item, and the rest of the list is still processed.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorPointer;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.List;

public abstract class IbAsccAbstractFolder extends AbstractFolder {

    private static final IBProtocol logger = IBProtocol.getLogger(IbAsccAbstractFolder.class);

    /**
     * Each concrete folder returns its own tag here, and the subclasses shown all use distinct
     * values.
     */
    public abstract String getXmlTag();

    /**
     * Converts one simple item by its type name, compared ignoring case, and writes it to the
     * variable resolved from folder and the item's id. A null item is ignored silently. A null
     * value, an unknown type or a missing variable is only logged, and the variable keeps its
     * previous value.
     */
    private void setVariable(SimpleData data, IbAsccAbstractFolder folder) {
        if (data != null) {
            try {
                Variable responseVariable = IndiaAccessWithRelativePath.getEnabledAtom(folder, data.getId(), Variable.class);
                Object value = data.getValue();
                if (value != null) {
                    if ("string".equalsIgnoreCase(data.getType())) {
                        responseVariable.setValue(value.toString());
                    } else if ("integer".equalsIgnoreCase(data.getType())) {
                        // Type integer with value 42 stores Integer 42, while 4.2 throws
                        // NumberFormatException before setValue runs, so it is logged below and
                        // nothing is stored. The double branch behaves the same way.
                        responseVariable.setValue(Integer.valueOf(value.toString()));
                    } else if ("boolean".equalsIgnoreCase(data.getType())) {
                        // Boolean.valueOf never throws: true in any letter case gives true, and
                        // every other text, such as yes or 1, gives false.
                        responseVariable.setValue(Boolean.valueOf(value.toString()));
                    } else if ("double".equalsIgnoreCase(data.getType())) {
                        responseVariable.setValue(Double.valueOf(value.toString()));
                    } else if ("base64Binary".equalsIgnoreCase(data.getType())) {
                        logger.debug(value.toString());
                        responseVariable.setValue(value.toString());
                    } else if ("bigInteger".equalsIgnoreCase(data.getType())) {
                        logger.debug(value.toString());
                        // bigInteger values are stored as text, so no numeric range limits them.
                        responseVariable.setValue(String.valueOf(value));
                    } else {
                        logger.warn("Error setting value of " + data.getId() + " unrecognized param type " + data.getType());
                    }
                } else {
                    logger.error("Value of corresponding response variable is null: " + data.getId());
                }
            } catch (NumberFormatException e) {
                logger.error("Error setting value of " + data.getId(), e);
            } catch (IndiaAccessException e1) {
                // A lookup failure logs both the exception and a warning naming the id, and the
                // caller goes on with the next item.
                logger.error(e1.getMessage(), e1);
                logger.warn("No corresponding response variable found for: " + data.getId());
            }
        }
    }

    /**
     * Items are handled one at a time in list order, and the list itself must not be null.
     */
    private void setVariables(List<SimpleData> dataList, IbAsccAbstractFolder folder) {
        for (SimpleData actData : dataList) {
            setVariable(actData, folder);
        }
    }

    /**
     * Simple items in the list are written directly into folder. Each complex child is written
     * into the child complex data folder found under folder by the child's id, and setVariable
     * then recurses into it, so nesting can go as deep as the data.
     */
    private void setComplexDataVariables(final List<ComplexData> complexDataList, final IbAsccAbstractFolder folder) {
        final int size = complexDataList.size();
        for (int i = 0; i < size; i++) {
            Object data = complexDataList.get(i);
            if (data instanceof SimpleData) {
                setVariable((SimpleData) data, folder);
            } else if (data instanceof ComplexData) {
                try {
                    final String identifier = ((ComplexData) data).getId();
                    final IbAsccComplexDataTypeFolder complexDataTypeFolder = IndiaAccessWithRelativePath
                            .getEnabledAtom(folder, identifier, IbAsccComplexDataTypeFolder.class);
                    // If no folder is returned, the child and everything below it are skipped
                    // without a log entry.
                    if (complexDataTypeFolder != null) {
                        setVariable((ComplexData) data, complexDataTypeFolder);
                    }
                } catch (IndiaAccessException e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Simple items go into folder first, then nested complex items into their own child folders.
     */
    private void setVariable(ComplexData complexData, IbAsccAbstractFolder folder) {
        setVariables(complexData.getSimpleData(), folder);
        setComplexDataVariables(complexData.getComplexData(), folder);
    }

    /**
     * Dispatches each element by runtime type. Simple and complex data are written relative to
     * folder itself. Error pointers each get their own child folder.
     */
    public void setErrorPointerData(List<ErrorPointer> errorPointerList, IbAsccAbstractFolder folder) {
        final int size = errorPointerList.size();
        for (int i = 0; i < size; i++) {
            Object data = errorPointerList.get(i);
            if (data instanceof SimpleData) {
                setVariable((SimpleData) data, folder);
            } else if (data instanceof ComplexData) {
                setVariable((ComplexData) data, folder);
            } else if (data instanceof ErrorPointer) {

                try {
                    // The error pointer's type string, not an id, is the name matched against the
                    // child error-pointer type folder.
                    String identifier = ((ErrorPointer) data).getType();
                    final IbAsccErrorPointerDataTypeFolder errorPointerTypeFolder = IndiaAccessWithRelativePath.getEnabledAtom(folder, identifier, IbAsccErrorPointerDataTypeFolder.class);
                    if (errorPointerTypeFolder != null) {
                        setVariable((ErrorPointer) data, errorPointerTypeFolder);
                    }
                } catch (IndiaAccessException e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Fills the error pointer's folder with its plain data items first, then with its complex data
     * in nested folders.
     */
    private void setVariable(ErrorPointer errorPointer, IbAsccAbstractFolder folder) {
        setVariables(errorPointer.getData(), folder);
        setComplexDataVariables(errorPointer.getComplexData(), folder);
    }

    /**
     * Returns the trimmed text of the enabled string variable with this identifier, or null when
     * it cannot be read or is blank. A stored value of " abc " yields abc, while "   " trims to
     * empty, is logged as an error and yields null.
     */
    public String getStringValueForIdentifier(String identifier) {
        String returnValue = null;
        try {
            final StringVariableAtom stringVariableAtom = (StringVariableAtom) getEnabledContentItem(identifier,
                    StringVariableAtom.class, true);
            final String atomStringValue = stringVariableAtom.getStringValue().trim();
            if ((atomStringValue == null) || (atomStringValue.isEmpty())) {
                logger.error(identifier + " could not be read (String value of Atom was null or empty).");
            } else {
                returnValue = atomStringValue;
                logger.debug(identifier + ": " + returnValue);
            }
        } catch (AtomException e) {
            // A read failure is logged only at debug level and the method returns null, so callers
            // must check for null.
            logger.debug(identifier + " could not be read.", e);
        }
        return returnValue;
    }
}
