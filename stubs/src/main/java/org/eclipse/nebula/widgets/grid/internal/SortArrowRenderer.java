/*
 * Stand-in for the Nebula SortArrowRenderer (see Grid). The stand-in's native headers show no sort
 * arrow, so this renderer has nothing to paint.
 */
package org.eclipse.nebula.widgets.grid.internal;

/**
 * Paints the sort arrow of a column header.
 */
public class SortArrowRenderer {
}
