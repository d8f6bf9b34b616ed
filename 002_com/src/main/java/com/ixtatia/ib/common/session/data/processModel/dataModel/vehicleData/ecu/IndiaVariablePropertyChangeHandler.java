package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.LogLevel;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.value.Variable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 *
 * The logic for handling property changes for OES- and DES-variables contained in the GrAtom-model is contained in this
 * class. Variable objects can be registered with a log attribute; in case of property changes the Variable identifier
 * and the current value are written into the log file after every change of the value.
 *
 */
public class IndiaVariablePropertyChangeHandler implements PropertyChangeListener {
  /** The Constant logger. */
  private static final IBProtocol logger = IBProtocol.getLogger(IndiaVariablePropertyChangeHandler.class);

  /** The Constant parameterTypes. */
  private static final Class<?>[] parameterTypes = new Class[] { Object.class };

  /** The atom property variable data map. */
  private final HashMap<GrAtom, PropertyVariableData> atomPropertyVariableDataMap = Maps.newHashMap();

  /**
   * Constructor of IndiaVariablePropertyChangeHandler.
   */
  public IndiaVariablePropertyChangeHandler() {
    // empty constructor
  }

  /**
   * adds a GrAtom and corresponding meta data into the observed properties map.
   *
   * @param grAtom
   *            the gr atom
   * @param diogenesName
   *            the diogenes name
   * @param logLevel
   *            the log level
   */
  public void addAtomPropertyVariable(GrAtom grAtom, String diogenesName, LogLevel logLevel) {
    // Only Variable atoms are observed. Any other GrAtom is neither registered nor stored, so a
    // later removal of it only produces a warning.
    if (grAtom instanceof Variable) {
      Variable variable = (Variable) grAtom;
      final PropertyVariableData propertyVariableData = new PropertyVariableData(diogenesName, logLevel);
      final String logMessage = new StringBuilder("Variable added for observing - DiogenesName: ").append(diogenesName)
          .append(", VariableIdentifier: ").append(grAtom.getIdentifier()).append(", InitValue: ")
          .append((Object) variable.getValue()).append(", URL: ").append(grAtom.getUrlString()).toString();
      // The listener is attached before the map entry exists. A change event delivered between
      // these two lines finds no entry and is only warned about.
      grAtom.addPropertyChangeListener(this);
      // Keys are matched by GrAtom equals/hashCode. Adding the same atom again replaces its name
      // and log level.
      this.atomPropertyVariableDataMap.put(grAtom, propertyVariableData);
      // The registration message is always logged at INFO, whatever log level was given for later
      // changes.
      logPropertyMessage(LogLevel.INFO, logMessage);
    } else {
      logger.warn(new StringBuilder("GrAtom ").append(grAtom.toString()).append(" is no variable object").toString());
    }
  }

  /**
   * removes an added GrAtom from the observed property list.
   *
   * @param grAtom
   *            the GrAtom object which should be removed
   */
  public void removeAtomPropertyVariable(GrAtom grAtom) {
    if (this.atomPropertyVariableDataMap.containsKey(grAtom)) {
      grAtom.removePropertyChangeListener(this);
      this.atomPropertyVariableDataMap.remove(grAtom);
    } else {
      logger.warn(new StringBuilder("GrAtom ").append(grAtom.toString())
          .append(" is not contained in map and could not be removed").toString());
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    final Object object = evt.getSource();
    if (object instanceof GrAtom) {
      final GrAtom grAtom = (GrAtom) object;
      handlePropertyChange(evt, grAtom);
    } else {
      logger.warn(new StringBuilder("Object ").append(object.toString()).append(" is not of type GrAtom!").toString());
    }
  }

  /**
   * handles the property change if the variable is found in property variable data map.
   *
   * @param evt
   *            the eventobject of the property change
   * @param grAtom
   *            the gr atom
   */
  private void handlePropertyChange(PropertyChangeEvent evt, GrAtom grAtom) {
    // Events from atoms that are not in the map are warned about and not logged as changes.
    if (this.atomPropertyVariableDataMap.containsKey(grAtom)) {
      final String propertyName = evt.getPropertyName();
      // Only property names containing "value" in any case are logged, for example "Value" or
      // "currentValue". Other property changes of a registered atom are ignored without a message.
      if (StringUtils.containsIgnoreCase(propertyName, "value")) {
        final PropertyVariableData propertyVariableData = this.atomPropertyVariableDataMap.get(grAtom);
        logPropertyChange(evt, grAtom, propertyVariableData);
      }
    } else {
      logger.warn(new StringBuilder("GrAtom-Object with ID = ").append(grAtom.getIdentifier())
          .append(" not found in property variable map!").toString());
    }
  }

  /**
   * log properties of the property change.
   *
   * @param evt
   *            the evt
   * @param grAtom
   *            the gr atom
   * @param propertyVariableData
   *            the property variable data
   */
  private void logPropertyChange(PropertyChangeEvent evt, GrAtom grAtom, PropertyVariableData propertyVariableData) {
    final String diogenesName = propertyVariableData.getDiogenesName();
    final LogLevel logLevel = propertyVariableData.getLogLevel();
    final String logMessage = new StringBuilder("Variable changed its value - DiogenesName: ").append(diogenesName)
        .append(", VariableIdentifier: ").append(grAtom.getIdentifier()).append(", PropertyName: ")
        .append(evt.getPropertyName()).append(", OldValue: ").append(evt.getOldValue()).append(", NewValue: ")
        .append(evt.getNewValue()).append(", URL: ").append(grAtom.getUrlString()).toString();
    logPropertyMessage(logLevel, logMessage);
  }

  /**
   * logs property change message.
   *
   * @param logLevel
   *            the log level
   * @param logMessage
   *            the log message
   */
  private void logPropertyMessage(LogLevel logLevel, String logMessage) {
    try {
      // The LogLevel's method name must match a public IBProtocol method taking one Object. If it
      // does not, the lookup fails, the error is logged and the change message itself is lost.
      Method method = IBProtocol.class.getMethod(logLevel.getMethodName(), parameterTypes);
      method.invoke(logger, logMessage);
    } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
        | InvocationTargetException e) {
      logger.error(e.getMessage(), e);
    }
  }

  /**
   * deletes property change listener for each variable in the map and clears map.
   */
  public void reset() {
    // Every atom is detached before the map is cleared. Otherwise the atoms would keep calling
    // this handler, and each of their changes would raise a "not found" warning.
    final Set<GrAtom> keys = this.atomPropertyVariableDataMap.keySet();
    final Iterator<GrAtom> iter = keys.iterator();
    GrAtom grAtom = null;
    while (iter.hasNext()) {
      grAtom = iter.next();
      grAtom.removePropertyChangeListener(this);
    }
    this.atomPropertyVariableDataMap.clear();
  }

  /**
   *
   * The container class for meta data of the property (observed) variables.
   *
   */
  private static class PropertyVariableData {

    /** The diogenes name. */
    private final String diogenesName;

    /** The log level. */
    private final LogLevel logLevel;

    /**
     * Instantiates a new property variable data.
     *
     * @param diogenesName
     *            the diogenes name
     * @param logLevel
     *            the log level
     */
    public PropertyVariableData(String diogenesName, LogLevel logLevel) {
      super();
      this.diogenesName = diogenesName;
      this.logLevel = logLevel;
    }

    /**
     * Gets the diogenes name.
     *
     * @return the diogenesName
     */
    public String getDiogenesName() {
      return diogenesName;
    }

    /**
     * Gets the log level.
     *
     * @return the logLevel
     */
    public LogLevel getLogLevel() {
      return logLevel;
    }

  }
}
