/*
 * Writes downloaded bytes to a local file through a buffered stream layered on the descriptor of a
 * read-write RandomAccessFile. Because of this, seek and setLength on the file and writes through
 * the buffer all share one file position. The Factory supplies these writers to DownloadHelper and
 * reports that seeking is supported.
 */
package app.download.service.io;

import app.download.service.util.DownloadHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 文件写入的实现
 */
public class FileWriter implements DownloadOutput {
    public final FileDescriptor fd;
    public final RandomAccessFile raf;
    /**
     * Bytes sit in this buffer until flushed and land at whatever position the shared descriptor
     * holds at that moment, so flushAndSync should precede a seek.
     */
    public final BufferedOutputStream out;


    /**
     * 以读写方式打开目标文件，并在其文件描述符上创建缓冲输出流
     */
    public FileWriter(File target) throws IOException {
        //构造一个rfa向目标写入数据
        this.raf = new RandomAccessFile(target, "rw");
        //获取文件描述符
        this.fd = raf.getFD();
        //构造一个bos,并指定fd
        this.out = new BufferedOutputStream(new FileOutputStream(raf.getFD()));
    }

    /**
     * 在缓冲区中指定偏移量和长度的字节数组写入该输出流。
     * 参数:
     * b – 数据
     * off – 在数据开始偏移量
     * len – 写入的字节数
     * 抛出:
     * IOException – 如果发生I/O错误
     */
    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        out.write(buffer, offset, count);
    }

    /**
     * 设置参数指定文件的大小
     * 抛出:
     * IOException – 如果发生I/O错误
     */
    @Override
    public void setLength(long length) throws IOException {
        raf.setLength(length);
    }

    @Override
    public void flushAndSync() throws IOException {
        out.flush();
        // Flush must come first, because sync only forces onto storage the data the descriptor has
        // already received.
        fd.sync();
    }

    @Override
    public void seek(long offset) throws IOException {
        raf.seek(offset);
    }

    @Override
    public void close() throws IOException {
        // Closing the buffered stream first writes out pending bytes before the descriptor is
        // released.
        out.close();
        raf.close();
    }

    /*
     * 构造文件写入对象
     */
    public static class Factory implements DownloadHelper.OutputFactory {

        @Override
        public DownloadOutput create(File target) throws IOException {
            return new FileWriter(target);
        }

        @Override
        public boolean supportSeek() {
            return true;
        }
    }
}
