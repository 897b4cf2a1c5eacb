package com.bosch.calmodel.caldataphyutils.history.element.adapter;

import com.bosch.calmodel.caldata.history.HistoryEntry;

/**
 * Helper class to convert a {@link HistoryEntry} into a {@link DataElementContainer} object list. Important
 * {@link HistoryEntry} properties gets added. In order to add own special entries, an extension of
 * {@link SpecialElementAdapter} is required.<br>
 * Its purpose is to simplify {@link HistoryEntry} display.
 */
public class DataElementAdapter extends AbstractHistoryAdapter {

    /**
     * Initializes the object.
     */
    public DataElementAdapter() {
        super();
    }

    /**
     * Initializes the object.
     * 
     * @param historyEntry
     *            The {@link HistoryEntry} to set.
     */
    public DataElementAdapter(HistoryEntry historyEntry) {
        super(historyEntry);
    }

    /**
     * Appends to any existing rows. Calling it again after setHistoryEntry adds another ten rows
     * instead of replacing the previous ones.
     */
    @Override
    public void adapt() {
        addHistory();
    }

    private void addHistory() {
        // Ten rows are added in this order. Because toArray() reverses the list, "Remark" is shown
        // first and "Status" last for each entry.
        add(historyEntry.getState(), "Status");
        add(historyEntry.getPerformedBy(), "User");
        add(historyEntry.getDate(), "Date");
        add(historyEntry.getContext(), "Work Package");
        add(historyEntry.getProject(), "Project");
        add(historyEntry.getTargetVariant(), "Target Variant");
        add(historyEntry.getTestObject(), "Test Object");
        add(historyEntry.getProgramIdentifier(), "Program Identifier");
        add(historyEntry.getDataIdentifier(), "Data Identifier");
        add(historyEntry.getRemark(), "Remark");
    }

}
