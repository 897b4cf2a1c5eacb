/*
 * Stand-in for the Nebula GridViewerColumn (see GridTableViewer): a JFace ViewerColumn over a new
 * GridColumn, as TableViewerColumn (which is final) is over a TableColumn.
 */
package org.eclipse.nebula.jface.gridviewer;

import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.nebula.widgets.grid.GridColumn;

/**
 * A viewer column on a {@link GridColumn}.
 */
public final class GridViewerColumn extends ViewerColumn {

  private final GridColumn column;

  /**
   * @param viewer the viewer
   * @param style the style bits of the column
   */
  public GridViewerColumn(final GridTableViewer viewer, final int style) {
    this(viewer, new GridColumn(viewer.getGrid(), style));
  }

  private GridViewerColumn(final GridTableViewer viewer, final GridColumn column) {
    super(viewer, column);
    this.column = column;
  }

  /**
   * @return the column
   */
  public GridColumn getColumn() {
    return this.column;
  }
}
