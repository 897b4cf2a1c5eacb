package com.bosch.calmodel.caldataphyutils.history.element.adapter;

import com.bosch.calmodel.caldata.element.DataElement;

/**
 * Helper class to convert a {@link HistoryEntry} into a {@link DataElementContainer} object list. This class adds the
 * special {@link DataElement} entries of {@link HistoryEntry#getSpecialData()} list. It also assumes that {@value
 * HistoryEntry#getProgramIdentifier()} and {@value HistoryEntry#getDataIdentifier()} get already added.<br>
 * The standard {@link HistoryEntry} properties get added by the {@link DataElementAdapter}.
 */
public class SpecialElementAdapter extends AbstractHistoryAdapter {

    @Override
    public void adapt() {
        addSpecialData();
    }

    private void addSpecialData() {
        // An entry whose GID already names an element (ignoring case) is skipped. The first
        // occurrence wins, including duplicates within the special data list itself.
        for (DataElement dataElement : historyEntry.getSpecialData()) {
            if (!existsElement(dataElement.getGID())) {
                add(dataElement, dataElement.getGID());
            }
        }
    }
}
