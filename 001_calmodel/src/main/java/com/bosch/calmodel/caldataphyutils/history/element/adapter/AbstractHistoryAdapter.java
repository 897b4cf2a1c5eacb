package com.bosch.calmodel.caldataphyutils.history.element.adapter;

import com.bosch.calmodel.caldata.element.DataElement;
import com.bosch.calmodel.caldata.history.HistoryEntry;
import com.bosch.calmodel.caldataphyutils.history.element.container.DataElementContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Abstract helper class to convert a {@link HistoryEntry} into a {@link DataElementContainer} object list.
 * Its purpose is to simplify {@link HistoryEntry} display.
 */
public abstract class AbstractHistoryAdapter {
    /**
     * Entries are only ever appended here; adapt() adds on top of what is already in the list, so
     * a reused adapter accumulates rows until clearElements() is called.
     */
    ArrayList<DataElementContainer> elements;
    HistoryEntry historyEntry;

    /**
     * Initializes object.
     */
    public AbstractHistoryAdapter() {
        this.elements = new ArrayList<DataElementContainer>();
        this.historyEntry = new HistoryEntry();
    }

    /**
     * Initializes object.
     * 
     * @param historyEntry
     *            A {@link HistoryEntry}.
     */
    public AbstractHistoryAdapter(HistoryEntry historyEntry) {
        // Runs the default constructor first so the element list exists before adapt() fills it. A
        // subclass's adapt() runs here before that subclass's own field initialisers.
        this();
        this.historyEntry = historyEntry;
        adapt();
    }

    /**
     * Adds the elements of the current {@link HistoryEntry} to the element list.
     */
    public abstract void adapt();

    /**
     * Determines whether this object contains a {@link DataElementContainer} object list that matches the given name.
     * 
     * @param key
     *            Name of a {@link DataElement} object to search.
     * @return true, if an element in the list gets found.
     */
    public boolean existsElement(String key) {
        // Names match ignoring case, so "Date" and "DATE" count as the same element. A null key
        // never matches.
        for (DataElementContainer cont : elements) {
            if (cont.getName().equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets a {@link DataElementContainer} object for the given value.
     * 
     * @param key
     *            Name of a {@link DataElement} object to search.
     * @return The found {@link DataElementContainer} object, otherwise null.
     */
    public DataElementContainer getElement(String key) {
        // Returns the first container in insertion order whose name matches ignoring case.
        for (DataElementContainer cont : elements) {
            if (cont.getName().equalsIgnoreCase(key)) {
                return cont;
            }
        }
        return null;
    }

    /**
     * Gets an array of the {@link DataElementContainer} objects in reverse order.
     * 
     * @return The generated array of the {@link DataElementContainer} objects.
     */
    public DataElementContainer[] toArray() {
        // Reverses a copy so the stored list keeps insertion order. For example, elements added as
        // A, B, C come back as C, B, A.
        List<DataElementContainer> specialElements = new ArrayList<DataElementContainer>(elements);
        Collections.reverse(specialElements);
        return specialElements.toArray(new DataElementContainer[0]);
    }

    /**
     * Clears the list.
     */
    public void clearElements() {
        elements.clear();
    }

    /**
     * Sets a {@link HistoryEntry}.
     * 
     * @param historyEntry
     *            The {@link HistoryEntry} to set.
     */
    public void setHistoryEntry(HistoryEntry historyEntry) {
        this.historyEntry = historyEntry;
    }

    /**
     * Adds a {@link DataElementContainer} element to the element list, which gets created.
     * 
     * @param dataElement
     *            The {@link DataElement} to add. If null, replaced by an empty {@link DataElement}.
     * @param dataElementKey
     *            The name of the {@link DataElement}.
     */
    protected void add(DataElement dataElement, String dataElementKey) {
        // A null element becomes an empty DataElement, so a container's getValue() never
        // dereferences null.
        DataElement dataElementToAdd = replaceNullElement(dataElement);
        elements.add(new DataElementContainer(dataElementToAdd, dataElementKey));
    }

    private DataElement replaceNullElement(DataElement dataElement) {
        return (dataElement != null) ? dataElement : new DataElement();
    }
}
