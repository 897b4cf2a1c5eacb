package com.bosch.calmodel.caldataphy;

import java.io.Serializable;
import java.util.BitSet;
import java.util.zip.CRC32;

/**
 * The Class CalDataPhyCurve.
 * 
 */
public class CalDataPhyCurve extends CalDataPhy implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 2L;

	/** The cal data axis x. */
	private CalDataAxis calDataAxisX;

	/** The atomic value phy. */
	private AtomicValuePhy[] atomicValuePhy;
	
	/**
	 * Instantiates a new cal data phy curve.
	 */
	public CalDataPhyCurve() {
	}

	/**
	 * Instantiates a new cal data phy curve.
	 * 
	 * @param name
	 *            the name
	 * @param type
	 *            the type
	 * @param unit
	 *            the unit
	 * @param isText
	 *            the isText
	 * @param calDataAxisX
	 *            the cal data axis x
	 * @param atomicValuePhy
	 *            the atomic value phy
	 */
	public CalDataPhyCurve(String name, String type, String unit, boolean isText,
			CalDataAxis calDataAxisX, AtomicValuePhy[] atomicValuePhy) {
		// The axis and array are kept as given, so later changes by the caller show here.
		setName(name);
		setType(type);
		if (unit != null)
			setUnit(unit);
		else
			setUnit("-");
		setText(isText);
		this.calDataAxisX = calDataAxisX;
		this.atomicValuePhy = atomicValuePhy;
	}

	/**
	 * Checks if is logical physical curve1.
	 * 
	 * @param calDataPhyCompare
	 *            the cal data phy compare
	 * @return true, if is logical physical curve1
	 */
	@Override
	public boolean equals(CalDataPhy calDataPhyCompare) {

		// Wenn nicht vom gleichen Typ, dann false
		if (!(calDataPhyCompare instanceof CalDataPhyCurve))
			return false;

		CalDataPhyCurve calDataPhyCurve = (CalDataPhyCurve) calDataPhyCompare;

		// Unterelemente nach Typ Vergleichen
		if (!equalsUnit(calDataPhyCompare))
			return false;
		if (!equalsType(calDataPhyCompare))
			return false;
		if (!equalsName(calDataPhyCompare))
			return false;
		if (!equalsIsText(calDataPhyCompare))
			return false;
		if (!equalsCalDataAxisX(calDataPhyCurve))
			return false;
		if (!equalsAtomicValuePhy(calDataPhyCurve))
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
		// All checks run, so several bits may be set: 0 other class, 1 unit, 2 type, 3 name, 4
		// isText, 8 X axis, 10 values. An empty set means equal.
		BitSet bsResult = new BitSet();

		// Wenn nicht vom gleichen Typ, dann Bit 0 setzen
		if (!(calDataPhyCompare instanceof CalDataPhyCurve)) {
			bsResult.set(0);
			return bsResult;
		}
		CalDataPhyCurve calDataPhyCurve = (CalDataPhyCurve) calDataPhyCompare;

		// Unterelemente nach Typ Vergleichen
		if (!equalsUnit(calDataPhyCompare))
			bsResult.set(1);
		if (!equalsType(calDataPhyCompare))
			bsResult.set(2);
		if (!equalsName(calDataPhyCompare))
			bsResult.set(3);
		if (!equalsIsText(calDataPhyCompare))
			bsResult.set(4);
		if (!equalsCalDataAxisX(calDataPhyCurve))
			bsResult.set(8);
		if (!equalsAtomicValuePhy(calDataPhyCurve))
			bsResult.set(10);
		return bsResult;
	}

	/**
	 * Equals cal data axis x.
	 * 
	 * @param calDataPhyCurve
	 *            the cal data phy curve
	 * @return true, if successful
	 */
	private boolean equalsCalDataAxisX(CalDataPhyCurve calDataPhyCurve) {
		// This object's X axis must be non-null.
		return calDataAxisX.equals(calDataPhyCurve.calDataAxisX);
	}

	/**
	 * Equals atomic value phy.
	 * 
	 * @param calDataPhyCurve
	 *            the cal data phy curve
	 * @return true, if successful
	 */
	private boolean equalsAtomicValuePhy(CalDataPhyCurve calDataPhyCurve) {
		// Lengths are compared first so the loop never indexes past the other array. This object's
		// array and every element in it must be non-null.
		if (atomicValuePhy.length != calDataPhyCurve.atomicValuePhy.length)
			return false;

		for (int inx = 0; inx < atomicValuePhy.length; inx++) {
			if (!atomicValuePhy[inx].equals(calDataPhyCurve.atomicValuePhy[inx]))
				return false;
		}
		return true;
	}

	 /**
		 * Returns the simple display value, a summary of the curve size.
		 * @return the simple display value
		 */
	@Override
	public String getSimpleDisplayValue() {
		// The size comes from the axis point count, not from the value array; 8 points give "CURVE
		// [8]".
		return "CURVE [" + getNoOfXAxisPts() + "]";
	}
	
	/**
	 * Gets the cal data axis x.
	 * 
	 * @return the cal data axis x
	 */
	public CalDataAxis getCalDataAxisX() {
		return calDataAxisX;
	}

	/**
	 * Sets the cal data axis x.
	 * 
	 * @param calDataAxisX
	 *            the new cal data axis x
	 */
	public void setCalDataAxisX(CalDataAxis calDataAxisX) {
		this.calDataAxisX = calDataAxisX;
	}

	/**
	 * Gets the atomic value phy.
	 * 
	 * @return the atomic value phy
	 */
	public AtomicValuePhy[] getAtomicValuePhy() {
		return atomicValuePhy;
	}

	/**
	 * Sets the atomic value phy.
	 * 
	 * @param atomicValuePhy
	 *            the new atomic value phy
	 */
	public void setAtomicValuePhy(AtomicValuePhy[] atomicValuePhy) {
		this.atomicValuePhy = atomicValuePhy;
	}

	/**
	 * Gets the no of x axis pts.
	 * 
	 * @return the no of x axis pts
	 */
	public int getNoOfXAxisPts() {
		return calDataAxisX.getNoOfAxisPts();
	}

	/**
	 * Gets the x axis pts.
	 * 
	 * @return always null
	 */
	public AtomicValuePhy getXAxisPts() {
		return null;
	}

	/**
	 * Gets the value at the x point.
	 * 
	 * @param x
	 *            the x
	 * @return the value
	 */
	public AtomicValuePhy getValue(int x) {
		// x is a 0-based index into the value array. It is not checked against the axis count.
		return atomicValuePhy[x];
	}

	/**
	 * Gets the x axis unit.
	 * 
	 * @return the x axis unit
	 */
	public String getXAxisUnit() {
		return calDataAxisX.getUnit();
	}

	/**
	 * Gets the max x axis value.
	 * 
	 * @return the max x axis value
	 */
	public AtomicValuePhy getMaxXAxisValue() {
		return calDataAxisX.getMaxAxisValue();
	}

	/**
	 * Gets the min x axis value.
	 * 
	 * @return the min x axis value
	 */
	public AtomicValuePhy getMinXAxisValue() {
		return calDataAxisX.getMinAxisValue();
	}

	/**
	 * Gets the checksum.
	 * 
	 * @return the checksum
	 */
	@Override
	public long getChecksum() {
		CRC32 crc32 = new CRC32();

		crc32.update(getName().getBytes());
		crc32.update(getType().getBytes());
		crc32.update(getUnit().getBytes());

		// CRC32.update(int) takes only the low 8 bits, so point counts 1 and 257 feed the same
		// byte.
		crc32.update(calDataAxisX.getNoOfAxisPts());
		// The loop is bounded by the axis point count, not the array length, so the axis array
		// must hold at least that many points. The count and unit are fed even when the array is
		// null.
		for (int inx = 0; inx < calDataAxisX.getNoOfAxisPts(); inx++) {
			if (calDataAxisX.getAtomicValuePhy() != null) {
				crc32.update(calDataAxisX.getAtomicValuePhy()[inx].getCValue());
				crc32.update(calDataAxisX.getAtomicValuePhy()[inx].getSValue()
						.getBytes());
			}
		}
		// Nur der Einheit
		crc32.update(calDataAxisX.getUnit().getBytes());

		// All values are fed after the X axis unit, with no length prefix. The array and its
		// elements must be non-null.
		for (AtomicValuePhy atomicValuePhyRow : atomicValuePhy) {
			crc32.update(atomicValuePhyRow.getCValue());
			crc32.update(atomicValuePhyRow.getSValue().getBytes());
		}

		return crc32.getValue();
	}

	/* (non-Javadoc)
	 * @see com.bosch.calmodel.caldataphy.CalDataPhy#clone()
	 */

	@Override
	public CalDataPhyCurve clone() throws CloneNotSupportedException {
		// super.clone() is shallow; cloneObject replaces the value array and X axis with copies.
		return cloneObject((CalDataPhyCurve) super.clone());
	}
	
	/**
	 * Deep copy.
	 *
	 * @param theClone the clone
	 * @return the cal data phy curve
	 * @throws CloneNotSupportedException the clone not supported exception
	 */
	private CalDataPhyCurve cloneObject(CalDataPhyCurve theClone) throws CloneNotSupportedException{
		if (atomicValuePhy != null) {
			// Array clone copies only references, so each element is cloned below, and elements
			// must be non-null.
			theClone.atomicValuePhy = this.atomicValuePhy.clone();

			for (int inx = 0; inx < atomicValuePhy.length; inx++) {
				theClone.atomicValuePhy[inx] = atomicValuePhy[inx].clone();
			}
		}

		if (calDataAxisX != null)
			theClone.calDataAxisX = calDataAxisX.clone();
		return theClone;
	}
}
