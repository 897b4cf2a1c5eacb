package com.bosch.calmodel.caldataphy;

import java.io.Serializable;
import java.util.BitSet;
import java.util.zip.CRC32;

/**
 * The Class CalDataPhyMap.
 * 
 */
public class CalDataPhyMap extends CalDataPhy implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 3L;

	/** The cal data axis x. */
	private CalDataAxis calDataAxisX;

	/** The cal data axis y. */
	private CalDataAxis calDataAxisY;
	
	/** The atomic value phy. */
	private AtomicValuePhy[][] atomicValuePhy;
	
	/**
	 * Instantiates a new cal data phy map.
	 */
	public CalDataPhyMap() {
	}

	/**
	 * Instantiates a new cal data phy map.
	 *
	 * @param name the name
	 * @param type the type
	 * @param unit the unit
	 * @param isText the isText
	 * @param calDataAxisX the cal data axis x
	 * @param calDataAxisY the cal data axis y
	 * @param atomicValuePhy the atomic value phy
	 */
	public CalDataPhyMap(String name, String type, String unit,
			boolean isText, CalDataAxis calDataAxisX,
			CalDataAxis calDataAxisY, AtomicValuePhy[][] atomicValuePhy) {
		// The axes and value array are kept by reference, and a null unit becomes "-".
		setName(name);
		setType(type);
		if (unit != null)
			setUnit(unit);
		else
			setUnit("-");
		setText(isText);
		this.calDataAxisX = calDataAxisX;
		this.calDataAxisY = calDataAxisY;
		this.atomicValuePhy = atomicValuePhy;
	}

	/**
	 * Checks if is logical physical map1.
	 *
	 * @param calDataPhyCompare the cal data phy compare
	 * @return true, if is logical physical map1
	 */
	@Override
	public boolean equals(CalDataPhy calDataPhyCompare) {
		
		// Wenn nicht vom gleichen Typ, dann false
		if (!(calDataPhyCompare instanceof CalDataPhyMap)) {
			return false;
		}
		
		CalDataPhyMap calDataPhyMap = (CalDataPhyMap) calDataPhyCompare;

		// Unterelemente nach Typ Vergleichen
		if (!equalsUnit(calDataPhyCompare))
			return false;
		if (!equalsType(calDataPhyCompare))
			return false;
		if (!equalsName(calDataPhyCompare))
			return false;
		if (!equalsIsText(calDataPhyCompare))
			return false;
		// Both axes must be non-null on this object. They are compared before the values.
		if (!equalsCalDataAxisX(calDataPhyMap))
			return false;
		if (!equalsCalDataAxisY(calDataPhyMap))
			return false;
		if (!equalsAtomicValuePhy(calDataPhyMap))
			return false;

		return true;
	}

	/**
	 * Equals ext.
	 *
	 * @param calDataPhyCompare the cal data phy compare
	 * @return the bit set
	 */
	@Override
	public BitSet equalsExt(CalDataPhy calDataPhyCompare) {
		// All checks run: bit 0 other class, 1 unit, 2 type, 3 name, 4 isText, 8 X axis, 9 Y axis,
		// 10 values. An empty set means equal.
		BitSet bsResult = new BitSet();
		
		// Wenn nicht vom gleichen Typ, dann Bit 0 setzen
		if (!(calDataPhyCompare instanceof CalDataPhyMap)) {
			bsResult.set(0);
			return bsResult;
		}
		CalDataPhyMap calDataPhyMap = (CalDataPhyMap) calDataPhyCompare;

		// Unterelemente nach Typ Vergleichen
		if (!equalsUnit(calDataPhyCompare))
			bsResult.set(1);
		if (!equalsType(calDataPhyCompare))
			bsResult.set(2);
		if (!equalsName(calDataPhyCompare))
			bsResult.set(3);
		if (!equalsIsText(calDataPhyCompare))
			bsResult.set(4);
		if (!equalsCalDataAxisX(calDataPhyMap))
			bsResult.set(8);
		if (!equalsCalDataAxisY(calDataPhyMap))
			bsResult.set(9);
		if (!equalsAtomicValuePhy(calDataPhyMap))
			bsResult.set(10);

		return bsResult;
	}

	/**
	 * Equals cal data axis x.
	 *
	 * @param calDataPhyMap the cal data phy map
	 * @return true, if successful
	 */
	private boolean equalsCalDataAxisX(CalDataPhyMap calDataPhyMap) {
			return calDataAxisX.equals(calDataPhyMap.calDataAxisX);
	}

	/**
	 * Equals cal data axis y.
	 *
	 * @param calDataPhyMap the cal data phy map
	 * @return true, if successful
	 */
	private boolean equalsCalDataAxisY(CalDataPhyMap calDataPhyMap) {
			return calDataAxisY.equals(calDataPhyMap.calDataAxisY);
	}

	/**
	 * Equals atomic value phy.
	 *
	 * @param calDataPhyMap the cal data phy map
	 * @return true, if successful
	 */
	private boolean equalsAtomicValuePhy(CalDataPhyMap calDataPhyMap) {

		if (this.atomicValuePhy.length != calDataPhyMap.atomicValuePhy.length)
			return false;

		// Only the width of row 0 is compared, so rows are taken to be of equal width. With zero
		// rows on both sides this access throws ArrayIndexOutOfBoundsException.
		if (this.atomicValuePhy[0].length != calDataPhyMap.atomicValuePhy[0].length)
			return false;

		for (int inx = 0; inx < atomicValuePhy.length; inx++) {
			// The inner bound is this object's row width, so the other row must be at least as
			// wide.
			for (int jnx = 0; jnx < atomicValuePhy[inx].length; jnx++) {
				if (!atomicValuePhy[inx][jnx]
						.equals(calDataPhyMap.atomicValuePhy[inx][jnx]))
					return false;
			}
		}
		return true;
	}

	 /**
	 * Returns the simple display value, a summary of the map size.
	 * @return the simple display value
	 */
