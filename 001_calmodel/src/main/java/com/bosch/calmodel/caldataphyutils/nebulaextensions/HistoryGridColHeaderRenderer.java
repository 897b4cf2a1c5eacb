package com.bosch.calmodel.caldataphyutils.nebulaextensions;

import org.eclipse.nebula.widgets.grid.GridItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;

/**
 * Renderer of the history grid's name column: its cells are painted as row headers, in the colours
 * that {@link CalDataGridColHeaderRenderer} gives the column header (widget background and black), then
 * the text, bold when the type header is on.
 */
public class HistoryGridColHeaderRenderer extends CalDataGridColCellRenderer {

    /**
     * SWT system colour ids of the row header, as in CalDataGridColHeaderRenderer.
     */
    private static final int SWT_BACKGROUND_COLOR = SWT.COLOR_WIDGET_BACKGROUND;

    private static final int SWT_FOREGROUND_COLOR = SWT.COLOR_BLACK;

    @Override
    public void paint(final GC gc, final Object value) {
        final GridItem item = (GridItem) value;
        paintCell(gc, item, item.getDisplay().getSystemColor(SWT_BACKGROUND_COLOR),
                item.getDisplay().getSystemColor(SWT_FOREGROUND_COLOR),
                isTypeHeader() ? getBoldFont(item.getFont(getColumn())) : item.getFont(getColumn()));
    }
}
