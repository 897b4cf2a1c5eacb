/*
 * Stand-in for the Nebula DefaultColumnHeaderRenderer (see Grid). The stand-in's column headers are
 * the Table's native headers, so this renderer holds the header cell's bounds (set by
 * GridColumn.getHeaderRenderer) and paints only where a caller asks it to. Only the members that this
 * project calls.
 */
package org.eclipse.nebula.widgets.grid.internal;

import org.eclipse.nebula.widgets.grid.GridColumn;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * Paints the header of a column.
 */
public class DefaultColumnHeaderRenderer {

  /** Space in pixels around the text. */
  private static final int MARGIN = 3;

  private Rectangle bounds = new Rectangle(0, 0, 0, 0);

  /**
   * @return the bounds of the header cell
   */
  public Rectangle getBounds() {
    return this.bounds;
  }

  /**
   * @param x x of the header cell
   * @param y y of the header cell
   * @param width width of the header cell
   * @param height height of the header cell
   */
  public void setBounds(final int x, final int y, final int width, final int height) {
    this.bounds = new Rectangle(x, y, width, height);
  }

  /**
   * @return false: the stand-in's native headers take the mouse themselves
   */
  public boolean isMouseDown() {
    return false;
  }

  /**
   * @return false: the stand-in's native headers take the mouse themselves
   */
  public boolean isHover() {
    return false;
  }

  /**
   * @return the display
   */
  public Display getDisplay() {
    return Display.getDefault();
  }

  /**
   * Paints the column's text into the header cell.
   *
   * @param gc the graphics context
   * @param value the {@link GridColumn}
   */
  public void paint(final GC gc, final Object value) {
    gc.drawText(((GridColumn) value).getText(), this.bounds.x + MARGIN, this.bounds.y + MARGIN, true);
  }

  /**
   * @param gc the graphics context
   * @param wHint the width hint
   * @param hHint the height hint
   * @param value the {@link GridColumn}
   * @return the size of the column's text with its margins
   */
  public Point computeSize(final GC gc, final int wHint, final int hHint, final Object value) {
    final Point extent = gc.textExtent(((GridColumn) value).getText());
    return new Point(extent.x + (2 * MARGIN), extent.y + (2 * MARGIN));
  }

  /**
   * @param event the event
   * @param point the mouse position
   * @param value the {@link GridColumn}
   * @return false: the event is not handled
   */
  public boolean notify(final int event, final Point point, final Object value) {
    return false;
  }

  /**
   * @param value the {@link GridColumn}
   * @param preferred true for the preferred bounds
   * @return the bounds of a control in the header
   */
  protected Rectangle getControlBounds(final Object value, final boolean preferred) {
    return getBounds();
  }
}
