package com.bosch.calmodel.caldata.element;

import com.bosch.calmodel.caldata.attribute.AttributedElement;

/**
 * One element of a history or flag record: a value text with the attributes of an
 * {@link AttributedElement}. The value starts as null.
 */
public class DataElement extends AttributedElement {

	private static final long serialVersionUID = 1L;
	private String value = null;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * All fields are immutable Strings, so the field-by-field copy of the base class is enough.
	 */
	public DataElement clone() throws CloneNotSupportedException {
		return (DataElement) super.clone();
	}

}
