/*
 * Stand-in for the Eclipse workbench's PlatformUI. The workbench is the host program of the
 * composites in 001_calmodel and is not rebuilt: this plain stand-in hands out the SWT display in use
 * and a warning image, so that the composites run outside the workbench.
 */
package org.eclipse.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Access to the workbench.
 */
public final class PlatformUI {

  /** Size of the shared images in pixels. */
  private static final int IMAGE_SIZE = 16;

  private static final IWorkbench WORKBENCH = new IWorkbench() {

    private Image warning;

    @Override
    public Display getDisplay() {
      return Display.getDefault();
    }

    @Override
    public ISharedImages getSharedImages() {
      return symbolicName -> {
        if (!ISharedImages.IMG_OBJS_WARN_TSK.equals(symbolicName)) {
          return null;
        }
        if ((this.warning == null) || this.warning.isDisposed()) {
          final Display display = getDisplay();
          this.warning = new Image(display,
              display.getSystemImage(SWT.ICON_WARNING).getImageData().scaledTo(IMAGE_SIZE, IMAGE_SIZE));
        }
        return this.warning;
      };
    }
  };

  private PlatformUI() {
    // static access only
  }

  /**
   * @return the workbench
   */
  public static IWorkbench getWorkbench() {
    return WORKBENCH;
  }
}
