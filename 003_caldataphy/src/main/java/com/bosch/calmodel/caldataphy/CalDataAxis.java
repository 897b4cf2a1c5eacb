package com.bosch.calmodel.caldataphy;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * An axis of a curve, a map or an axis points object: its points, their number, the axis type,
 * the unit, the name of a referenced axis points object and a flag telling whether the points are
 * text.
 */
public class CalDataAxis implements Serializable, Cloneable {

	/**
	 * Instances are stored serialized (see CalDataPhyDbType), so changing this value makes
	 * previously stored objects unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** The axis points. */
	private AtomicValuePhy[] atomicValuePhy;

	/** The number of axis points. */
	private int noOfAxisPts;

	/** The axis type. */
	private String axisType;

	/** The unit of the axis points. */
	private String unit;

	/** The name of the referenced axis points object. */
	private String axisPtsRef;

	/** True if the axis points are text. */
	private boolean isText;

	/**
	 * Gets the axis points.
	 * 
	 * @return the axis points
	 */
	public AtomicValuePhy[] getAtomicValuePhy() {
		return atomicValuePhy;
	}

	/**
	 * Sets the axis points.
	 * 
	 * @param atomicValuePhy
	 *            the new axis points
	 */
	public void setAtomicValuePhy(AtomicValuePhy[] atomicValuePhy) {
		this.atomicValuePhy = atomicValuePhy;
	}

	/**
	 * Gets the number of axis points.
	 * 
	 * @return the number of axis points
	 */
	public int getNoOfAxisPts() {
		return noOfAxisPts;
	}

	/**
	 * Sets the number of axis points.
	 * 
	 * @param noOfAxisPts
	 *            the new number of axis points
	 */
	public void setNoOfAxisPts(int noOfAxisPts) {
		this.noOfAxisPts = noOfAxisPts;
	}

	/**
	 * Gets the axis type.
	 * 
	 * @return the axis type
	 */
	public String getAxisType() {
		return axisType;
	}

	/**
	 * Sets the axis type.
	 * 
	 * @param axisType
	 *            the new axis type
	 */
	public void setAxisType(String axisType) {
		this.axisType = axisType;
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
	 * Gets the name of the referenced axis points object.
	 * 
	 * @return the name
	 */
	public String getAxisPtsRef() {
		return axisPtsRef;
	}

	/**
	 * Sets the name of the referenced axis points object.
	 * 
	 * @param axisPtsRef
	 *            the new name
	 */
	public void setAxisPtsRef(String axisPtsRef) {
		this.axisPtsRef = axisPtsRef;
	}

	/**
	 * Checks if the axis points are text.
	 * 
	 * @return true, if the axis points are text
	 */
	public boolean isText() {
		return isText;
	}

	/**
	 * Sets the text flag.
	 * 
	 * @param isText
	 *            true, if the axis points are text
	 */
	public void setText(boolean isText) {
		this.isText = isText;
	}

	/**
	 * Gets the axis point with the largest number.
	 * 
	 * @return the axis point, or null if the axis has no points
	 */
	public AtomicValuePhy getMaxAxisValue() {
		AtomicValuePhy max = null;
		if (atomicValuePhy != null) {
			for (AtomicValuePhy point : atomicValuePhy) {
				if (max == null || point.getDValue() > max.getDValue()) {
					max = point;
				}
			}
		}
		return max;
	}

	/**
	 * Gets the axis point with the smallest number.
	 * 
	 * @return the axis point, or null if the axis has no points
	 */
	public AtomicValuePhy getMinAxisValue() {
		AtomicValuePhy min = null;
		if (atomicValuePhy != null) {
			for (AtomicValuePhy point : atomicValuePhy) {
				if (min == null || point.getDValue() < min.getDValue()) {
					min = point;
				}
			}
		}
		return min;
	}

	/**
	 * Two axes are equal when their points, number of points, axis type, unit, referenced axis
	 * points object and text flag are equal.
	 * 
	 * @param obj
	 *            the other axis
	 * @return true, if both axes are equal
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CalDataAxis)) {
			return false;
		}
		CalDataAxis other = (CalDataAxis) obj;
		return Arrays.equals(atomicValuePhy, other.atomicValuePhy) && noOfAxisPts == other.noOfAxisPts
				&& Objects.equals(axisType, other.axisType) && Objects.equals(unit, other.unit)
				&& Objects.equals(axisPtsRef, other.axisPtsRef) && isText == other.isText;
	}

	@Override
	public int hashCode() {
		return Objects.hash(Arrays.hashCode(atomicValuePhy), noOfAxisPts, axisType, unit, axisPtsRef, isText);
	}

	/**
	 * Creates a copy of this axis that shares no point with it.
	 * 
	 * @return the copy
	 */
	@Override
	public CalDataAxis clone() {
		try {
			CalDataAxis copy = (CalDataAxis) super.clone();
			if (atomicValuePhy != null) {
				copy.atomicValuePhy = atomicValuePhy.clone();
				for (int inx = 0; inx < atomicValuePhy.length; inx++) {
					if (atomicValuePhy[inx] != null) {
						copy.atomicValuePhy[inx] = atomicValuePhy[inx].clone();
					}
				}
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
