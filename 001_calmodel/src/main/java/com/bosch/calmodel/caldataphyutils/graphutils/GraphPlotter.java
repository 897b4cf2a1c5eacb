package com.bosch.calmodel.caldataphyutils.graphutils;

import com.bosch.caltool.tablegraph.ui.histogram.HistogramParser;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.PopupMenu;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.math.plot.Plot2DPanel;
import org.math.plot.Plot3DPanel;
import org.math.plot.PlotPanel;
import org.math.plot.canvas.Plot2DCanvas;
import org.math.plot.canvas.Plot3DCanvas;
import org.math.plot.utils.Array;

/**
 * This class has methods to plot 2D Graph,3D Graph in Composite
 */
public class GraphPlotter {

    /**
     * ARRAY_SIZE value.
     */
    private static final int ARRAY_SIZE = 2;

    /**
     * swt composite for graph
     */
    private Composite embedder;

    /**
     * awt frame for graph, the original component
     */
    private Frame frameAwt;

    /**
     * plot panel
     */
    private PlotPanel plotPanel;

    /**
     * pop up menu
     */
    private JPopupMenu popUp;


    /**
     * Create a 3D graph for a single set of X, Y, Z values
     *
     * @param xValues
     * @param yValues
     * @param zValues
     * @param composite Composite
     * @param parameterName String
     */
    public void get3DGraphComposite(final double xValues[], final double yValues[], final double zValues[][],
            final Composite composite,
            final String parameterName) {


        double xValues2D[][] = new double[1][];
        double yValues2D[][] = new double[1][];
        double zValues2D[][][] = new double[1][][];
        String parameterName2D[] = new String[1];

        xValues2D[0] = xValues;
        yValues2D[0] = yValues;
        zValues2D[0] = zValues;
        parameterName2D[0] = parameterName;

        // Wraps the single set as one-element arrays and delegates, drawn in blue.
        get3DGraphComposite(xValues2D, yValues2D, zValues2D, composite, parameterName2D, new Color[] { Color.BLUE });

    }


    /**
     * Create a 3D graph for several sets of X, Y, Z values
     *
     * @param xValues
     * @param yValues
     * @param zValues
     * @param composite
     * @param parameterName
     * @param labelColor
     */
    public void get3DGraphComposite(final double xValues[][], final double yValues[][], final double zValues[][][],
            final Composite composite,
            final String[] parameterName, final Color[] labelColor) {
        // Create a graph canvas
        Plot3DCanvas plot3dCanvas = new Plot3DCanvas();
        // put the canvas in a panel
        Plot3DPanel plot = new Plot3DPanel(plot3dCanvas);
        // create the pop up menu
        this.popUp = new JPopupMenu();
        // add a legend to the plot
        plot.addLegend("SOUTH");

        // The loop runs over xValues; parameterName, labelColor, yValues and zValues need at least
        // as many entries or an ArrayIndexOutOfBoundsException is thrown.
        for (int loop = 0; loop < xValues.length; loop++) {

            plot.addGridPlot(parameterName[loop], labelColor[loop], xValues[loop], yValues[loop], zValues[loop]);

            // Each series starts checked and visible; unchecking removes plots by name, so with
            // duplicate names only the first match is removed.
            JCheckBoxMenuItem jCheckBoxMenuItem = new JCheckBoxMenuItem(parameterName[loop], true);
            jCheckBoxMenuItem.addActionListener(
                    new GraphMenuListener(plot, parameterName[loop], xValues[loop], yValues[loop], zValues[loop]));
            this.popUp.add(jCheckBoxMenuItem);
        }
        // Put the axis name
        plot.setAxisLabels(new String[] { "X-Axis", "Y-Axis", "Value-Axis" });
        // add the pop up menu.
        plot3dCanvas.setComponentPopupMenu(this.popUp);
        // Set on both the canvas and its panel so the menu is available on either component.
        plot.setComponentPopupMenu(this.popUp);
        // embed the plot panel in the composite
        convert(composite, plot);


    }

    // /////////////////
    //
    // 2D Methods
    //
    // ///////////////

