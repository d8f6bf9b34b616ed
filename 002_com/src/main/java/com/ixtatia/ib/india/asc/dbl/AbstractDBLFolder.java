/*
 * Copies backend response values into a tree of folder atoms. Each SimpleData is written into the
 * Variable with the matching id under a given folder, converted according to its type name.
 * ComplexData and ErrorPointer entries are routed into child folders, found by id or by type, and
 * filled recursively. The public set methods take the target folder as an argument and do not use
 * this instance's state, so any instance can fill any folder in the tree. A failure on one entry
 * is logged and skipped, so the rest of the list is still applied.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorPointer;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.value.Variable;

import java.util.List;

public abstract class AbstractDBLFolder extends AbstractFolder {

    private static final IBProtocol logger = IBProtocol.getLogger(AbstractDBLFolder.class);

    /**
     * Subclasses append a suffix to this tag; for example, the request folder reports
     * "DBL-NEW-FOLDER-REQUEST".
     */
    public static final String XML_TAG = "DBL-NEW-FOLDER";

    @Override
    public String getXmlTag() {
        return XML_TAG;
    }

    /**
     * A null data item is ignored. A missing variable, a null value, an unknown type or an
     * unparsable number is only logged, and the variable keeps its old value.
     */
    private void setVariable(SimpleData data, AbstractDBLFolder folder) {
        if (data != null) {
            try {
                Variable responseVariable = IndiaAccessWithRelativePath.getEnabledAtom(folder, data.getId(), Variable.class);
                Object value = data.getValue();
                if (value != null) {
                    // Type names match case-insensitively. A null type matches none of them and
                    // falls through to the warning.
                    if ("string".equalsIgnoreCase(data.getType())) {
                        responseVariable.setValue(value.toString());
                    } else if ("integer".equalsIgnoreCase(data.getType())) {
                        // For example, "42" becomes 42, while "4.2" throws NumberFormatException,
                        // which the catch below logs.
                        responseVariable.setValue(Integer.valueOf(value.toString()));
                    } else if ("boolean".equalsIgnoreCase(data.getType())) {
                        // Boolean.valueOf never throws: "TRUE" gives true, and any other text,
                        // such as "yes", gives false.
                        responseVariable.setValue(Boolean.valueOf(value.toString()));
                    } else if ("double".equalsIgnoreCase(data.getType())) {
                        responseVariable.setValue(Double.valueOf(value.toString()));
                    } else if ("base64Binary".equalsIgnoreCase(data.getType())) {
                    	// Binary and big-integer values are stored as their string form, not
                    	// decoded or parsed.
                    	logger.debug(value.toString());
                        responseVariable.setValue(value.toString());
                    } else if ("bigInteger".equalsIgnoreCase(data.getType())) {
                    	logger.debug(value.toString());
                        responseVariable.setValue(value.toString());
                    } else {
                        logger.warn("Error setting value of " + data.getId() + " unrecognized param type " + data.getType());
                    }
                } else {
                    logger.error("Value of corresponding response variable is null: " + data.getId());
                }
            } catch (NumberFormatException e) {
                logger.error("Error setting value of " + data.getId(), e);
            } catch (IndiaAccessException e) {
                logger.error(e.getMessage(), e);
                logger.warn("No corresponding response variable found for: " + data.getId());
            }
        }
    }

    /**
     * Entries are applied in list order. A null list throws NullPointerException, while null
     * entries are skipped by setVariable.
     */
    public void setVariables(List<SimpleData> dataList, AbstractDBLFolder folder) {
        for (SimpleData actData : dataList) {
            setVariable(actData, folder);
        }
    }


    public void setComplexDataVariables(List<ComplexData> complexDataList, AbstractDBLFolder folder) {
        // Entries are tested with instanceof. SimpleData items go straight into the given folder,
        // ComplexData items go into a child DBLComplexDataTypeFolder with the same id, and
        // anything else is ignored.
        for (Object data : complexDataList) {
            if (data instanceof SimpleData) {
                setVariable((SimpleData) data, folder);
            } else if (data instanceof ComplexData) {
                DBLComplexDataTypeFolder complexDataTypeFolder = null;
                try {
                    complexDataTypeFolder = IndiaAccessWithRelativePath.getEnabledAtom(folder, ((ComplexData) data).getId(), DBLComplexDataTypeFolder.class);
                } catch (IndiaAccessException e) {
                    logger.error(e.getMessage(), e);
                }
                // If the lookup failed, the whole complex entry, including its nested values, is
                // dropped.
                if (complexDataTypeFolder != null) {
                    setVariable((ComplexData) data, complexDataTypeFolder);
                }
            }
        }
    }

    /**
     * Recurses one level per nesting: simple values fill the folder, then nested complex values
     * look up their own child folders beneath it.
     */
    private void setVariable(ComplexData complexData, AbstractDBLFolder folder) {
        setVariables(complexData.getSimpleData(), folder);
        setComplexDataVariables(complexData.getComplexData(), folder);
    }

    /**
     * Unlike in setComplexDataVariables, a ComplexData entry here fills the given folder directly.
     * Only ErrorPointer entries are routed to a child folder, which is found by the pointer's type
     * rather than by an id.
     */
    public void setErrorPointerData(List<ErrorPointer> errorPointerList, AbstractDBLFolder folder) {
        int size = errorPointerList.size();
        for (int i=0; i<size; i++) {
            Object data = errorPointerList.get(i);
            if (data instanceof SimpleData) {
                setVariable((SimpleData) data, folder);
            } else if (data instanceof ComplexData) {
                setVariable((ComplexData) data, folder);
            } else if (data instanceof ErrorPointer) {
                DBLErrorPointerDataTypeFolder errorPointerTypeFolder = null;
                try {
                    String identifier = ((ErrorPointer) data).getType();
                    errorPointerTypeFolder = IndiaAccessWithRelativePath.getEnabledAtom(folder, identifier, DBLErrorPointerDataTypeFolder.class);
                } catch (IndiaAccessException e) {
                    logger.error(e.getMessage(), e);
                }
                if (errorPointerTypeFolder != null) {
                    setVariable((ErrorPointer) data, errorPointerTypeFolder);
                }
            }
        }
    }

    /**
     * Fills the error pointer's folder with its plain data first, then with its complex data
     * through the same recursion.
     */
    private void setVariable(ErrorPointer errorPointer, AbstractDBLFolder folder) {
        setVariables(errorPointer.getData(), folder);
        setComplexDataVariables(errorPointer.getComplexData(), folder);
    }
}
