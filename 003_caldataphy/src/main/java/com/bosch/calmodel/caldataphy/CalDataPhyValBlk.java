package com.bosch.calmodel.caldataphy;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Objects;
import java.util.zip.CRC32;

/**
 * Value block holding a three-dimensional array of physical values indexed as [x][y][z]. The
 * dimension getters read the first row and first column, so the array is expected to be
 * rectangular with at least one entry in x and in y.
 */
public class CalDataPhyValBlk extends CalDataPhy implements Serializable
{
  
  /**
   * Instances are stored serialized (see CalDataPhyDbType), so changing this value makes
   * previously stored objects unreadable.
   */
  private static final long serialVersionUID = 11L;
  
  /**
   * The number of values.
   */
  private int noOfValues;
  
  /**
   * The link to the physical value set.
   */
  private AtomicValuePhy[][][] atomicValuePhy;
  
  /**
   * Default constructor.
   */
  public CalDataPhyValBlk ()
  {
  }
  
  /**
   * CalDataPhyValBlk
   * @param label
   * @param type
   * @param unit
   * @param isText
   * @param noOfValues
   * @param atomicValuePhy
   */
  public CalDataPhyValBlk (String label, String type, String unit, boolean isText, int noOfValues, AtomicValuePhy[][][] atomicValuePhy)
  {
    setName(label);
    setType(type);
    // A missing unit is stored as "-", so objects built here give the checksum a non-null unit.
    if (unit != null)
    {
      setUnit(unit);
    }
    else
    {
      setUnit("-");
    }
    setText(isText);
    this.noOfValues = noOfValues;
    this.atomicValuePhy = atomicValuePhy;
  }
  
  /**
   * Compares the physical value of a value block with an other value block.
   * If they are different, the method returns false, else true.
   * @param <code>compCalDataPhy</code> - the other calibration data.
   * @return <code>boolean</code> - true if the objects contain the same data.
   */
  public boolean equals (CalDataPhy compCalDataPhy)
  {
    // This overloads rather than overrides Object.equals, so it is only chosen when the argument's
    // static type is CalDataPhy. A null or non-value-block argument returns false, and the checks
    // stop at the first difference.
    if (!(compCalDataPhy instanceof CalDataPhyValBlk))
    {
      return false;
    }
    CalDataPhyValBlk compPhyValBlk = (CalDataPhyValBlk)compCalDataPhy;
    
    // unit
    if (!equalsUnit(compCalDataPhy))
    {
      return false;
    }
    
    // type
    if (!equalsType(compCalDataPhy))
    {
      return false;
    }
    
    // name
    if (!equalsName(compCalDataPhy))
    {
      return false;
    }
    
    // isText
    if (!equalsIsText(compCalDataPhy))
    {
      return false;
    }
    
    // noOfValues
    if (!equalsNoOfValues(compPhyValBlk))
    {
      return false;
    }
    
    // atomicValuePhy
    if (!equalsAtomicValuePhy(compPhyValBlk))
    {
      return false;
    }
    
    return true;
  }
  
  /**
   * Compares the physical value of a value block with an other value block.
   * If they are different, the method returns a bitset with bits set at the position of differences, else a bitset with no bit set.
   * <table cellspacing="0" border="1">
   * <tr><th>Bit</th><th>Difference</th></tr>
   * <tr cellspacing="0"><td>0</td><td>the other object is no value block</td></tr>
   * <tr cellspacing="0"><td>1</td><td>unit is different</td></tr>
   * <tr cellspacing="0"><td>2</td><td>type is different</td></tr>
   * <tr cellspacing="0"><td>3</td><td>name is different</td></tr>
   * <tr cellspacing="0"><td>4</td><td>isText flag is different</td></tr>
   * <tr cellspacing="0"><td>5</td><td>number of values is different</td></tr>
   * <tr cellspacing="0"><td>10</td><td>at least one value is different</td></tr>
   * </table>
   * @param <code>compCalDataPhy</code> - the other calibration data.
   * @return <code>BitSet</code> - bits set at the position indicated above.
   */
  public BitSet equalsExt (CalDataPhy compCalDataPhy)
  {
    BitSet bitSet = new BitSet();
    
    // When the argument is not a value block, including null, only bit 0 is set and no field is
    // compared. Bits 6 to 9 are never set here.
    if (!(compCalDataPhy instanceof CalDataPhyValBlk))
    {
      bitSet.set(0);
      return bitSet;
    }
    CalDataPhyValBlk compPhyValBlk = (CalDataPhyValBlk)compCalDataPhy;
    
    // unit
    if (!equalsUnit(compCalDataPhy))
    {
      bitSet.set(1);
    }
    
    // type
    if (!equalsType(compCalDataPhy))
    {
      bitSet.set(2);
    }
    
    // name
    if (!equalsName(compCalDataPhy))
    {
      bitSet.set(3);
    }
    
    // isText
    if (!equalsIsText(compCalDataPhy))
    {
      bitSet.set(4);
    }
    
    // noOfValues
    if (!equalsNoOfValues(compPhyValBlk))
    {
      bitSet.set(5);
    }
    
    // atomicValuePhy
    if (!equalsAtomicValuePhy(compPhyValBlk))
    {
      bitSet.set(10);
    }
    
    return bitSet;
  }
  
