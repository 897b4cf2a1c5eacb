/*
 * Stand-in for the Nebula GridCellRenderer (see Grid): the base of the renderers that paint the cells
 * of a column.
 */
package org.eclipse.nebula.widgets.grid;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Paints the cells of a column. The grid sets the cell's bounds, column and selection before each
 * call of {@link #paint(GC, Object)}.
 */
public abstract class GridCellRenderer {

  private Rectangle bounds = new Rectangle(0, 0, 0, 0);

  private int column;

  private boolean selected;

  /**
   * Paints one cell.
   *
   * @param gc the graphics context
   * @param value the {@link GridItem} of the cell
   */
  public abstract void paint(GC gc, Object value);

  /**
   * @return the bounds of the cell
   */
  public Rectangle getBounds() {
    return this.bounds;
  }

  /**
   * @param bounds the bounds of the cell
   */
  public void setBounds(final Rectangle bounds) {
    this.bounds = bounds;
  }

  /**
   * @return the column index of the cell
   */
  public int getColumn() {
    return this.column;
  }

  /**
   * @param column the column index of the cell
   */
  public void setColumn(final int column) {
    this.column = column;
  }

  /**
   * @return true, if the cell's row is selected
   */
  public boolean isSelected() {
    return this.selected;
  }

  /**
   * @param selected true, if the cell's row is selected
   */
  public void setSelected(final boolean selected) {
    this.selected = selected;
  }
}
