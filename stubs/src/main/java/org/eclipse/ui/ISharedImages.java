/*
 * Stand-in for the Eclipse workbench's ISharedImages (see PlatformUI). Only the members that this
 * project calls.
 */
package org.eclipse.ui;

import org.eclipse.swt.graphics.Image;

/**
 * The images that the workbench shares. The caller must not dispose them.
 */
public interface ISharedImages {

  /** A small warning image. */
  String IMG_OBJS_WARN_TSK = "IMG_OBJS_WARN_TSK";

  /**
   * @param symbolicName the name of the image
   * @return the image, or null if the name is unknown
   */
  Image getImage(String symbolicName);
}
