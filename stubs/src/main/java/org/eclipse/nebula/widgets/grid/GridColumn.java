/*
 * Stand-in for the Nebula GridColumn (see Grid): a column of the Table with a header renderer and a
 * cell renderer. The header itself is the Table's native header. Only the members that this project
 * calls beyond those of TableColumn.
 */
package org.eclipse.nebula.widgets.grid;

import org.eclipse.nebula.widgets.grid.internal.DefaultColumnHeaderRenderer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A column of a {@link Grid}.
 */
public class GridColumn extends TableColumn {

  private DefaultColumnHeaderRenderer headerRenderer = new DefaultColumnHeaderRenderer();

  private GridCellRenderer cellRenderer = new DefaultCellRenderer();

  /**
   * @param parent the grid
   * @param style the style bits
   */
  public GridColumn(final Grid parent, final int style) {
    super(parent, style);
  }

  @Override
  protected void checkSubclass() {
    // subclassing TableColumn is intended here
  }

  /**
   * @param renderer the renderer of the column's header
   */
  public void setHeaderRenderer(final DefaultColumnHeaderRenderer renderer) {
    this.headerRenderer = renderer;
  }

  /**
   * Returns the header renderer with its bounds set to the column's header cell.
   *
   * @return the renderer of the column's header
   */
  public DefaultColumnHeaderRenderer getHeaderRenderer() {
    final Grid grid = (Grid) getParent();
    int x = (grid.getHorizontalBar() == null) ? 0 : -grid.getHorizontalBar().getSelection();
    for (final int index : grid.getColumnOrder()) {
      final TableColumn column = grid.getColumn(index);
      if (column == this) {
        break;
      }
      x += column.getWidth();
    }
    this.headerRenderer.setBounds(x, 0, getWidth(), grid.getHeaderHeight());
    return this.headerRenderer;
  }

  /**
   * @param renderer the renderer that paints the column's cells
   */
  public void setCellRenderer(final GridCellRenderer renderer) {
    this.cellRenderer = renderer;
  }

  /**
   * @return the renderer that paints the column's cells
   */
  public GridCellRenderer getCellRenderer() {
    return this.cellRenderer;
  }

  /**
   * The stand-in keeps the Table's single row height, so texts are not wrapped.
   *
   * @param wordWrap true to wrap the texts of the cells
   */
  public void setWordWrap(final boolean wordWrap) {
    // rows keep the Table's row height
  }

  /**
   * @return the control shown in the header; always null, the stand-in holds no header controls
   */
  public Control getHeaderControl() {
    return null;
  }
}
