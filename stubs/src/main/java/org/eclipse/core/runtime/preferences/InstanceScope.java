/*
 * Stand-in for Eclipse's InstanceScope. The real org.eclipse.equinox.preferences fails outside a
 * running OSGi framework, so this stand-in hands on to java.util.prefs: a stored value outlives the
 * process.
 */
package org.eclipse.core.runtime.preferences;

import java.util.prefs.Preferences;

import org.osgi.service.prefs.BackingStoreException;

/**
 * The preferences of this installation.
 */
public final class InstanceScope {

  /** The instance scope. */
  public static final InstanceScope INSTANCE = new InstanceScope();

  private InstanceScope() {
    // single instance
  }

  /**
   * @param qualifier the name of the node, usually a plug-in id
   * @return the preferences stored under that name
   */
  public IEclipsePreferences getNode(final String qualifier) {
    final Preferences node = Preferences.userRoot().node("instance").node(qualifier);
    return new IEclipsePreferences() {

      @Override
      public String get(final String key, final String def) {
        return node.get(key, def);
      }

      @Override
      public void put(final String key, final String value) {
        node.put(key, value);
      }

      @Override
      public void flush() throws BackingStoreException {
        try {
          node.flush();
        }
        catch (final java.util.prefs.BackingStoreException e) {
          throw new BackingStoreException(e.getMessage(), e);
        }
      }
    };
  }
}