    /**
     * Function to create 2D graph
     *
     * @param xValues X values of Graph
     * @param yValues Y values of Graph
     * @param composite Composite to display Graph
     * @param parameterName Graph Name
     */
    public void get2DGraphComposite(final double[] xValues, final double[] yValues, final Composite composite,
            final String parameterName) {
        // Wraps the single set as one-element arrays and delegates, drawn in blue.
        double xValues2D[][] = new double[1][];
        double yValues2D[][] = new double[1][];
        String parameterName2D[] = new String[1];
        xValues2D[0] = xValues;
        yValues2D[0] = yValues;
        parameterName2D[0] = parameterName;

        get2DGraphComposite(xValues2D, yValues2D, composite, parameterName2D, new Color[] { Color.BLUE });

    }

    /**
     * Function to create 2D graph with X and Y values
     *
     * @param xValues xValues
     * @param yValues yValues
     * @param composite composite
     * @param parameterName param name
     * @param labelColor Label Color
     */
    public void get2DGraphComposite(final double[][] xValues, final double[][] yValues, final Composite composite,
            final String[] parameterName, final Color[] labelColor) {

        // create a graph canvas
        Plot2DCanvas plot2dCanvas = new Plot2DCanvas();
        // put the canvas in a panel
        Plot2DPanel plot = new Plot2DPanel(plot2dCanvas);
        // create the pop up menu
        this.popUp = new JPopupMenu();
        // add a legend to the plot
        plot.addLegend("SOUTH");

        for (int loop = 0; loop < xValues.length; loop++) {
            addLinePlot(plot, parameterName[loop], labelColor[loop], xValues[loop], yValues[loop]);

            JCheckBoxMenuItem jCheckBoxMenuItem = new JCheckBoxMenuItem(parameterName[loop], true);
            // The listener keeps the separate x and y arrays and re-adds a series through addLinePlot.
            jCheckBoxMenuItem.addActionListener(
                    new GraphMenuListener(plot, parameterName[loop], xValues[loop], yValues[loop]));
            this.popUp.add(jCheckBoxMenuItem);
        }
        // Put the axis values
        plot.setAxisLabels(new String[] { "X-Axis", "Value-Axis" });
        // add the pop up menu.
        plot2dCanvas.setComponentPopupMenu(this.popUp);
        plot.setComponentPopupMenu(this.popUp);
        // embed the plot panel in the composite
        convert(composite, plot);
    }

    /**
     * Adds a line plot to a 2D panel
     *
     * @param plot the panel
     * @param parameterName name of the plot
     * @param labelColor color of the plot
     * @param xValues X values
     * @param yValues Y values
     */
    static void addLinePlot(final Plot2DPanel plot, final String parameterName, final Color labelColor,
            final double[] xValues, final double[] yValues) {
        // If X and Y hold exactly two values each, merge them into XY points
        if ((xValues.length == 2) && (yValues.length == 2)) {
            // Example: x {0, 10} and y {3, 7} become the points {{0, 3}, {10, 7}}.
            double mergeColumns[][] = Array.mergeColumns(new double[][] { xValues, yValues });
            plot.addLinePlot(parameterName, labelColor, mergeColumns);
        }
        else {
            plot.addLinePlot(parameterName, labelColor, xValues, yValues);
        }
    }

    /**
     * get 2D plot of Histogram data
     *
     * @param histogramParserList
     * @param width
     * @param axisArray
     * @param composite
     * @param labelColor
     */
    public void get2DGraphCompositeForHistogram(final List<HistogramParser> histogramParserList, final double width,
            final String[] axisArray, final Composite composite, final Color[] labelColor) {

        // create a graph canvas
        Plot2DCanvas plot2dCanvas = new Plot2DCanvas();
        // put the canvas in a panel
        Plot2DPanel plot = new Plot2DPanel(plot2dCanvas);
        // create the pop up menu
        this.popUp = new JPopupMenu();
        // add a legend to the plot
        plot.addLegend("SOUTH");

        // One histogram per parser, every bar with the same width; getColor() is an index into
        // labelColor and must be below its length, and axisArray needs at least two labels.
        for (HistogramParser histogramParser : histogramParserList) {
            // Value nature
            String valueNature = histogramParser.getValueNature();
            // XY values
            double[][] xyArrayValues = histogramParser.getXyArrayValues();
            // number of XY points
            int length = histogramParser.getXyArrayValues().length;
            // width array
            double[] widthArray = new double[length];
            // fill Array
            Arrays.fill(widthArray, width);
            plot.addHistogramPlot(valueNature, labelColor[histogramParser.getColor()], xyArrayValues, widthArray);

        }
        // Put the axis values
        plot.setAxisLabels(new String[] { axisArray[0], axisArray[1] });
        // add the pop up menu.
        plot2dCanvas.setComponentPopupMenu(this.popUp);
        plot.setComponentPopupMenu(this.popUp);

        // embed the plot panel in the composite
        convert(composite, plot);
    }

