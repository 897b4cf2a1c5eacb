/*
 * Stand-in for the Nebula GridTableViewer (see org.eclipse.nebula.widgets.grid.Grid): a JFace
 * TableViewer over a new Grid whose rows are GridItems. Only the members that this project calls
 * beyond those of TableViewer.
 */
package org.eclipse.nebula.jface.gridviewer;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerRow;
import org.eclipse.nebula.widgets.grid.Grid;
import org.eclipse.nebula.widgets.grid.GridItem;
import org.eclipse.swt.widgets.Composite;

/**
 * A table viewer on a {@link Grid}.
 */
public class GridTableViewer extends TableViewer {

  /**
   * @param parent the parent composite
   * @param style the style bits of the grid
   */
  public GridTableViewer(final Composite parent, final int style) {
    super(new Grid(parent, style));
  }

  /**
   * @return the grid
   */
  public Grid getGrid() {
    return (Grid) getTable();
  }

  /**
   * The stand-in keeps the Table's single row height.
   *
   * @param autoPreferredHeight true to size each row to its content
   */
  public void setAutoPreferredHeight(final boolean autoPreferredHeight) {
    // rows keep the Table's row height
  }

  @Override
  protected ViewerRow internalCreateNewRowPart(final int style, final int rowIndex) {
    final GridItem item = (rowIndex >= 0) ? new GridItem(getGrid(), style, rowIndex) : new GridItem(getGrid(), style);
    return getViewerRowFromItem(item);
  }
}
