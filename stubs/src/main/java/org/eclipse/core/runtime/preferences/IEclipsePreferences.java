/*
 * Stand-in for Eclipse's IEclipsePreferences (see InstanceScope). Only the members that this project
 * calls.
 */
package org.eclipse.core.runtime.preferences;

import org.osgi.service.prefs.BackingStoreException;

/**
 * A node of preferences.
 */
public interface IEclipsePreferences {

  /**
   * @param key the key
   * @param def the value returned when none is stored
   * @return the stored value, or def
   */
  String get(String key, String def);

  /**
   * @param key the key
   * @param value the value to store
   */
  void put(String key, String value);

  /**
   * Writes the stored values to the backing store.
   *
   * @throws BackingStoreException if they can't be written
   */
  void flush() throws BackingStoreException;
}
