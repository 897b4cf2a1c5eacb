/*
 * Stand-in for the Eclipse workbench's IWorkbench (see PlatformUI). Only the members that this
 * project calls.
 */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;

/**
 * The workbench.
 */
public interface IWorkbench {

  /**
   * @return the display of the workbench
   */
  Display getDisplay();

  /**
   * @return the images that the workbench shares
   */
  ISharedImages getSharedImages();
}
