/*
 * Wraps a TabFolderComposite and feeds it only the calibration labels that carry history data.
 * setInput builds a fresh list from the given labels and clears the tab folder. It then switches
 * the data grid on or off depending on whether any label is left, hands the list to the folder and
 * asks it to keep its current selection. createUI places the folder into a parent composite, and
 * getControl exposes the folder's composite.
 */
package com.bosch.calmodel.caldataphyutils.history.ui.controller;

import com.bosch.calcomp.adapter.logger.ILoggerAdapter;
import com.bosch.calcomp.adapter.logger.Log4JLoggerAdapterImpl;
import com.bosch.calmodel.caldata.history.HistoryEntry;
import com.bosch.calmodel.caldatacomparison.CalDataAttributes;
import com.bosch.calmodel.caldataphyutils.history.ui.composite.TabFolderComposite;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class HistoryPage {

    private static final int HEIGHT_COL_HEADING = 115;
    private final ILoggerAdapter logger;

    private ArrayList<CalDataAttributes> calDataAttributes;
    private List<HistoryEntry> gridContent;
    private String selectedParam;

    private final TabFolderComposite histTabFolder;

    public HistoryPage() {
        this(new Log4JLoggerAdapterImpl("CalDataViewerHistoryPage"));

    }

    public HistoryPage(ILoggerAdapter logger) {
        this.logger = logger;
        histTabFolder  = new TabFolderComposite(logger); 
    }

    public void createUI(Composite parent) {
        histTabFolder.createUI(parent);

    }
    public Control getControl() {
        return histTabFolder.getComposite();
    }

    /**
     * Rebuilds the list on every call. Duplicates are skipped through equals, and a label is
     * dropped when its history or history entry list is null. For example, [A, A, B] where B has
     * no history yields [A], so the grid is shown with one label.
     */
    public void setInput(ArrayList<CalDataAttributes> labelList) {
        this.calDataAttributes = new ArrayList<CalDataAttributes>();
        clearHistory();

        // A null labelList throws a NullPointerException here.
        for (CalDataAttributes entry : labelList) {
            if (!this.calDataAttributes.contains(entry)) {
                if (isCalDataHistExisting(entry)) {
                    this.calDataAttributes.add(entry);
                }
            }

        }
        showTextNoParameter();
        histTabFolder.setInput(this.calDataAttributes);
        histTabFolder.keepSelectionAfterInput();

    }

    /**
     * An empty but non-null history entry list still counts as existing history.
     */
    private boolean isCalDataHistExisting(CalDataAttributes entry) {

        if (entry.getCalData().getCalDataHistory() == null) {
            
            return false;
        }
        if (entry.getCalData().getCalDataHistory().getHistoryEntryList() == null) {
            
            return false;
        }
        return true;
    }

    public void clearHistory() {
    	histTabFolder.clear();
    }

    /**
     * Reads the list built by setInput, so it must not be called before setInput has run at least
     * once.
     */
    public void showTextNoParameter() {
        boolean isParamAvailable = this.calDataAttributes.size() > 0;
        histTabFolder.showDataGrid(isParamAvailable);
    }
}
