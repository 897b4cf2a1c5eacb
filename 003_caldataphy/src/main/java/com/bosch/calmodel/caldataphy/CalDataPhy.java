package com.bosch.calmodel.caldataphy;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Objects;

/**
 * The base of all physical calibration data objects: a name, a type, a unit and a flag telling
 * whether the values are text.
 */
public abstract class CalDataPhy implements Serializable, Cloneable {

	/**
	 * Instances are stored serialized (see CalDataPhyDbType), so changing this value makes
	 * previously stored objects unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** The name of the object. */
	private String name;

	/** The type of the object, e.g. VALUE, CURVE or MAP. */
	private String type;

	/** The unit of the values. */
	private String unit;

	/** True if the values are text. */
	private boolean isText;

	/**
	 * Compares this object with another one.
	 * 
	 * @param calDataPhy
	 *            the other object
	 * @return true, if both objects hold the same data
	 */
	public abstract boolean equals(CalDataPhy calDataPhy);

	/**
	 * Compares this object with another one.
	 * 
	 * @param calDataPhy
	 *            the other object
	 * @return a bit set with a bit set for each difference
	 */
	public abstract BitSet equalsExt(CalDataPhy calDataPhy);

	/**
	 * Returns a short text that stands for the data.
	 * 
	 * @return the text
	 */
	public abstract String getSimpleDisplayValue();

	/**
	 * Returns a checksum of the data.
	 * 
	 * @return the checksum
	 */
	public abstract long getChecksum();

	/**
	 * Compares unit, type, name and text flag with another object, as equalsExt does.
	 * 
	 * @param calDataPhy
	 *            the other object
	 * @return a bit set with bit 1 set for another unit, 2 another type, 3 another name, 4 another
	 *         text flag
	 */
	protected BitSet equalsExtAttributes(CalDataPhy calDataPhy) {
		BitSet bsResult = new BitSet();
		bsResult.set(1, !equalsUnit(calDataPhy));
		bsResult.set(2, !equalsType(calDataPhy));
		bsResult.set(3, !equalsName(calDataPhy));
		bsResult.set(4, !equalsIsText(calDataPhy));
		return bsResult;
	}

	/**
	 * Compares the unit with the unit of another object.
	 * 
	 * @param calDataPhy
	 *            the other object
	 * @return true, if both units are equal
	 */
	protected boolean equalsUnit(CalDataPhy calDataPhy) {
		return Objects.equals(unit, calDataPhy.unit);
	}

	/**
	 * Compares the type with the type of another object.
	 * 
	 * @param calDataPhy
	 *            the other object
	 * @return true, if both types are equal
	 */
	protected boolean equalsType(CalDataPhy calDataPhy) {
		return Objects.equals(type, calDataPhy.type);
	}

	/**
	 * Compares the name with the name of another object.
	 * 
	 * @param calDataPhy
	 *            the other object
	 * @return true, if both names are equal
	 */
	protected boolean equalsName(CalDataPhy calDataPhy) {
		return Objects.equals(name, calDataPhy.name);
	}

	/**
	 * Compares the text flag with the text flag of another object.
	 * 
	 * @param calDataPhy
	 *            the other object
	 * @return true, if both flags are equal
	 */
	protected boolean equalsIsText(CalDataPhy calDataPhy) {
		return isText == calDataPhy.isText;
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the type.
	 * 
	 * @param type
	 *            the new type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Gets the unit.
	 * 
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * Sets the unit.
	 * 
	 * @param unit
	 *            the new unit
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Checks if the values are text.
	 * 
	 * @return true, if the values are text
	 */
	public boolean isText() {
		return isText;
	}

	/**
	 * Sets the text flag.
	 * 
	 * @param isText
	 *            true, if the values are text
	 */
	public void setText(boolean isText) {
		this.isText = isText;
	}

	/**
	 * Creates a copy of this object. Subclasses copy their own values.
	 * 
	 * @return the copy
	 * @throws CloneNotSupportedException
	 *             if the object cannot be copied
	 */
	@Override
	public CalDataPhy clone() throws CloneNotSupportedException {
		return (CalDataPhy) super.clone();
	}
}