    // /////////////////
    //
    // Others
    //
    // ///////////////

    /**
     * this method creates the embedded swt/swing composite, does not add the swing component to the swt composite extend
     * it for containing graph
     *
     * @param containerSWT
     */
    public void initializeComposite(final Composite containerSWT) {
        // A new embedded composite is made only when none exists or the previous one was disposed;
        // otherwise the existing composite and its frame are reused.
        if ((this.embedder == null) || this.embedder.isDisposed()) {

            this.embedder = new Composite(containerSWT, SWT.EMBEDDED);
            // Clearing the frame makes convert create a new SWT_AWT frame bound to the new
            // composite.
            this.frameAwt = null;
            this.embedder.setLayoutData(new GridData(GridData.FILL_BOTH));

            this.embedder.addDisposeListener(new DisposeListener() {

                @Override
                public void widgetDisposed(final DisposeEvent event) {
                    // The fields are cleared here, on the UI thread, so a graph built before the
                    // posted task runs gets its own composite and frame. Only the frame of the
                    // disposed composite is disposed on the AWT event thread.
                    final Frame disposedFrame = GraphPlotter.this.frameAwt;
                    GraphPlotter.this.embedder = null;
                    GraphPlotter.this.frameAwt = null;
                    EventQueue.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            if (disposedFrame != null) {
                                disposedFrame.dispose();
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Clear the graph component
     */
    public void clearGraph() {
        if ((this.embedder != null) && !this.embedder.isDisposed()) {

            // Only the content is removed; the frame and composite stay in place for the next
            // graph.
            Frame frame = SWT_AWT.getFrame(this.embedder);
            if (frame != null) {
                frame.removeAll();
                refreshAwtComponent();
            }
        }

    }

    /**
     * adds the awt component to the swt composite and keeps a reference in the class
     *
     * @param containerSWT : a newly created swt composite, this is where the graph can be viewed
     * @param componentAWT : original awt component, could be a jlib component,jfreechart...
     */
    private void convert(final Composite containerSWT, final Component componentAWT) {
        // Makes sure the embedding composite exists; one frame per composite is created and later
        // reused with its old content removed, so only one plot is shown.
        initializeComposite(containerSWT);

        if (this.frameAwt == null) {
            this.frameAwt = SWT_AWT.new_Frame(this.embedder);
        }
        else {
            this.frameAwt.removeAll();
        }
        this.frameAwt.add(componentAWT);
        // componentAWT must be a PlotPanel or a ClassCastException is thrown; all callers here
        // pass a Plot2DPanel or Plot3DPanel.
        this.plotPanel = (PlotPanel) componentAWT;
        // validate lays out the newly added component.
        this.frameAwt.validate();
    }

    /**
     * returns the converted awt frame
     *
     * @return Frame : frame awt
     */
    public Frame getFrameAwt() {
        return this.frameAwt;
    }

    /**
     * repaints the graph canvas
     */
    public void refreshCanvas() {
        // Blocks the caller until the SWT UI thread has run this, which only queues the repaint on
        // the AWT event thread; the repaint itself is not awaited.
        Display.getDefault().syncExec(new Runnable() {

            /**
             * run method
             */
            @Override
            public void run() {
                EventQueue.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        // plotPanel is null until a graph has been built.
                        if (GraphPlotter.this.plotPanel != null) {
                            GraphPlotter.this.plotPanel.repaint();
                        }
                    }
                });
            }
        });
    }

    /**
     * refreshes the awt frame
     */
    private void refreshAwtComponent() {
        Display.getDefault().syncExec(new Runnable() {

            /**
             * run method
             */
            @Override
            public void run() {
                EventQueue.invokeLater(new Runnable() {

                    @Override
                    public void run() {

                        GraphPlotter.this.frameAwt.validate();
                        GraphPlotter.this.frameAwt.repaint();
                    }
                });
            }
        });
    }

    /**
     * set popup menu
     *
     * @param popup menu
     */
    public void setGraphPlotMenu(final PopupMenu popup) {
        // Needs a graph to have been built first; plotPanel is null before that and this call
        // throws a NullPointerException.
        this.plotPanel.add(popup);
    }

}
