/*
 * Stand-in for the Nebula GridItem (see Grid): a row of the Table. Only the members that this
 * project calls beyond those of TableItem.
 */
package org.eclipse.nebula.widgets.grid;

import org.eclipse.swt.widgets.TableItem;

/**
 * A row of a {@link Grid}.
 */
public class GridItem extends TableItem {

  /**
   * @param parent the grid
   * @param style the style bits
   */
  public GridItem(final Grid parent, final int style) {
    super(parent, style);
  }

  /**
   * @param parent the grid
   * @param style the style bits
   * @param index the row index
   */
  public GridItem(final Grid parent, final int style, final int index) {
    super(parent, style, index);
  }

  @Override
  protected void checkSubclass() {
    // subclassing TableItem is intended here
  }

  /**
   * @return the height of the row in pixels
   */
  public int getHeight() {
    return getParent().getItemHeight();
  }
}
