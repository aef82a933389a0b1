package com.squareup.wire;

import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;

/**
 * A wrapper for a BufferedSink that writes primitive values in protobuf encoding.
 */
public final class OooO_2 {

  public final BufferedSink OooO00o;

  public OooO_2(BufferedSink sink) {
    this.OooO00o = sink;
  }
  // Number of bytes needed to encode the value as an unsigned 32-bit varint.
  public static int OooO(int value) {
    // Each mask test asks whether any bit above the low 7, 14, 21 or 28 is set. For example, 300
    // needs 2 bytes. A negative int always falls through to 5.
    if ((value & (0xffffffff << 7)) == 0) return 1;
    if ((value & (0xffffffff << 14)) == 0) return 2;
    if ((value & (0xffffffff << 21)) == 0) return 3;
    if ((value & (0xffffffff << 28)) == 0) return 4;
    return 5;
  }

  // ZigZag decoding of a 32-bit value.
  public static int OooO00o(int n) {
    // Inverse of the ZigZag encoding. For example, 3 becomes -2 and 4 becomes 2.
    return (n >>> 1) ^ -(n & 1);
  }

  // ZigZag decoding of a 64-bit value.
  public static long OooO0O0(long n) {
    return (n >>> 1) ^ -(n & 1);
  }

  // ZigZag encoding of a 32-bit value.
  public static int OooO0OO(int value) {
    // Maps small magnitudes to small unsigned values. For example, -1 becomes 1 and 1 becomes 2.
    return (value << 1) ^ (value >> 31);
  }

  // ZigZag encoding of a 64-bit value.
  public static long OooO0Oo(long value) {
    return (value << 1) ^ (value >> 63);
  }

  // Combines a field number and its wire type into a tag.
  public static int OooO0o(int tag, FieldEncoding encoding) {
    // The low 3 bits hold the wire type. Field numbers above 29 bits are shifted out.
    return (tag << 3) | encoding.value;
  }

  // Negative int32 values are sign-extended to 10 bytes.
  public static int OooO0o0(int value) {
    // This size must stay in step with OooOOO, which writes negative values through the 64-bit
    // varint.
    return value >= 0 ? OooO(value) : 10;
  }

  // Size of a varint tag for the given field number.
  public static int OooO0oO(int tag) {
    return OooO(OooO0o(tag, FieldEncoding.VARINT));
  }

  // Number of bytes the string takes when encoded as UTF-8.
  public static int OooO0oo(String string) {
    int count = 0;
    for (int i = 0, j = string.length(); i < j; i++) {
      char ch = string.charAt(i);
      if (ch < 0x80) {
        count++;
      } else if (ch < 0x800) {
        count += 2;
      } else if (ch >= Character.MIN_HIGH_SURROGATE && ch <= Character.MAX_LOW_SURROGATE) {
        // A valid surrogate pair takes 4 bytes. A lone surrogate counts as 1 byte, so the size
        // agrees with what writeUtf8 emits for it.
        if (ch <= Character.MAX_HIGH_SURROGATE && i + 1 < j
            && string.charAt(i + 1) >= Character.MIN_LOW_SURROGATE
            && string.charAt(i + 1) <= Character.MAX_LOW_SURROGATE) {
          count += 4;
          // Skip the low surrogate, which the 4 bytes already cover.
          i++;
        } else {
          count++;
        }
      } else {
        count += 3;
      }
    }
    return count;
  }

  // Number of bytes needed to encode the value as a 64-bit varint.
  public static int OooOO0(long value) {
    if ((value & (0xffffffffffffffffL << 7)) == 0) return 1;
    if ((value & (0xffffffffffffffffL << 14)) == 0) return 2;
    if ((value & (0xffffffffffffffffL << 21)) == 0) return 3;
    if ((value & (0xffffffffffffffffL << 28)) == 0) return 4;
    if ((value & (0xffffffffffffffffL << 35)) == 0) return 5;
    if ((value & (0xffffffffffffffffL << 42)) == 0) return 6;
    if ((value & (0xffffffffffffffffL << 49)) == 0) return 7;
    if ((value & (0xffffffffffffffffL << 56)) == 0) return 8;
    // Only bit 63 is left, so any negative long takes 10 bytes.
    if ((value & (0xffffffffffffffffL << 63)) == 0) return 9;
    return 10;
  }

  public void OooOO0O(ByteString value) throws IOException {
    OooO00o.write(value);
  }

  public void OooOO0o(int value) throws IOException {
    OooO00o.writeIntLe(value);
  }

  public void OooOOO(int value) throws IOException {
    // Negative values take the 64-bit path. Writing them as 32-bit would give 5 bytes, not the 10
    // that OooO0o0 reports.
    if (value >= 0) {
      OooOOo0(value);
    } else {
      // Must sign-extend.
      OooOOo(value);
    }
  }
  public void OooOOO0(long value) throws IOException {
      OooO00o.writeLongLe(value);
  }

  public void OooOOOO(String value) throws IOException {
    // Writes only the UTF-8 bytes, with no length prefix.
    OooO00o.writeUtf8(value);
  }

  public void OooOOOo(int fieldNumber, FieldEncoding fieldEncoding) throws IOException {
    OooOOo0(OooO0o(fieldNumber, fieldEncoding));
  }

  public void OooOOo(long value) throws IOException {
    while (true) {
      // The unsigned shift below makes a negative value end after 10 bytes. A signed shift would
      // never reach zero and would loop forever.
      if ((value & ~0x7FL) == 0) {
        OooO00o.writeByte((int)value);
        return;
      } else {
        // Low 7 bits with the continuation bit set. For example, 300 is written as 0xAC then 0x02.
        OooO00o.writeByte(((int)value & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }

  public void OooOOo0(int value) throws IOException {
    while (true) {
      if ((value & ~0x7F) == 0) {
        OooO00o.writeByte(value);
        return;
      } else {
        OooO00o.writeByte((value & 0x7F) | 0x80);
        // An unsigned shift, so a negative int ends after 5 bytes.
        value >>>= 7;
      }
    }
  }
}
