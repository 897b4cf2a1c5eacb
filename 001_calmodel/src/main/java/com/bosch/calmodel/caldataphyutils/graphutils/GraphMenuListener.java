package com.bosch.calmodel.caldataphyutils.graphutils;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import org.math.plot.Plot2DPanel;
import org.math.plot.Plot3DPanel;
import org.math.plot.PlotPanel;
import org.math.plot.plots.Plot;

/**
 * Listener for the menu items of the graph popup menu
 */
public class GraphMenuListener implements ActionListener {

  /**
   * plot panel
   */
  private PlotPanel plot;
  /**
   * name of the parameter
   */
  private String parameterName;
  /**
   * color of the plot
   */
  private Color plotColor;
  /**
   * x values
   */
  private double[] xValues;
  /**
   * y values
   */
  private double[] yValues;
  /**
   * z values
   */
  private double[][] zValues;

  /**
   * Constructor
   * 
   * @param plot plot panel
   * @param parameterName parameter name
   * @param xValues x values
   * @param yValues y values
   * @param zValues z values
   */
  public GraphMenuListener(final PlotPanel plot, final String parameterName, final double[] xValues, final double[] yValues,
      final double[][] zValues) {
    this.plot = plot;
    this.parameterName = parameterName;
    this.xValues = xValues;
    this.yValues = yValues;
    this.zValues = zValues;
    // The color is captured now, while the named plot still exists, so that re-checking after an
    // uncheck restores the same color.
    capturePlotColor();
  }

  /**
   * Constructor
   * 
   * @param plot plot panel
   * @param parameterName parameter name
   * @param xValues x values
   * @param yValues y values
   */
  public GraphMenuListener(final PlotPanel plot, final String parameterName, final double[] xValues, final double[] yValues) {
    this.plot = plot;
    this.parameterName = parameterName;
    this.xValues = xValues;
    this.yValues = yValues;
    capturePlotColor();
  }

  /**
   * Captures the plot color
   */
  private void capturePlotColor() {
    // Only the first plot whose name matches is used; if none matches, plotColor stays null.
    for (Plot p : this.plot.getPlots()) {
      if (p.getName().equals(this.parameterName)) {
        this.plotColor = p.getColor();
        break;
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(final ActionEvent e) {
    // The state is read after the click: false means the item was just unchecked, so the plot is
    // removed by name.
    boolean status = ((JCheckBoxMenuItem) e.getSource()).getState();
    if (!status) {
      for (Plot p : this.plot.getPlots()) {
        if (p.getName().equals(this.parameterName)) {
          this.plot.removePlot(p);
          break;
        }
      }
    } else {
      // Re-adding uses the data given at construction; zValues is only set by the five-argument
      // constructor, which is the one used for 3D panels.
      if (this.plot instanceof Plot2DPanel) {
        GraphPlotter.addLinePlot((Plot2DPanel) this.plot, this.parameterName, this.plotColor, this.xValues, this.yValues);
      }
      else if (this.plot instanceof Plot3DPanel) {
        ((Plot3DPanel) this.plot).addGridPlot(this.parameterName, this.plotColor, this.xValues, this.yValues, this.zValues);
      }
    }
    this.plot.repaint();

  }

}
