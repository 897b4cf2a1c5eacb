package com.bosch.calmodel.caldataphy;

import java.io.Serializable;
import java.util.BitSet;
import java.util.zip.CRC32;

/**
 * The Class CalDataPhyAxisPts: axis points that several curves or maps share. The points are kept
 * in a CalDataAxis, and the value accessors read and write that axis.
 * 
 */
public class CalDataPhyAxisPts extends CalDataPhy implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 7L;

	/** The axis holding the points. */
	private CalDataAxis calDataAxis = new CalDataAxis();

	/**
	 * Instantiates a new cal data phy axis pts.
	 */
	public CalDataPhyAxisPts() {
	}

	/**
	 * Instantiates a new cal data phy axis pts.
	 * 
	 * @param name
	 *            the name
	 * @param type
	 *            the type
	 * @param unit
	 *            the unit
	 * @param isText
	 *            the isText
	 * @param noOfAxisPts
	 *            the number of axis points
	 * @param atomicValuePhy
	 *            the axis points
	 */
	public CalDataPhyAxisPts(String name, String type, String unit, boolean isText, int noOfAxisPts,
			AtomicValuePhy[] atomicValuePhy) {
		setName(name);
		setType(type);
		if (unit != null)
			setUnit(unit);
		else
			setUnit("-");
		setText(isText);
		calDataAxis.setNoOfAxisPts(noOfAxisPts);
		calDataAxis.setAtomicValuePhy(atomicValuePhy);
	}

	/**
	 * Checks if both objects hold the same axis points.
	 * 
	 * @param calDataPhyCompare
	 *            the cal data phy compare
	 * @return true, if both objects are equal
	 */
	@Override
	public boolean equals(CalDataPhy calDataPhyCompare) {
		return equalsExt(calDataPhyCompare).isEmpty();
	}

	/**
	 * Equals ext: bit 0 other class, 1 unit, 2 type, 3 name, 4 isText, 10 axis points.
	 * 
	 * @param calDataPhyCompare
	 *            the cal data phy compare
	 * @return the bit set
	 */
	@Override
	public BitSet equalsExt(CalDataPhy calDataPhyCompare) {
		if (!(calDataPhyCompare instanceof CalDataPhyAxisPts)) {
			BitSet bsResult = new BitSet();
			bsResult.set(0);
			return bsResult;
		}
		CalDataPhyAxisPts calDataPhyAxisPts = (CalDataPhyAxisPts) calDataPhyCompare;

		BitSet bsResult = equalsExtAttributes(calDataPhyCompare);
		bsResult.set(10, !calDataAxis.equals(calDataPhyAxisPts.calDataAxis));
		return bsResult;
	}

	/**
	 * Returns the simple display value, a summary of the number of points, e.g. "AXIS_PTS [8]".
	 * 
	 * @return the simple display value
	 */
	@Override
	public String getSimpleDisplayValue() {
		return "AXIS_PTS [" + getNoOfAxisPts() + "]";
	}

	/**
	 * Gets the axis holding the points.
	 * 
	 * @return the axis
	 */
	public CalDataAxis getCalDataAxis() {
		return calDataAxis;
	}

	/**
	 * Gets the axis points.
	 * 
	 * @return the axis points
	 */
	public AtomicValuePhy[] getAtomicValuePhy() {
		return calDataAxis.getAtomicValuePhy();
	}

	/**
	 * Sets the axis points.
	 * 
	 * @param atomicValuePhy
	 *            the new axis points
	 */
	public void setAtomicValuePhy(AtomicValuePhy[] atomicValuePhy) {
		calDataAxis.setAtomicValuePhy(atomicValuePhy);
	}

	/**
	 * Gets the number of axis points.
	 * 
	 * @return the number of axis points
	 */
	public int getNoOfAxisPts() {
		return calDataAxis.getNoOfAxisPts();
	}

	/**
	 * Sets the number of axis points.
	 * 
	 * @param noOfAxisPts
	 *            the new number of axis points
	 */
	public void setNoOfAxisPts(int noOfAxisPts) {
		calDataAxis.setNoOfAxisPts(noOfAxisPts);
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

		crc32.update(getNoOfAxisPts());
		for (AtomicValuePhy point : getAtomicValuePhy()) {
			crc32.update(point.getCValue());
			crc32.update(point.getSValue().getBytes());
		}

		return crc32.getValue();
	}

	/* (non-Javadoc)
	 * @see com.bosch.calmodel.caldataphy.CalDataPhy#clone()
	 */
	@Override
	public CalDataPhyAxisPts clone() throws CloneNotSupportedException {
		CalDataPhyAxisPts theClone = (CalDataPhyAxisPts) super.clone();
		theClone.calDataAxis = calDataAxis.clone();
		return theClone;
	}
}
