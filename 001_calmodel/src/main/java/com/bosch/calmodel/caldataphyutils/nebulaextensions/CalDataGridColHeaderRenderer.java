/*
 * Paints Nebula grid column headers with configurable system colors instead of the default look.
 * paint fills the header with the background color and then lets the default renderer draw on top.
 * computeSize reports just the caption's text extent, and getControlBounds places any header
 * control inside a horizontally inset strip. Mouse events are ignored, so the header never reacts
 * to clicks.
 */
package com.bosch.calmodel.caldataphyutils.nebulaextensions;

import org.eclipse.nebula.widgets.grid.GridColumn;
import org.eclipse.nebula.widgets.grid.internal.DefaultColumnHeaderRenderer;
import org.eclipse.nebula.widgets.grid.internal.SortArrowRenderer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

public class CalDataGridColHeaderRenderer extends DefaultColumnHeaderRenderer {

    /**
     * The width adjuster.
     */
    private static final int WIDTH_ADJUSTER = 6;

    /**
     * The x-axis adjuster.
     */
    private static final int XAXIS_ADJUSTER = 3;

    /**
     * Sort arrow renderer.
     */
    private final SortArrowRenderer arrowRenderer = new SortArrowRenderer();

    /**
     * SWT system color constants, looked up on the display every time paint runs.
     */
    int swtBackgroundColor = SWT.COLOR_WIDGET_BACKGROUND;

    int swtForegroundColor = SWT.COLOR_BLACK;

    @Override
    public boolean notify(final int event, final Point point, final Object value) {
        // Returning false reports that no mouse event changed the header state.
        return false;
    }

    @SuppressWarnings("unused")
    public void paint(final GC gc, final Object value) {
        final GridColumn column = (GridColumn) value;
        final int x = getBounds().x;
        final int y = getBounds().y;
        final int width = getBounds().width;
        final int height = getBounds().height;
        setBounds(x, y, width, height);
        final boolean lineSelected = isMouseDown() && isHover();
        // Background color system 
        final Color backgroundColor = getDisplay().getSystemColor(swtBackgroundColor);
        final Color foregroundColor = getDisplay().getSystemColor(swtForegroundColor);
        // Set the colors, including Selection - don't use default
        gc.setForeground(foregroundColor);
        gc.setBackground(backgroundColor);
        // Paint the Background, Don't use Clipping, it is slower and not needed.
        gc.fillRectangle(x + 1, y, width - 1, height);
        super.paint(gc, value);
    }

    @Override
    public Point computeSize(final GC gc, final int wHint, final int hHint, final Object value) {
        // The width and height hints are ignored; the size is just the caption's text extent.
        final GridColumn col = (GridColumn) value;
        final String text = col.getText();
        final Point p = gc.stringExtent(text);
        return new Point(p.x, p.y);
    }

    public void setSwtForegroundColor(final int swtForegroundColor) {
        this.swtForegroundColor = swtForegroundColor;
    }
    
    @Override
    protected Rectangle getControlBounds(final Object value, final boolean preferred) {
        // The control is inset 3 pixels on the left and made 6 pixels narrower, so it is centred
        // with 3 pixels free on each side. For example, bounds x=10 and width=100 give x=13 and
        // width=94. The height is the control's preferred height, or 0 when there is none.
        final Rectangle b = getBounds();
        final GridColumn col = (GridColumn) value;
        // Without a header control the height is 0.
        final Point controlSize = col.getHeaderControl() != null ? col.getHeaderControl().computeSize(SWT.DEFAULT, SWT.DEFAULT) : new Point(0, 0);
        final int y = getBounds().y;
        return new Rectangle(b.x + XAXIS_ADJUSTER, y, b.width - WIDTH_ADJUSTER, controlSize.y);
    }
}
