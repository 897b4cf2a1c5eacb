package com.bosch.calmodel.caldataphyutils.gridviewer.ui.composite;

import com.bosch.calcomp.adapter.logger.ILoggerAdapter;
import com.bosch.calmodel.caldatacomparison.CalDataAttributes;
import com.bosch.calmodel.caldatacomparison.CalDataComparison;
import com.bosch.calmodel.caldataphyutils.CalDataVO;

import java.awt.Color;
import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * This class represents the legend composite of the grid viewer, where we can add/remove legend characteristics
 */
public class GridViewerLegend {


    /**
     * Number of Minimum legend entries to be set
     */
    private static final int MAX_LEGEND_ENTRIES = 2;
    /**
     * Additional space to be adde for labels
     */
    private static final int ADDITIONAL_WIDTH = 15;
    /**
     * Height for col heading row
     */
    private static final int HEIGHT_COL_HEADING = 115;
    /**
     * the legend composite
     */
    private Composite composite;
    /**
     * A flag which has to set false by default. If it is false, then the legend is shown only when there are at least
     * MAX_LEGEND_ENTRIES entries.
     */
    private boolean enabledForSingle = false;
    /**
     * Layout data for composite
     */
    private GridData compositeGridData;

    /**
     * Logger object to log the messages
     */
    private final ILoggerAdapter logger;

    /**
     * default constructor
     *
     * @param parentComposite the parent composite object
     * @param logger ILoggerAdapter
     */
    public GridViewerLegend(final Composite parentComposite, final ILoggerAdapter logger) {
        this.logger = logger;
        createUI(parentComposite);
    }

    /**
     * Getter method for legend composite
     *
     * @return Composite the legend composite
     */
    public Composite getComposite() {
        return this.composite;
    }

    /**
     * This method adds legend text to the composite , for a given list of CalDataVO's
     *
     * @param listOfCalDataVO List of CalDataVO
     */
    public void addLegendText(final List<CalDataVO> listOfCalDataVO) {
        // add legends for all the CalDataVO's
        for (CalDataVO vo : listOfCalDataVO) {
            // Entries without attributes get no legend text.
            if (vo.getAttributes() != null) {
                addLegendText(vo.getAttributes().getLabelNameWithPrefix(), vo.getAttributes().getLabelColor());
            }
        }
    }

    /**
     * This method adds legend texts to the legend composite.
     *
     * @param calCompare CalDataComparison object
     */
    public void addLegendText(final CalDataComparison calCompare) {
        for (CalDataAttributes attr : calCompare.getCalDataAttributesForGraph()) {
            String label = attr.getLabelNameWithPrefix();
            addLegendText(label, attr.getLabelColor());
        }

    }

    /**
     * This method adds a single legend text
     *
     * @param label String label
     * @param color java.awt.Color color
     */
    public void addLegendText(final String label, final java.awt.Color color) {
        // Each label becomes one StyledText child of the legend composite; getLegendEntries counts
        // these children, so any other child control would change that count.
        StyledText legendText = new StyledText(this.composite, SWT.NONE);
        legendText.setText(label);
        // The AWT color is converted to an SWT color through the shared JFace color registry.
        legendText.setForeground(getColor(PlatformUI.getWorkbench().getDisplay(), color.getRed(), color.getGreen(),
                color.getBlue()));
        // Row width is the text extent plus ADDITIONAL_WIDTH pixels, e.g. a 60-pixel label gets
        // 75.
        legendText.setLayoutData(new RowData(
                legendText.getTextBounds(0, (label.length() - 1)).width + ADDITIONAL_WIDTH,
                legendText.getTextBounds(0, (label.length() - 1)).height));
    }

    /**
     * Getter Method for number of legend text areas
     *
     * @return number of legend text areas
     */
    public int getLegendEntries() {
        return this.composite.getChildren().length;
    }

    /**
     * This method should be called if we want to display single legend text on the composite. Mostly used in case of
     * load param and grid values
     *
     * @param displaySingle boolean value to display single legend
     */

    public void setEnabledForSingle(final boolean displaySingle) {
        this.enabledForSingle = displaySingle;
    }

    /**
     * This method deletes all the legend children texts from the composite
     */
    public void clearComposite() {
        // Disposed children drop out of getChildren, so getLegendEntries returns 0 afterwards.
        for (Control control : this.composite.getChildren()) {
            control.dispose();
        }
    }

    /**
     * This method sets the layout in order to show/hide the legend composite
     */
    // Exclude value is false if number of entries is more than 1 or entries are present.and is true when legend
    // entries is 1 or less than one.
    public void layout() {
        // With single display disabled, fewer than two entries are removed and the legend is
        // hidden, e.g. one entry is cleared and excluded; with it enabled, even one entry is
        // shown.
        if (!this.enabledForSingle && (getLegendEntries() < MAX_LEGEND_ENTRIES)) {
            clearComposite();
        }
        // exclude makes GridLayout skip the composite, so it takes no space in the parent.
        this.compositeGridData.exclude = (!this.enabledForSingle) && (getLegendEntries() < MAX_LEGEND_ENTRIES);
        this.composite.layout(true);
        this.composite.redraw();
        // The parent is laid out as well because showing or hiding the legend changes the space
        // left for its siblings.
        this.composite.getParent().layout(true);
        this.composite.getParent().redraw();
    }

    /**
     * This method creates UI
     *
     * @param parentComposite the parent composite
     */
    private void createUI(final Composite parentComposite) {
        this.composite = new Composite(parentComposite, SWT.NONE);

        // Fills horizontally and sits at the bottom without grabbing vertical space.
        this.compositeGridData = new GridData(SWT.FILL, SWT.BOTTOM, true, false, 1, 1);
        this.composite.setLayoutData(this.compositeGridData);
        this.composite.setLayout(new RowLayout());
    }

    /**
     * This method creates a new color from the parameters present
     *
     * @param disp Device display
     * @param red red
     * @param green green
     * @param blue blue
     * @return Color color
     */
    private org.eclipse.swt.graphics.Color getColor(final Display disp, final int red, final int green,
            final int blue) {
        // The registry key is the decimal components joined by commas, e.g. 0, 0, 255 gives
        // "0,0,255", so no two colors share a key.
        String colorName = String.valueOf(red)
                .concat(",").concat(String.valueOf(green))
                .concat(",").concat(String.valueOf(blue));
        org.eclipse.swt.graphics.Color newColor = null;
        // if the color is not already exists in JFace Resources, add the new color to JFace Resources,
        // which creates the color and disposes it with the display
        if (!JFaceResources.getColorRegistry().hasValueFor(colorName)) {
            JFaceResources.getColorRegistry().put(colorName, new RGB(red, green, blue));
            newColor = JFaceResources.getColorRegistry().get(colorName);
        }
        else {
            // if its already there, get it from the registry
            newColor = JFaceResources.getColorRegistry().get(colorName);
        }
        return newColor;
    }


}
