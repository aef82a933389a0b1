/*
 * Reads one field of an indexed entry from a BlockSource into value, using an 8-byte buffer in the
 * configured byte order.
 */
package app.io.block;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBlockReader extends BaseBlock {
    public ByteBlockReader(BlockSource source, ReadConfig config, int index) throws IOException {
        // For baseOffset 100, entrySize 64 and index 2, the read position is 100 + 128 + 44 = 272.
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.order(config.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // field at offset 44 within the indexed entry
        this.value = source.readAt(buf, config.baseOffset + ((long) (index * config.entrySize)) + 44);
    }
}