  /**
   * Compares the number of values of value blocks.
   * @param <code>compPhyValBlk</code> - the other value block.
   * @return <code>boolean</code>  <code>true</code> - if the number of values are identical.
   */
  private boolean equalsNoOfValues (CalDataPhyValBlk compPhyValBlk)
  {    
    if (noOfValues == compPhyValBlk.noOfValues )
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Compares the value of this object with the value of the value block specified.
   * @param <code>compPhyValBlk</code> - the other CalDataPhyValBlk object.
   * @return <code>boolean</code> - true if all values of both objects are the same.
   */
  private boolean equalsAtomicValuePhy (CalDataPhyValBlk compPhyValBlk)
  {
    
    // Only the outer length and the lengths of the first row and first column are compared. The
    // loops then use this object's lengths, so both arrays must be rectangular and of the same
    // shape.
    if (atomicValuePhy.length != compPhyValBlk.atomicValuePhy.length) 
    {
      return false;
    }
    if (atomicValuePhy[0].length != compPhyValBlk.atomicValuePhy[0].length) 
    {
      return false;
    }
    if (atomicValuePhy[0][0].length != compPhyValBlk.atomicValuePhy[0][0].length) 
    {
      return false;
    }

    for (int i = 0; i < atomicValuePhy.length; i++)
    { 
      for (int j = 0; j < atomicValuePhy[i].length; j++)
      {                
        for (int k = 0; k < atomicValuePhy[i][j].length; k++)
        { 
          // A null element is equal only to a null element.
          if (!Objects.equals(atomicValuePhy[i][j][k], compPhyValBlk.atomicValuePhy[i][j][k]))
          {
            return false;
          }
        } 
      }
    }  
    return true;
  }
  
  /**
   * Returns a simple string representation of the data.
   * The format &quot;VAL_BLK [noOfXAxisValues,noOfYAxisValues,noOfZAxisValues]&quot; is used;
   * the X and Y dimensions are only shown if they are greater than 1.
   * @return <code>String</code> - a simple string representation of the data.
   */
  public String getSimpleDisplayValue ()
  {
    StringBuffer returnValue = new StringBuffer();
    returnValue.append("VAL_BLK [");
    // Dimensions of size 1 are left out: 2x3x4 gives "VAL_BLK [2,3,4]", 1x3x4 gives "VAL_BLK
    // [3,4]" and 1x1x8 gives "VAL_BLK [8]". This means 2x1x4 and 1x2x4 both give "VAL_BLK [2,4]".
    if (getNoOfXAxisValues() > 1)
    {
      returnValue.append(getNoOfXAxisValues()+",");
    }
    if (getNoOfYAxisValues() > 1)
    {
      returnValue.append(getNoOfYAxisValues()+",");
    }
    returnValue.append(getNoOfZAxisValues());
    returnValue.append("]");
    return returnValue.toString();
  }
  
  /**
   * Returns the value set.
   * @return <code>AtomicValuePhy[][][]</code> - the value set.
   */
  public AtomicValuePhy[][][] getAtomicValuePhy()
  {
    return atomicValuePhy;
  }
  
  /**
   * Sets the value set.
   * @param <code>atomicValuePhy</code> - the value.
   */
  public void setAtomicValuePhy(AtomicValuePhy[][][] atomicValuePhy)
  {
    this.atomicValuePhy = atomicValuePhy;
  }
  
  /**
   * Returns the number of values.
   * @return <code>int</code> - the value.
   */
  public int getNoOfValues()
  {
    return noOfValues;
  }
  
  /**
   * Returns the number of values in X dimension.
   * @return <code>int</code> - the value.
   */
  public int getNoOfXAxisValues()
  {
    return atomicValuePhy.length;
  }

  /**
   * Returns the number of values in Y dimension.
   * @return <code>int</code> - the value.
   */
  public int getNoOfYAxisValues()
  {
    return atomicValuePhy[0].length;
  }

  /**
   * Returns the number of values in Z dimension.
   * @return <code>int</code> - the value.
   */
  public int getNoOfZAxisValues()
  {
    return atomicValuePhy[0][0].length;
  }
  
  /**
   * Sets the number of values.
   * @param <code>noOfValues</code> - the value.
   */
  public void setNoOfValues(int noOfValues)
  {
    // Set independently of the array and never checked against its size.
    this.noOfValues = noOfValues;
  } 
  
  /**
   * Returns the AtomicValuePhy object at the given offsets.
   * @param <code>xOffset</code> - the offset in x-direction.
   * @param <code>yOffset</code> - the offset in y-direction.
   * @param <code>zOffset</code> - the offset in z-direction.
   * @return <code>AtomicValuePhy</code> - the atomic value.
   */
  public AtomicValuePhy getValue(int xOffset, int yOffset, int zOffset)
  {
    // Offsets are not checked, and out-of-range offsets throw ArrayIndexOutOfBoundsException.
    return atomicValuePhy[xOffset][yOffset][zOffset];
  }

  /**
   * Returns a checksum of the content of the data.
   * @return <code>long</code> - the checksum.
   */
  public long getChecksum() {
    CRC32 checksum = new CRC32();
    // getBytes uses the platform default charset, so the same text can give different checksums on
    // differently configured systems.
    checksum.update(getName().getBytes());
    checksum.update(getType().getBytes());
    checksum.update(getUnit().getBytes());
    // CRC32.update(int) uses only the low eight bits, so counts that differ by a multiple of 256
    // add the same byte.
    checksum.update(noOfValues);
    for (AtomicValuePhy atomicValuePhy2D[][] : atomicValuePhy) {
        for (AtomicValuePhy atomicValuePhy1D[] : atomicValuePhy2D) {
            for (AtomicValuePhy atomicValuePhy : atomicValuePhy1D) {
                // Null elements add nothing to the checksum.
                if (atomicValuePhy != null) {
                    checksum.update(atomicValuePhy.getCValue());
                    checksum.update(atomicValuePhy.getSValue().getBytes());
                }
            }
        }
    }
    return checksum.getValue();
  }
  /**
   * Creates a clone of this object.
   * The AtomicValuePhy objects are cloned; all other objects are assigned, not cloned.
   * @return <code>CalDataPhyValBlk</code> - The clone of this object.
   */
  public CalDataPhyValBlk clone () throws CloneNotSupportedException
  {
    return cloneObject((CalDataPhyValBlk)super.clone());
  }
  
  /**
   * Creates a clone of this object.
   * @param <code>copy</code> - the copy returned from super.clone().
   * @return <code>CalDataPhyValBlk</code> - The clone of this object.
   */
  private CalDataPhyValBlk cloneObject (CalDataPhyValBlk copy) throws CloneNotSupportedException {
    // With a null array the copy keeps the null reference from super.clone.
    if (atomicValuePhy != null)
    {      
      // Each array level is cloned before its entries are replaced, so the copy shares no array
      // with the original. Null elements stay null.
      copy.atomicValuePhy = atomicValuePhy.clone();
      
      for (int i = 0; i < atomicValuePhy.length; i++)
      {
        copy.atomicValuePhy[i] = atomicValuePhy[i].clone();
        for (int j = 0; j < atomicValuePhy[i].length; j++)
        {
          copy.atomicValuePhy[i][j] = atomicValuePhy[i][j].clone();
          for (int k = 0; k < atomicValuePhy[i][j].length; k++)
          {
            if (atomicValuePhy[i][j][k] != null)
            {
              copy.atomicValuePhy[i][j][k] = atomicValuePhy[i][j][k].clone();
            }
          }
        }
      }
      
      
    }
    
    return copy;
  }
}
