package com.ixtatia.ib.india.tactic.usecasespecific;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel.FolderOrParam;
import com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel.FolderOrParam.ParamDirection;
import com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel.FolderOrParam.Type;
import com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel.UsecaseModelGetter;
import com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel.UsecaseModelSetter;
import com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel.UsecaseModelStructureAnalyzer;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Keeps the INDIA structure of a target tactic in line with the model of the selected usecase and reads/writes the
 * usecase model data from/to the tactic.
 */
public class UsecaseSpecificTacticSupport implements PropertyChangeListener {

    private static final IBProtocol logger = IBProtocol.getLogger(UsecaseSpecificTacticSupport.class);

    private final ContainerTacticSupport targetTactic;
    /** (Property name) -> (Usecase property) */
    private final Map<String, UsecasePropertyInfo> usecaseProperties = new HashMap<>();
    /** (Usecase key) -> (Usecase Info) */
    private final Map<UsecaseKey, UsecaseInfo> usecaseInfoMap = new HashMap<>();
    private UsecaseKey currentlySelectedUsecase;
    private Optional<UsecaseKey> defaultUsecase = Optional.empty();
    private boolean reactingOnUsecasePropertyChanges = true;

    public UsecaseSpecificTacticSupport(ContainerTacticSupport targetTactic) {
        this.targetTactic = targetTactic;
        // Start listening to future parent addition events:
        targetTactic.addPropertyChangeListener("attached", this);
    }

    /**
     * Registers a property on the the target tactic that defines the usecase being run.
     * 
     * @param usecaseProperty
     *            Name of the property the target tactic uses to select the usecase.
     * @param usecaseEnumClass
     *            INDIA's Enumerator for all possible usecases.
     * @param nothingSelectedValue
     *            Value that is to be assumed if no usecases is selected. (Alternative data paths!)
     */
    public <T extends Enum<T> & IUsecaseEnum> void registerUsecaseProperty(String usecaseProperty, Class<T> usecaseEnumClass,
            Optional<T> nothingSelectedValue) {
        // The cast is unchecked; it only lets the enum class be stored without its type parameter.
        usecaseProperties.put(usecaseProperty,
                new UsecasePropertyInfo(usecaseEnumClass, getOptionalOrdinal(nothingSelectedValue)));
        EnumSet<T> enumSet = EnumSet.allOf(usecaseEnumClass);
        for (T usecaseEnumEntry : enumSet) {
            Class<? extends IUsecaseModel> usecaseModelClass = usecaseEnumEntry.getUsecaseModelClass();
            FolderOrParam usecaseModelClassStructure = UsecaseModelStructureAnalyzer.analyze(usecaseModelClass);
            // each usecase is identified by its property name and the ordinal of its enum entry
            UsecaseKey usecaseKey = new UsecaseKey(usecaseProperty, usecaseEnumEntry.ordinal());
            // The key holds the enum ordinal, which is what the tactic property stores as an
            // Integer. Reordering the enum entries changes which usecase a stored value selects.
            usecaseInfoMap.put(usecaseKey, new UsecaseInfo(usecaseModelClass, usecaseModelClassStructure));
        }
        // This runs after the put, so the property just added is checked too. A single property
        // may omit nothingSelectedValue, but once a second is registered, every property needs one
        // so the others can be cleared.
        if (usecaseProperties.size() >= 2) {
            for (UsecasePropertyInfo usecasePropertyInfo : usecaseProperties.values()) {
                if (!usecasePropertyInfo.getNothingSelectedOrdinal().isPresent()) {
                    throw new RuntimeException("Two or more registerUsecaseProperty calls, but usecaseProperty for "
                            + usecasePropertyInfo.getUsecaseEnumType().getName() + " has no \'nothingSelectedValue\'");
                }
            }
        }
        // A listener is added for each registered property, so each usecase property change
        // reaches propertyChange.
        targetTactic.addPropertyChangeListener(usecaseProperty, this);
    }

