/*
 * Stand-in for the Nebula Grid widget, which no package registry serves. It hands on to SWT's Table:
 * columns are GridColumns, rows are GridItems, and each cell of a column with a cell renderer is
 * painted by that renderer through SWT's owner draw. Only the members that this project calls beyond
 * those of Table.
 */
package org.eclipse.nebula.widgets.grid;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A table whose cells are painted by the cell renderers of its columns.
 */
public class Grid extends org.eclipse.swt.widgets.Table {

  /**
   * @param parent the parent composite
   * @param style the style bits of a Table
   */
  public Grid(final Composite parent, final int style) {
    super(parent, style);
    addListener(SWT.EraseItem, event -> {
      if (getRenderer(event) != null) {
        // the renderer paints image and text
        event.detail &= ~SWT.FOREGROUND;
      }
      else if (getColumnCount() == 0) {
        // a grid without columns has no cells to paint
        event.detail &= ~(SWT.FOREGROUND | SWT.BACKGROUND | SWT.SELECTED | SWT.HOT);
      }
    });
    addListener(SWT.PaintItem, event -> {
      final GridCellRenderer renderer = getRenderer(event);
      if (renderer != null) {
        renderer.setBounds(((TableItem) event.item).getBounds(event.index));
        renderer.setColumn(event.index);
        renderer.setSelected((event.detail & SWT.SELECTED) != 0);
        renderer.paint(event.gc, event.item);
      }
    });
  }

  private GridCellRenderer getRenderer(final Event event) {
    if (event.index >= getColumnCount()) {
      return null;
    }
    final TableColumn column = getColumn(event.index);
    return (column instanceof GridColumn) ? ((GridColumn) column).getCellRenderer() : null;
  }

  @Override
  protected void checkSubclass() {
    // subclassing Table is intended here
  }

  @Override
  public GridColumn[] getColumns() {
    final TableColumn[] columns = super.getColumns();
    return Arrays.copyOf(columns, columns.length, GridColumn[].class);
  }

  @Override
  public GridItem[] getItems() {
    final TableItem[] items = super.getItems();
    return Arrays.copyOf(items, items.length, GridItem[].class);
  }

  /**
   * The stand-in always selects whole rows; see {@link #setCellSelection(Point)}.
   *
   * @param cellSelection true to select single cells
   */
  public void setCellSelectionEnabled(final boolean cellSelection) {
    // rows are selected as a whole
  }

  /**
   * Selects the row of the cell and shows its column.
   *
   * @param cell x is the column, y the row
   */
  public void setCellSelection(final Point cell) {
    setSelection(cell.y);
    showColumn(getColumn(cell.x));
  }
}
