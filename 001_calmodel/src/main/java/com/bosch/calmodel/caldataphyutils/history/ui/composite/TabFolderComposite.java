package com.bosch.calmodel.caldataphyutils.history.ui.composite;

import com.bosch.calcomp.adapter.logger.ILoggerAdapter;
import com.bosch.calcomp.adapter.logger.Log4JLoggerAdapterImpl;
import com.bosch.calmodel.caldata.history.HistoryEntry;
import com.bosch.calmodel.caldatacomparison.CalDataAttributes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * This class creates all Composites and UI elements for the History Tabfolder in {@link CalDataViewer}.
 */
public class TabFolderComposite {
    private static final int HEIGHT_COL_HEADING = 115;
    private Composite composite;
    private final ILoggerAdapter logger;
    private ArrayList<CalDataAttributes> calDataAttributes;
    private List<HistoryEntry> gridContent;
    private String selectedParam;
    private NoParameterComposite compNoParam;
    private HistoryDataComposite history;

    /**
     * Initializes object with a default logger.
     */
    public TabFolderComposite() {
        this.logger = new Log4JLoggerAdapterImpl("CalDataViewerHistoryPage");
    }

    /**
     * Initializes object.
     * 
     * @param logger
     *            The {@link CalDataViewer}'s logger.
     */
    public TabFolderComposite(ILoggerAdapter logger) {
        this.logger = logger;
    }

    /**
     * Adds all necessary UI elements of the history tab to the composite of {@link CalDataViewer}.
     * 
     * @param parent
     *            Parent composite, which will be parent of the generated composite also.
     * 
     */
    public void createUI(final Composite parent) {
        GridLayout grid = new GridLayout(1, true);

        // A single column stacks the history composite and the no-parameter note vertically, in
        // creation order.
        composite = new Composite(parent, SWT.NONE);
        composite.setLayout(grid);
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        history = new HistoryDataComposite(logger);
        history.createPartControl(composite);

        // Created after the history composite, so it appears below it.
        compNoParam = new NoParameterComposite(composite, SWT.NONE);
        // Both start hidden; nothing shows until showDataGrid() is called.
        history.setVisible(false);
        compNoParam.setVisible(false);
    }

    /**
     * Obtains the composite of this UI element.
     * 
     * @return The history composite.
     */
    public Composite getComposite() {
        return composite;
    }

    /**
     * Clears all combo box entries and removes the table data out of the grid.
     */
    public void clear() {
        // Guarded because createUI() may not have run yet. The other methods rely on createUI()
        // having been called first.
        if (history != null) {
            history.clearHistory();
        }
    }

    /**
     * Initializes the UI elements of the composite with the given input.
     * 
     * @param calDataAttributes
     *            A list of {@link CalDataAttributes} to select the parameters for the combo box.
     * 
     */
    public void setInput(ArrayList<CalDataAttributes> calDataAttributes) {
        // Needs createUI() first; history is null before that.
        history.setInput(calDataAttributes);
    }

    /**
     * The combobox input declares the selection and keeps this after a refresh, if possible.
     */
    public void keepSelectionAfterInput() {
        history.keepSelectionAfterInput();
    }

    /**
     * Handles the visibility of the history tab composite.
     * 
     * @param isParamAvailable
     *            Indicates true, if there are parameters available, which can show histories.
     */
    public void showDataGrid(boolean isParamAvailable) {
        // Exactly one of the two is visible. Their excluded state applies on the next layout of
        // the composite.
        this.compNoParam.setVisible(!isParamAvailable);
        this.history.setVisible(isParamAvailable);
    }
}
