/*
 * Steps through the grid cells that show an image, taken here as the cells that mark differences.
 * The constructor scans the grid once in row-major order and stores each such cell as a Point of
 * column and row. Each call to next selects the following cell and scrolls to it, and the sequence
 * wraps back to the start after the last cell. Rows or images added after construction are not
 * seen.
 */
package com.bosch.calmodel.caldataphyutils.nebulaextensions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.nebula.widgets.grid.Grid;
import org.eclipse.swt.graphics.Point;

public class GridDifferenceIterator {
    
    private final Grid grid;
    private final List<Point> differences = new ArrayList<Point>();
    private Iterator<Point> diffIterator = differences.iterator();

    public GridDifferenceIterator(Grid grid) {
        this.grid = grid;
        createIterator();
    }

    private void createIterator() {
        // Points use x for the column and y for the row, in the order that setCellSelection
        // expects.
        for (int row = 0; row < grid.getItems().length; row++) {
            for (int column = 0; column < grid.getColumns().length; column++) {
                if (grid.getItems()[row].getImage(column) != null) {
                    differences.add(new Point(column, row));
                }
            }
        }
        diffIterator = differences.iterator();
    }

    /**
     * Does nothing when there are no differences. With two differences, the third call selects the
     * first cell again.
     */
    public void next() {
        if(!hasNext()) {
            return;
        }
        Point curPoint = diffIterator.next(); 
        grid.setCellSelectionEnabled(true);
        grid.setCellSelection(curPoint);
        grid.getVerticalBar().setSelection(curPoint.y);
        grid.getHorizontalBar().setSelection(calcWidth(curPoint.x));
        grid.setTopIndex(curPoint.y);
        if (!diffIterator.hasNext()) {
            diffIterator = differences.iterator();
        }
    }

    /**
     * True whenever at least one difference exists, so the iteration never ends on its own.
     */
    public boolean hasNext() {
        if (differences.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * The horizontal scroll position is the sum of the widths of all columns before the target.
     * For column 2 that is the width of column 0 plus column 1, and column 0 gives 0.
     */
    private int calcWidth(int column) {
        int width = 0;
        for (int colLoop = 0; colLoop < column; colLoop++) {
            width += grid.getColumns()[colLoop].getWidth();
        }
        return width;
    }
    
    @SuppressWarnings("unused")
    private int calcHeight(int row) {
        int height = 0;
        for (int rowLoop = 0; rowLoop < row; rowLoop++) {
            height += grid.getItems()[rowLoop].getHeight();
        }
        return height;
    }

}