@Override
	public String getSimpleDisplayValue() {
		// Sizes come from the axis counts; 4 X points and 3 Y points give "MAP [4,3]".
		return "MAP [" + getNoOfXAxisPts() + "," + getNoOfYAxisPts() + "]";
	}

	/**
	 * Gets the atomic value phy.
	 *
	 * @return the atomic value phy
	 */
	public AtomicValuePhy[][] getAtomicValuePhy() {
		return atomicValuePhy;
	}

	/**
	 * Sets the atomic value phy.
	 *
	 * @param atomicValuePhy the new atomic value phy
	 */
	public void setAtomicValuePhy(AtomicValuePhy[][] atomicValuePhy) {
		this.atomicValuePhy = atomicValuePhy;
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
	 * @param calDataAxisX the new cal data axis x
	 */
	public void setCalDataAxisX(CalDataAxis calDataAxisX) {
		this.calDataAxisX = calDataAxisX;
	}

	/**
	 * Gets the cal data axis y.
	 *
	 * @return the cal data axis y
	 */
	public CalDataAxis getCalDataAxisY() {
		return calDataAxisY;
	}

	/**
	 * Sets the cal data axis y.
	 *
	 * @param calDataAxisY the new cal data axis y
	 */
	public void setCalDataAxisY(CalDataAxis calDataAxisY) {
		this.calDataAxisY = calDataAxisY;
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
	 * Gets the no of y axis pts.
	 *
	 * @return the no of y axis pts
	 */
	public int getNoOfYAxisPts() {
		return calDataAxisY.getNoOfAxisPts();
	}

	/**
	 * Gets the x axis pts.
	 *
	 * @return the x axis pts
	 */
	public AtomicValuePhy[] getXAxisPts() {
		return calDataAxisX.getAtomicValuePhy();
	}

	/**
	 * Gets the y axis pts.
	 *
	 * @return the y axis pts
	 */
	public AtomicValuePhy[] getYAxisPts() {
		return calDataAxisY.getAtomicValuePhy();
	}

	/**
	 * Gets the value under the xy point.
	 *
	 * @param x the x
	 * @param y the y
	 * @return the value
	 */
	public AtomicValuePhy getValue(int x, int y) {
		// The values are held as [y][x], as everywhere else.
		return atomicValuePhy[y][x];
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
	 * Gets the y axis unit.
	 *
	 * @return the y axis unit
	 */
	public String getYAxisUnit() {
		return calDataAxisY.getUnit();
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
	 * Gets the max y axis value.
	 *
	 * @return the max y axis value
	 */
	public AtomicValuePhy getMaxYAxisValue() {
		return calDataAxisY.getMaxAxisValue();
	}

	/**
	 * Gets the min y axis value.
	 *
	 * @return the min y axis value
	 */
	public AtomicValuePhy getMinYAxisValue() {
		return calDataAxisY.getMinAxisValue();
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

		// update(int) uses only the low 8 bits, so 4 and 260 points feed the same byte.
		crc32.update(calDataAxisX.getNoOfAxisPts());
		// The loop is bounded by the axis count, not the array length. The count and unit are fed
		// even when the axis array is null.
		for (int inx = 0; inx < calDataAxisX.getNoOfAxisPts(); inx++) {
			if (calDataAxisX.getAtomicValuePhy() != null) {
				crc32.update(calDataAxisX.getAtomicValuePhy()[inx].getCValue());
				crc32.update(calDataAxisX.getAtomicValuePhy()[inx].getSValue()
						.getBytes());
			}
		}
		// Nur der Einheit
		crc32.update(calDataAxisX.getUnit().getBytes());

		// The Y axis is fed the same way after the complete X axis block, so swapping the axes
		// changes the checksum.
		crc32.update(calDataAxisY.getNoOfAxisPts());
		for (int inx = 0; inx < calDataAxisY.getNoOfAxisPts(); inx++) {
			if (calDataAxisY.getAtomicValuePhy() != null) {
				crc32.update(calDataAxisY.getAtomicValuePhy()[inx].getCValue());
				crc32.update(calDataAxisY.getAtomicValuePhy()[inx].getSValue()
						.getBytes());
			}
		}
		// Nur der Einheit
		crc32.update(calDataAxisY.getUnit().getBytes());

		for (int xnx = 0; xnx < calDataAxisX.getNoOfAxisPts(); xnx++) {
			for (int ynx = 0; ynx < calDataAxisY.getNoOfAxisPts(); ynx++) {
					// Values are read as [y][x]. The outer loop walks X points and the inner loop
					// walks Y points, so with 2 X and 3 Y points the order is [0][0], [1][0],
					// [2][0], [0][1], [1][1], [2][1]. The array needs at least Y rows, each at
					// least X wide.
					crc32.update(atomicValuePhy[ynx][xnx].getCValue());
					crc32.update(atomicValuePhy[ynx][xnx].getSValue().getBytes());
			}
		}

		return crc32.getValue();
	}
	
	 /* (non-Javadoc)
	 * @see com.bosch.calmodel.caldataphy.CalDataPhy#clone()
	 */
	
	@Override
	public CalDataPhyMap clone() throws CloneNotSupportedException {
		// super.clone() is shallow; cloneObject replaces both axes and the value array with copies.
		return cloneObject((CalDataPhyMap) super.clone());
	}
	
	/**
	 * Deep copy.
	 *
	 * @param theClone the clone
	 * @return the cal data phy map
	 * @throws CloneNotSupportedException the clone not supported exception
	 */
	private CalDataPhyMap cloneObject(CalDataPhyMap theClone) throws CloneNotSupportedException {
		if (calDataAxisX != null)
			theClone.calDataAxisX = calDataAxisX.clone();

		if (calDataAxisY != null)
			theClone.calDataAxisY = calDataAxisY.clone();

		if (this.atomicValuePhy != null) {
			// Each level is cloned in turn (outer array, each row, then each element), so the copy
			// shares no value objects. Rows and elements must be non-null.
			theClone.atomicValuePhy = atomicValuePhy.clone();

			for (int ynx = 0; ynx < atomicValuePhy.length; ynx++) {
				theClone.atomicValuePhy[ynx] = atomicValuePhy[ynx].clone();
				for (int xnx = 0; xnx < atomicValuePhy[ynx].length; xnx++) {
					// getAtomicValuePhy() returns this object's array, not the clone's.
					theClone.atomicValuePhy[ynx][xnx] = getAtomicValuePhy()[ynx][xnx]
							.clone();
				}
			}
		}
		return theClone;
	}
}
