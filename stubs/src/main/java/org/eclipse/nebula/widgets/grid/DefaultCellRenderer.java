/*
 * Stand-in for the Nebula DefaultCellRenderer (see Grid): paints a cell's background, image and text
 * from the item's colours and font.
 */
package org.eclipse.nebula.widgets.grid;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Paints a cell as a table shows it.
 */
public class DefaultCellRenderer extends GridCellRenderer {

  /** Space in pixels left of the image and the text. */
  private static final int MARGIN = 3;

  @Override
  public void paint(final GC gc, final Object value) {
    final GridItem item = (GridItem) value;
    final int column = getColumn();
    final Rectangle bounds = getBounds();
    if (!isSelected()) {
      // a selected row keeps the table's selection background
      gc.setBackground(item.getBackground(column));
      gc.fillRectangle(bounds);
    }
    int x = bounds.x + MARGIN;
    final Image image = item.getImage(column);
    if (image != null) {
      final Rectangle imageBounds = image.getBounds();
      gc.drawImage(image, x, bounds.y + ((bounds.height - imageBounds.height) / 2));
      x += imageBounds.width + MARGIN;
    }
    gc.setFont(item.getFont(column));
    gc.setForeground(item.getForeground(column));
    final String text = item.getText(column);
    gc.drawText(text, x, bounds.y + ((bounds.height - gc.textExtent(text).y) / 2), true);
  }
}
