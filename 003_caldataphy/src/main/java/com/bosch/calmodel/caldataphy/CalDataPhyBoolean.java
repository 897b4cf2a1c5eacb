package com.bosch.calmodel.caldataphy;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Objects;
import java.util.zip.CRC32;

/**
 * The Class CalDataPhyBoolean.
 * 
 */
public class CalDataPhyBoolean extends CalDataPhy implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The atomic value phy. */
	private AtomicValuePhy atomicValuePhy;

	/**
	 * Instantiates a new cal data phy boolean.
	 */
	public CalDataPhyBoolean() {
	}

	/**
	 * Instantiates a new cal data phy boolean.
	 * 
	 * @param name
	 *            the name
	 * @param type
	 *            the type
	 * @param unit
	 *            the unit
	 * @param isText
	 *            the isText
	 * @param atomicValuePhy
	 *            the atomic value phy
	 */
	public CalDataPhyBoolean(String name, String type, String unit,
			boolean isText, AtomicValuePhy atomicValuePhy) {
		// A null unit is passed on as "-" rather than as null.
		setName(name);
		setType(type);
		if (unit != null)
			setUnit(unit);
		else
			setUnit("-");
		setText(isText);
		this.atomicValuePhy = atomicValuePhy;
	}

	/**
	 * Checks if is logical physical boolean 1.
	 * 
	 * @param calDataPhyCompare
	 *            the cal data phy compare
	 * @return true, if is logical physical boolean1
	 */
	@Override
	public boolean equals(CalDataPhy calDataPhyCompare) {

		// Wenn nicht  vom gleichen Typ, dann false
		if (!(calDataPhyCompare instanceof CalDataPhyBoolean)) {
			// A null argument also ends here, because instanceof is false for null.
			return false;
		}
		CalDataPhyBoolean calDataPhyBoolean = (CalDataPhyBoolean) calDataPhyCompare;

		// Checks stop at the first differing property.
		if (!equalsUnit(calDataPhyCompare))
			return false;
		if (!equalsType(calDataPhyCompare))
			return false;
		if (!equalsName(calDataPhyCompare))
			return false;
		if (!equalsIsText(calDataPhyCompare))
			return false;
		if (!equalsAtomicValuePhy(calDataPhyBoolean))
			return false;

		return true;
	}

	/**
	 * Equals ext.
	 * 
	 * @param calDataPhyCompare
	 *            the cal data phy compare
	 * @return the bit set
	 */
	@Override
	public BitSet equalsExt(CalDataPhy calDataPhyCompare) {
		// Unlike equals, every check runs, so several bits can be set: 0 other class, 1 unit, 2
		// type, 3 name, 4 isText, 10 value. An empty set means equal. The curve and map classes
		// use the same bit numbers.
		BitSet bsResult = new BitSet();

		// Wenn nicht vom gleichen Typ, dann Bit 0 setzen
		if (!(calDataPhyCompare instanceof CalDataPhyBoolean)) {
			bsResult.set(0);
			return bsResult;
		}
		CalDataPhyBoolean calDataPhyBoolean = (CalDataPhyBoolean) calDataPhyCompare;

		if (!equalsUnit(calDataPhyCompare))
			bsResult.set(1);
		if (!equalsType(calDataPhyCompare))
			bsResult.set(2);
		if (!equalsName(calDataPhyCompare))
			bsResult.set(3);
		if (!equalsIsText(calDataPhyCompare))
			bsResult.set(4);
		if (!equalsAtomicValuePhy(calDataPhyBoolean))
			bsResult.set(10);

		return bsResult;
	}

	 /**
		 * Returns the simple display value, e.g. the value of the atomic value phy.
		 * 
		 * @return the simple display value
		 */
	@Override
	public String getSimpleDisplayValue() {
		String returnValue = "";
		
		// A null value gives an empty string rather than an exception.
		if (atomicValuePhy != null)
			returnValue = getAtomicValuePhy().getSValue();
		
		return returnValue;
	}
	
	/**
	 * Equals atomic value phy.
	 * 
	 * @param calDataPhyBoolean
	 *            the cal data phy boolean
	 * @return true, if successful
	 */
	private boolean equalsAtomicValuePhy(
			CalDataPhyBoolean calDataPhyBoolean) {
		// A value that is not set is equal only to another value that is not set.
		return Objects.equals(atomicValuePhy, calDataPhyBoolean.atomicValuePhy);
	}

	/**
	 * Sets the atomic value phy.
	 * 
	 * @param atomicValuePhy
	 *            the new atomic value phy
	 */
	public void setAtomicValuePhy(AtomicValuePhy atomicValuePhy) {
		this.atomicValuePhy = atomicValuePhy;
	}

	/**
	 * Gets the atomic value phy.
	 * 
	 * @return the atomic value phy
	 */
	public AtomicValuePhy getAtomicValuePhy() {
		return atomicValuePhy;
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public AtomicValuePhy getValue() {
		return this.atomicValuePhy;
	}

	/**
	 * Gets the checksum.
	 * 
	 * @return the checksum
	 */
	@Override
	public long getChecksum() {
		// CRC32 depends on update order. isText is not part of the checksum. getBytes() uses the
		// platform default charset, so non-ASCII text can checksum differently on another
		// platform.
		CRC32 crc32 = new CRC32();

		crc32.update(getName().getBytes());
		crc32.update(getType().getBytes());
		crc32.update(getUnit().getBytes());
		// A value that is not set adds nothing to the checksum.
		if (atomicValuePhy != null) {
			crc32.update(atomicValuePhy.getCValue());
			crc32.update(atomicValuePhy.getSValue().getBytes());
		}

		return crc32.getValue();
	}

	 /* (non-Javadoc)
	 * @see com.bosch.calmodel.caldataphy.CalDataPhy#clone()
	 */
	@Override
	public CalDataPhyBoolean clone() throws CloneNotSupportedException {
		// super.clone() is shallow. The value is cloned so the copy does not share it, and a null
		// value stays null.
		CalDataPhyBoolean theClone = (CalDataPhyBoolean) super.clone();

		if (atomicValuePhy != null)
			theClone.atomicValuePhy = atomicValuePhy.clone();
		
		return theClone;
	}
}
