package com.ixtatia.ib.common.logger;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.stream.Collectors;

/**
 * Caches the State and Module entries of the main table of the {@link IBProtocol}, so that they
 * can be logged again, e.g. into a newly created rolling logfile.
 * <ul>
 * <li>Only entries with a table offset of 0 are cached.
 * <li>There is one cache bin for states (<code>State</code> titles) and one for modules (messages
 * starting a process runner).
 * <li>The bin of states holds only the latest state.
 * </ul>
 */
public enum RollingLogfileEntryCache {
  /**
   * An enum with no constants, so it cannot be instantiated and holds only static state.
   */
  ;

  private static final IBProtocol logger = IBProtocol.getLogger(RollingLogfileEntryCache.class);

  /**
   * push adds at the head, so both deques hold the newest item first.
   */
  private static final Deque<Item> modules = new ConcurrentLinkedDeque<>();
  private static final Deque<Item> states = new ConcurrentLinkedDeque<>();

  /**
   * Currently we just need to identify modules and states.
   */
  private enum ItemType {
    
    MODULE,
    STATE;
    
  }

  static void cache(String title, String message, int tableOffset) {
    // Entries logged at any offset other than 0 are ignored.
    if (!(tableOffset == 0)) {
      return;
    }

    if (isTitleEqualsState(title)) {
      Item state = new Item(title, message, tableOffset, ItemType.STATE);
      // Re-caching a state equal to the current one does nothing. A different state replaces it,
      // so at most one state is held.
      if (!states.contains(state)) {
        states.clear(); // Removes any existing State strings, which are old anyway.
        states.push(state);
        logger.debug("Saved State: " + state);
      }
    } else if (isMessageDefinesStartOfStatemachine(message)) {
      Item moduleItem = new Item(title, message, tableOffset, ItemType.MODULE);
      // An equal module already anywhere in the deque is not added again, and its position does
      // not change.
      if (!modules.contains(moduleItem)) {
        modules.push(moduleItem);
        logger.debug("Saved Module: " + moduleItem);
      }
    }
  }

  private static boolean isMessageDefinesStartOfStatemachine(String message) {
    if (message != null && message.trim().startsWith("Start process runner name=")) {
      return true;
    }
    return false;
  }

  private static boolean isTitleEqualsState(String title) {
    if (title != null && "State".equals(title.trim())) {
      return true;
    }
    return false;
  }

  /**
   * This method may be used each time the currently running statemachine was
   * closed. This implies, that there is an according opening caused by a
   * message, invoking the {@link RollingLogfileEntryCache#cache(String, String, int)}
   * before.
   */
  public static void popModule() {
    // Without this check, pop on an empty deque would throw NoSuchElementException.
    if (modules.size() == 0) {
      return;
    }
    // Removes the most recently cached module.
    Item poppedModule = modules.pop();
    logger.debug("Popped module from the cache: " + poppedModule);
  }

  /**
   * Logs the contents of the cache bins <code>Modules</code> and <code>States</code> again,
   * oldest entries first. The bin to hold the states will be cleared each time another state
   * is put inside!
   * <p>
   * Logs all elements again as {@link IBProtocol#info(String, String, int)}
   * regardless of their original loglevel.
   */
  static void logCacheAgain() {
    logAgain(modules);
    logAgain(states);
    logger.debug(String.format("Logging these cached entries: %s / %s", modules, states));
  }

  private static void logAgain(Deque<Item> items) {
    // Copies a snapshot and walks it backwards to log oldest first. If A is pushed, then B, the
    // deque is [B, A] and the output is A, B.
    items.stream()
        .collect(Collectors.toCollection(ArrayDeque::new))
        .descendingIterator()
        .forEachRemaining(item -> {
          // Always logged at info, whatever the original level was.
          logger.info(item.getTitle(), item.getMessage(), item.getTableOffset());
        });
  }

  private static class Item {
    
    private final String title;
    private final String message;
    private final int tableOffset;
    private final ItemType itemType;

    public Item(String title, String message, int tableOffset, ItemType itemType) {
      this.title = title;
      this.message = message;
      this.tableOffset = tableOffset;
      this.itemType = itemType;
    }

    public String getTitle() {
      return title;
    }

    public String getMessage() {
      return message;
    }

    public int getTableOffset() {
      return tableOffset;
    }

    @Override
    public int hashCode() {
      // Uses the same four fields as equals, which the contains checks in cache rely on.
      return Objects.hash(itemType, message, tableOffset, title);
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (getClass() != obj.getClass()) {
        return false;
      }
      Item other = (Item) obj;
      return itemType == other.itemType
          && Objects.equals(message, other.message)
          && tableOffset == other.tableOffset
          && Objects.equals(title, other.title);
    }

    @Override
    public String toString() {
      return "Item [title=" + title + ", message=" + message + ", tableOffset=" + tableOffset
          + ", itemType=" + itemType + "]";
    }

  }
}
