package com.bosch.calmodel.caldataphy;

import java.io.Serializable;
import java.util.Arrays;
import java.util.BitSet;
import java.util.zip.CRC32;

/**
 * The Class CalDataPhyAscii: a text held as one value per character.
 * 
 */
public class CalDataPhyAscii extends CalDataPhy implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 6L;

	/** The number of characters. */
	private int noOfCharacter;

	/** One value per character. */
	private AtomicValuePhy[] atomicValuePhy;

	/**
	 * Instantiates a new cal data phy ascii.
	 */
	public CalDataPhyAscii() {
	}

	/**
	 * Instantiates a new cal data phy ascii.
	 * 
	 * @param name
	 *            the name
	 * @param type
	 *            the type
	 * @param unit
	 *            the unit
	 * @param isText
	 *            the isText
	 * @param noOfCharacter
	 *            the number of characters
	 * @param atomicValuePhy
	 *            one value per character
	 */
	public CalDataPhyAscii(String name, String type, String unit, boolean isText, int noOfCharacter,
			AtomicValuePhy[] atomicValuePhy) {
		setName(name);
		setType(type);
		if (unit != null)
			setUnit(unit);
		else
			setUnit("-");
		setText(isText);
		this.noOfCharacter = noOfCharacter;
		this.atomicValuePhy = atomicValuePhy;
	}

	/**
	 * Checks if both objects hold the same text.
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
	 * Equals ext: bit 0 other class, 1 unit, 2 type, 3 name, 4 isText, 10 values.
	 * 
	 * @param calDataPhyCompare
	 *            the cal data phy compare
	 * @return the bit set
	 */
	@Override
	public BitSet equalsExt(CalDataPhy calDataPhyCompare) {
		if (!(calDataPhyCompare instanceof CalDataPhyAscii)) {
			BitSet bsResult = new BitSet();
			bsResult.set(0);
			return bsResult;
		}
		CalDataPhyAscii calDataPhyAscii = (CalDataPhyAscii) calDataPhyCompare;

		BitSet bsResult = equalsExtAttributes(calDataPhyCompare);
		bsResult.set(10, !Arrays.equals(atomicValuePhy, calDataPhyAscii.atomicValuePhy));
		return bsResult;
	}

	/**
	 * Returns the text, up to the first 0 character.
	 * 
	 * @return the simple display value
	 */
	@Override
	public String getSimpleDisplayValue() {
		StringBuilder returnValue = new StringBuilder();
		if (atomicValuePhy != null) {
			for (AtomicValuePhy character : atomicValuePhy) {
				if (character.getCValue() == 0)
					break;
				returnValue.append(character.getSValue());
			}
		}
		return returnValue.toString();
	}

	/**
	 * Gets the number of characters.
	 * 
	 * @return the number of characters
	 */
	public int getNoOfCharacter() {
		return noOfCharacter;
	}

	/**
	 * Sets the number of characters.
	 * 
	 * @param noOfCharacter
	 *            the new number of characters
	 */
	public void setNoOfCharacter(int noOfCharacter) {
		this.noOfCharacter = noOfCharacter;
	}

	/**
	 * Gets the values, one per character.
	 * 
	 * @return the values
	 */
	public AtomicValuePhy[] getAtomicValuePhy() {
		return atomicValuePhy;
	}

	/**
	 * Sets the values, one per character.
	 * 
	 * @param atomicValuePhy
	 *            the new values
	 */
	public void setAtomicValuePhy(AtomicValuePhy[] atomicValuePhy) {
		this.atomicValuePhy = atomicValuePhy;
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

		for (AtomicValuePhy character : atomicValuePhy) {
			crc32.update(character.getCValue());
			crc32.update(character.getSValue().getBytes());
		}

		return crc32.getValue();
	}

	/* (non-Javadoc)
	 * @see com.bosch.calmodel.caldataphy.CalDataPhy#clone()
	 */
	@Override
	public CalDataPhyAscii clone() throws CloneNotSupportedException {
		CalDataPhyAscii theClone = (CalDataPhyAscii) super.clone();

		if (atomicValuePhy != null) {
			theClone.atomicValuePhy = atomicValuePhy.clone();
			for (int inx = 0; inx < atomicValuePhy.length; inx++) {
				theClone.atomicValuePhy[inx] = atomicValuePhy[inx].clone();
			}
		}
		return theClone;
	}
}