    public <T extends Enum<T> & IUsecaseEnum> void registerUsecaseProperty(String usecaseProperty, Class<T> usecaseEnumClass) {
        registerUsecaseProperty(usecaseProperty, usecaseEnumClass, Optional.empty());
    }

    private static <T extends Enum<T>> Optional<Integer> getOptionalOrdinal(Optional<T> optionalEnumValue) {
        if (optionalEnumValue.isPresent()) {
            return Optional.of(optionalEnumValue.get().ordinal());
        }
        return Optional.empty();
    }

    public <T extends Enum<T> & IUsecaseEnum> void setDefaultUsecase(String usecaseProperty, T usecase) {
        // The key is not checked against the registered properties. It is only used in
        // tacticAttached when no property holds a selection.
        defaultUsecase = Optional.of(new UsecaseKey(usecaseProperty, usecase.ordinal()));
    }

    /**
     * Reacts on 1) changes of the registered usecase properties on the target tactic and 2) the target tactic being
     * attached.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        final String propertyName = event.getPropertyName();
        /*
         * A registered usecase property changed: select the corresponding usecase
         */
        if (reactingOnUsecasePropertyChanges && usecaseProperties.containsKey(propertyName)) {
            Object newValue = event.getNewValue();
            // A null new value is ignored. Any other non-Integer value is an error, because
            // selection relies on enum ordinals.
            if (newValue != null) {
                if (newValue instanceof Integer) {
                    currentlySelectedUsecaseChanged(new UsecaseKey(propertyName, (Integer) newValue));
                }
                else {
                    throw new RuntimeException("Property " + propertyName + " on target tactic " + targetTactic.getClassName()
                            + " must be of type Integer! (=INDIA\'s Enum)");
                }
            }
        }
        /*
         * Tactic has been attached, read all tactic properties to find selected usecase. If no usecase is selected
         * there, the default usecase (if any) is set.
         */
        if (propertyName.equals("attached") && targetTactic.isAttached()) {
            tacticAttached();
        }
    }

    /**
     * Set properties of the tactic corresponding to the passed usecase key
     *
     * @param usecaseKey
     * @throws InvocationTargetException
     * @throws IntrospectionException
     * @throws IllegalAccessException
     */
    private void setSelectedUsecase(UsecaseKey usecaseKey)
            throws InvocationTargetException, IntrospectionException, IllegalAccessException {
        // Writing the properties below fires change events back into propertyChange; without this
        // flag each write would select a usecase again and recurse. The finally block turns it
        // back on even when a write fails.
        this.reactingOnUsecasePropertyChanges = false;
        try {
            // Every other registered property gets its nothingSelected ordinal. With only one
            // property registered this branch never runs, and with two or more,
            // registerUsecaseProperty has ensured the ordinal is present, so get() does not fail.
            for (Map.Entry<String, UsecasePropertyInfo> usecasePropertyEntry : usecaseProperties.entrySet()) {
                PropertyDescriptor propertyDescriptor = new PropertyDescriptor(usecasePropertyEntry.getKey(), targetTactic.getClass());
                if (usecasePropertyEntry.getKey().equals(usecaseKey.getTacticPropertyName())) {
                    /*
                     * Set given property to value of key
                     */
                    propertyDescriptor.getWriteMethod().invoke(targetTactic, usecaseKey.getOrdinal());
                }
                else {
                    /*
                     * Set all other properties to the "no selection" value for the new selected value to take effect
                     */
                    propertyDescriptor.getWriteMethod().invoke(targetTactic, usecasePropertyEntry.getValue().getNothingSelectedOrdinal().get());
                }
            }
            // set as global state
            this.currentlySelectedUsecase = usecaseKey;
        }
        finally {
            this.reactingOnUsecasePropertyChanges = true;
        }
    }

    /**
     * Get the current usecase from the tactic properties
     *
     * @return {@link UsecaseKey} of the selected properties
     * @throws InvocationTargetException
     * @throws IntrospectionException
     * @throws IllegalAccessException
     */
    private UsecaseKey getSelectedUsecase()
            throws InvocationTargetException, IntrospectionException, IllegalAccessException {
        UsecaseKey result = null;
        for (Map.Entry<String, UsecasePropertyInfo> usecasePropertyEntry : usecaseProperties.entrySet()) {
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor(usecasePropertyEntry.getKey(), targetTactic.getClass());
            /*
             * Read the selected usecase ordinal from every usecase property - a selection is expected at one property only
             */
            Object singleUsecasePropertyValue = propertyDescriptor.getReadMethod().invoke(targetTactic);
            // Non-Integer values are ignored. A property without a nothingSelected ordinal counts
            // as selected for any Integer value. If several properties hold a selection, the last
            // one in HashMap order wins. The result is null when none does.
            if (singleUsecasePropertyValue instanceof Integer) {
                Optional<Integer> nothingSelectedOrdinal = usecasePropertyEntry.getValue().getNothingSelectedOrdinal();
                if (!nothingSelectedOrdinal.isPresent() || !nothingSelectedOrdinal.get().equals(singleUsecasePropertyValue)) {
                    result = new UsecaseKey(usecasePropertyEntry.getKey(), (Integer) singleUsecasePropertyValue);
                }
            }
        }
        return result;
    }

    private void tacticAttached() {
        try {
            UsecaseKey selectedUsecase = getSelectedUsecase();
            // With nothing selected and no default, currentlySelectedUsecase stays as it was,
            // possibly null.
            if (selectedUsecase == null) {
                if (defaultUsecase.isPresent()) {
                    setSelectedUsecase(defaultUsecase.get());
                }
            }
            else {
                // An existing selection is only recorded here. The properties are not rewritten
                // and the structure is not synced.
                this.currentlySelectedUsecase = selectedUsecase;
            }
        }
        catch (IllegalArgumentException
                | IntrospectionException
                | InvocationTargetException
                | IllegalAccessException e1) {
            logger.error("Could not set/get usecase", e1);
        }
    }

    private void currentlySelectedUsecaseChanged(UsecaseKey usecaseKey) {
        // Changes made before the tactic is attached are ignored here. tacticAttached picks up the
        // resulting property values later.
        if (targetTactic.isAttached()) {
            // update selected state and reset all other usecases
            try {
                setSelectedUsecase(usecaseKey);
            }
            catch (InvocationTargetException | IllegalAccessException | IntrospectionException e) {
                logger.error("Could not set usecase", e);
            }
            // sync internal structure to INDIA
            UsecaseInfo usecaseInfo = usecaseInfoMap.get(currentlySelectedUsecase);
            // The lookup uses currentlySelectedUsecase, which keeps its previous value if
            // setSelectedUsecase failed. It is null when the ordinal has no entry in the
            // registered enum.
            if (usecaseInfo == null) {
                logger.error("Could not find usecase info for " + usecaseKey);
                return;
            }
            synchronizeTacticStructure(targetTactic, usecaseInfo.getUsecaseModelClassStructure());
        }
    }

    /**
     * Recursively checks and synchronizes the structure in the container and the usecase model
     *
     * @param indiaContainer
     * @param usecaseModelStructure
     */
    private void synchronizeTacticStructure(ContainerAtom indiaContainer, FolderOrParam usecaseModelStructure) {
        // gather information about the current children from INDIA
        Collection<GrAtom> indiaContents = indiaContainer.getChildren(GrAtom.class);
        Map<String, FolderOrParam> wantedContents = usecaseModelStructure.getChildren();
        Set<String> alreadyExistingIdentifiers = new HashSet<>();

        // First pass: drop children that are unknown to the model, replace those of the wrong
        // class, and recurse into the rest. The recorded identifiers keep the second pass from
        // adding them again.
        for (GrAtom indiaContentItem : indiaContents) {
            String id = indiaContentItem.getIdentifier();
            FolderOrParam wantedContentItem = wantedContents.get(id);
            if (wantedContentItem == null) {
                indiaContainer.remove(indiaContentItem);
            }
            else {
                GrAtom resultingIndiaContentItem = synchronizeExistingContentItem(indiaContainer, indiaContentItem, wantedContentItem);
                synchronizeRecurse(resultingIndiaContentItem, wantedContentItem);
                alreadyExistingIdentifiers.add(id);
            }
        }

        // Second pass: create every wanted child that had no counterpart in the container.
        for (Map.Entry<String, FolderOrParam> wantedContentItemEntry : wantedContents.entrySet()) {
            String wantedIdentifier = wantedContentItemEntry.getKey();
            if (!alreadyExistingIdentifiers.contains(wantedIdentifier)) {
                GrAtom resultingIndiaContentItem = addContentItem(indiaContainer, wantedContentItemEntry.getValue());
                synchronizeRecurse(resultingIndiaContentItem, wantedContentItemEntry.getValue());
            }
        }
    }

    private void synchronizeRecurse(GrAtom indiaContentItem, FolderOrParam wantedContentItem) {
        if (wantedContentItem.getType() == Type.Folder) {
            // This assumes the creation class of a Folder type is a ContainerAtom; otherwise the
            // cast throws ClassCastException.
            synchronizeTacticStructure((ContainerAtom) indiaContentItem, wantedContentItem);
        }
    }

    /**
     * Checks if the content item is of the correct class type.
     *
     * @param indiaContainer
     * @param indiaContentItem
     * @param wantedContentItem
     * @return Content item to be used - the same or a new one
     */
    private GrAtom synchronizeExistingContentItem(ContainerAtom indiaContainer, GrAtom indiaContentItem,
            FolderOrParam wantedContentItem) {
        Class<? extends GrAtom> wantedClass = wantedContentItem.getType().getIndiaClassForReading();
        // The class must match exactly; a subclass also gets replaced. The replacement is a new
        // atom, so the old atom's contents and value are not carried over.
        if (wantedClass != indiaContentItem.getClass()) {
            indiaContainer.remove(indiaContentItem);
            return addContentItem(indiaContainer, wantedContentItem);
        }
        return indiaContentItem;
    }

    /**
     * Creates and adds a new content item
     *
     * @param indiaContainer
     * @param wantedContentItem
     * @return
     */
    private GrAtom addContentItem(ContainerAtom indiaContainer, FolderOrParam wantedContentItem) {
        GrAtom indiaItem = createIndiaItem(wantedContentItem.getType().getIndiaClassForCreation(), wantedContentItem.getName());
        indiaContainer.add(indiaItem);
        return indiaItem;
    }

    /**
     * Creates a new item
     *
     * @param atomClass
     * @param identifier
     * @return
     */
    private GrAtom createIndiaItem(Class<? extends GrAtom> atomClass, String identifier) {
        try {
            // The atom class needs an accessible no-argument constructor. Instantiation failures
            // are rethrown unchecked, so structure sync aborts.
            GrAtom atom = atomClass.newInstance();
            // New atoms are marked persistent and named from the model entry.
            atom.setPersistent(true);
            atom.setIdentifier(identifier);
            return atom;
        }
        catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Could not instantiate INDIA atom " + atomClass.getSimpleName(), e);
        }
    }

    /**
     * Uses the information that was given via the setters to fill in the values of the model instance then provides
     * them to the caller.
     *
     * @return
     */
    public IUsecaseModel readUsecaseData() {
        if (this.currentlySelectedUsecase != null) {
            try {
                UsecaseInfo usecaseInfo = usecaseInfoMap.get(currentlySelectedUsecase);

                Class<? extends IUsecaseModel> usecaseDefinition = usecaseInfo.getUsecaseModelClass();
                // The model class needs an accessible no-argument constructor. Fields without a
                // matching INDIA child keep the values the constructor gave them.
                IUsecaseModel usecaseData = (IUsecaseModel) usecaseDefinition.newInstance();

                FolderOrParam usecaseStructure = usecaseInfo.getUsecaseModelClassStructure();
                // Input direction copies tactic values into the new model instance.
                readAndWriteParameters(usecaseData, targetTactic, usecaseStructure, ParamDirection.Input);
                return usecaseData;
            }
            catch (IllegalArgumentException | InvocationTargetException
                    | IllegalAccessException | InstantiationException e) {
                throwUsecaseModelReadError(e);
            }
        }
        else {
            throw new RuntimeException("No usecase selected!");
        }
        return null;
    }

    /**
     * Get all values from the model instance passed and set them in the target tactic.
     *
     * @param usecaseData
     */
    public void writeUsecaseData(IUsecaseModel usecaseData) {
        if (currentlySelectedUsecase != null) {
            UsecaseInfo usecaseInfo = usecaseInfoMap.get(currentlySelectedUsecase);
            // Subclasses of the selected usecase's model class are accepted.
            if (!usecaseInfo.getUsecaseModelClass().isInstance(usecaseData)) {
                throw new IllegalArgumentException(
                        String.format("The passed usecaseData (class=%s) does not conform to selected usecase %d",
                                usecaseData.getClass().getName(), currentlySelectedUsecase.getOrdinal()));
            }
            try {
                // Output direction copies model values into the tactic's string atoms.
                readAndWriteParameters(usecaseData, targetTactic, usecaseInfo.getUsecaseModelClassStructure(),
                        ParamDirection.Output);
            }
            catch (IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
                throwUsecaseModelWriteError(e);
            }
        }
        else {
            throw new RuntimeException("No usecase selected!");
        }
    }

    private RuntimeException throwUsecaseModelWriteError(Exception e) {
        throw new RuntimeException("Could not write usecase model", e);
    }

    private RuntimeException throwUsecaseModelReadError(Exception e) {
        throw new RuntimeException("Could not read usecase model", e);
    }

    private void readAndWriteParameters(IUsecaseModel usecaseData, ContainerAtom indiaContainer,
            FolderOrParam usecaseModelStructure, ParamDirection direction)
            throws IllegalAccessException, InvocationTargetException {
        // Only children whose identifier appears in the structure are transferred. Other children
        // are skipped, and structure entries with no child are left untouched. This relies on the
        // structure having been synced first.
        Collection<GrAtom> children = indiaContainer.getChildren(GrAtom.class);
        for (GrAtom child : children) {
            FolderOrParam childFromStructure = usecaseModelStructure.getChildren().get(child.getIdentifier());
            if (childFromStructure != null) {
                readAndWriteParametersSingle(usecaseData, child, childFromStructure, direction);
            }
        }

    }

    private void readAndWriteParametersSingle(IUsecaseModel usecaseData, GrAtom child,
            FolderOrParam childFromStructure, ParamDirection direction)
            throws IllegalAccessException, InvocationTargetException {
        // Only Folder and StringParameter are handled. Any other type aborts the whole transfer.
        switch (childFromStructure.getType()) {
            case Folder:
                readAndWriteParameters(usecaseData, (ContainerAtom) child, childFromStructure, direction);
                break;

            case StringParameter:
                readAndWriteStringParameter(usecaseData, (StringVariableAtom) child, childFromStructure, direction);
                break;

            default:
                throw new RuntimeException("Unknown type!");
        }
    }

    private void readAndWriteStringParameter(IUsecaseModel usecaseData, StringVariableAtom child,
            FolderOrParam childFromStructure, ParamDirection direction)
            throws IllegalAccessException, InvocationTargetException {
        // Parameters whose direction set lacks the requested direction are skipped silently.
        if (childFromStructure.getParamDirection().contains(direction)) {
            if (direction == ParamDirection.Input) {
                UsecaseModelSetter setter = childFromStructure.getSetter();
                // set value in usecaseData
                setter.set(usecaseData, child.getStringValue());
            }
            else if (direction == ParamDirection.Output) {
                UsecaseModelGetter getter = childFromStructure.getGetter();
                Object usecaseDataValue = getter.get(usecaseData);
                // The getter's value must be a String or null; anything else throws
                // ClassCastException.
                child.setStringValue((String) usecaseDataValue);
            }
            else {
                throw new RuntimeException("No other direction allowed here");
            }
        }
    }
}
