package com.bosch.calmodel.caldataphyutils.history.element.container;

import com.bosch.calmodel.caldata.element.DataElement;

/**
 * Container class to encapsulate a {@link DataElement}-entry for a {@link HistoryEntry}. It adds a name- and an
 * getDataElement-Property to a regular {@link DataElement}.
 */
public class DataElementContainer {
    /**
     * Holds the given reference as is; changes to that DataElement show up through this container.
     */
    private DataElement dataElement;
    private String dataElementName;

    /**
     * Initializes object.
     * 
     * @param dataElement
     *            The {@link DataElement} to encapsulate.
     * @param dataElementName
     *            The name to assign.
     */
    public DataElementContainer(DataElement dataElement, String dataElementName) {
        this.dataElement = dataElement;
        this.dataElementName = dataElementName;
    }

    /**
     * Sets the name to set.
     * 
     * @param name
     *            The name to set.
     */
    public void setName(String name) {
        // Renaming changes how existsElement() and getElement() find this container, since they
        // match on this name.
        dataElementName = name;
    }

    /**
     * Obtains the name value of this container.
     * 
     * @return The called name-Property.
     */
    public String getName() {
        return dataElementName;
    }

    /**
     * Obtains the value of {@value getDataElement()} object.
     * 
     * @return The value-Property of {@value getDataElement()} object.
     */
    public String getValue() {
        // Throws NullPointerException if the container was built with a null element; the
        // adapters' add() substitutes an empty element beforehand.
        return dataElement.getValue();
    }

    /**
     * Obtains the {@value getDataElement()} object.
     * 
     * @return The called {@value getDataElement()} object.
     */
    public DataElement getDataElement() {
        return dataElement;
    }

}
