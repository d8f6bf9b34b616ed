package com.ixtatia.ib.common.services.backend.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;

import java.util.List;

/**
 * Utility to create event logs for exchanged backend data.<br/>
 * Provides logging capability via {@link #log()} and the abstract
 * {@link #collectData()} method to implement the logic used for filling the
 * table for logging / displaying.
 */
abstract class EventLogUtil {

  private static final IBProtocol logger = IBProtocol.getLogger(EventLogUtil.class);
  
  /**
   * Cell used for separator rows; subclasses repeat it once per column of their table.
   */
  static final String SEPARATOR = "-------------";
  
  private final String title;

  EventLogUtil(final String title) {
    this.title = title;
  }

  /**
   * Subclasses only supply the rows; a missing or empty table is logged as a warning instead of an
   * empty table.
   */
  public final void log() {
    logger.debug("Logging '" + title + "' to EventLog..");
    // collect data in implementations
    List<String[]> tableContent = collectData();
    if (Check.isNotEmpty(tableContent)) {
      logger.logInfoTable(title, tableContent);
    } else {
      logger.warn("Can not log '" + title + "'. Data is missing or empty.");
    }
  }

  /**
   * Collect the data from incoming and/or outgoing backend data and put them
   * here in a tabular format.
   * <p>
   * This method will be called automatically to collect data for event-logging.
   * <p>
   * Good practice:
   * 
   * <pre>
   * final List&lt;String[]&gt; data = Collections.emptyList();
   * 
   * <b>String someData = 
   *     (someDataContainer == null || Check.isEmpty(someDataContainer.getSomeData()) ? "missing" : someDataContainer.getSomeData());</b>
   *     
   * data.add(new String[] { "columnHead", "content1", "content2" });
   * <b>data.add(new String[] { "SomeData", someData });</b>
   * 
   * return data;
   * </pre>
   * 
   * @return The data in proper shape to get printed in an event-log.
   */
  public abstract List<String[]> collectData();

  /**
   * Keeps table cells readable: any value that fails Check.isNotEmpty is printed as "(missing)"
   * instead.
   */
  static final String clean(String value) {
    if (Check.isNotEmpty(value)) {
      return value;
    } else {
      return "(missing)";
    }
  }
}
