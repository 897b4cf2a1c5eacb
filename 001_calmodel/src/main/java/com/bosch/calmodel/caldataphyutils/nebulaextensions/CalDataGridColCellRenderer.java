package com.bosch.calmodel.caldataphyutils.nebulaextensions;

import com.bosch.calmodel.caldataphyutils.CalDataVO;

import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.nebula.widgets.grid.DefaultCellRenderer;
import org.eclipse.nebula.widgets.grid.GridItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Cell renderer of the value grid. With the type header on, the cells of header rows (rows of type
 * {@link CalDataVO#HEADER}, which carry each label's axis points in a comparison and take the place of
 * the hidden grid header) draw their text bold. Every other cell paints as the default renderer does.
 */
public class CalDataGridColCellRenderer extends DefaultCellRenderer {

    /**
     * Space in pixels left of the image and the text.
     */
    private static final int MARGIN = 3;

    /**
     * True if header rows are drawn bold.
     */
    private boolean typeHeader;

    /**
     * @param typeHeader true to draw the text of header rows bold
     */
    public void setTypeHeader(final boolean typeHeader) {
        this.typeHeader = typeHeader;
    }

    /**
     * @return true if the text of header rows is drawn bold
     */
    protected boolean isTypeHeader() {
        return typeHeader;
    }

    @Override
    public void paint(final GC gc, final Object value) {
        final GridItem item = (GridItem) value;
        if (typeHeader && (item.getData() instanceof CalDataVO)
                && (((CalDataVO) item.getData()).getRowType() == CalDataVO.HEADER)) {
            final int column = getColumn();
            paintCell(gc, item, item.getBackground(column), item.getForeground(column), getBoldFont(item.getFont(column)));
        }
        else {
            super.paint(gc, value);
        }
    }

    /**
     * Paints the cell's background, image and text in the given colours and font.
     *
     * @param gc the graphics context
     * @param item the row of the cell
     * @param background the background colour
     * @param foreground the text colour
     * @param font the font of the text
     */
    protected void paintCell(final GC gc, final GridItem item, final Color background, final Color foreground,
            final Font font) {
        final int column = getColumn();
        final Rectangle bounds = getBounds();
        gc.setBackground(background);
        gc.fillRectangle(bounds);
        int x = bounds.x + MARGIN;
        final Image image = item.getImage(column);
        if (image != null) {
            gc.drawImage(image, x, bounds.y + ((bounds.height - image.getBounds().height) / 2));
            x += image.getBounds().width + MARGIN;
        }
        gc.setFont(font);
        gc.setForeground(foreground);
        final String text = item.getText(column);
        gc.drawText(text, x, bounds.y + ((bounds.height - gc.textExtent(text).y) / 2), true);
    }

    /**
     * @param font a font
     * @return the bold variant of the font, shared through JFace's resource manager
     */
    protected Font getBoldFont(final Font font) {
        return JFaceResources.getResources().create(FontDescriptor.createFrom(font).setStyle(SWT.BOLD));
    }
}
