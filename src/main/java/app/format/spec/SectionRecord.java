/*
 * Extends Section by passing 513 with the two constructor arguments, and stores record fields in
 * narrow types. setOffset and setLength throw ArithmeticException unless the long lies in
 * 0..Integer.MAX_VALUE; setTag, setKind and setSize keep only the low bits.
 */
package app.format.spec;

import app.format.Section;
import app.util.Unsigned;

public class SectionRecord extends Section {
    public byte kind;
    public int length;
    public int offset;
    public Anchor ref;
    public short size;
    public byte tag;

    public SectionRecord(int i, long j) {
        super(513, i, j);
    }

    public void setOffset(long j) {
        this.offset = Unsigned.checkedToInt(j);
    }

    public Anchor getRef() {
        return this.ref;
    }

    public int getLength() {
        return this.length;
    }

    public int getOffset() {
        return this.offset;
    }

    /**
     * Reads the signed byte back as 0..255: setTag((short) 200) stores -56, and this returns 200.
     */
    public short getTagUnsigned() {
        return Unsigned.toUnsignedShort(this.tag);
    }

    public void setRef(Anchor anchor) {
        this.ref = anchor;
    }

    public void setLength(long j) {
        this.length = Unsigned.checkedToInt(j);
    }

    public void setTag(short s) {
        this.tag = Unsigned.toByte(s);
    }

    public void setKind(short s) {
        this.kind = Unsigned.toByte(s);
    }

    public void setSize(int i) {
        this.size = Unsigned.toShort(i);
    }
}
