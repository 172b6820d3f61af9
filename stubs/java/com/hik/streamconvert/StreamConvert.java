// Stand-in for the vendor's stream converter (native, served by no registry).
package com.hik.streamconvert;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor's stream converter (native), which turns an RTP stream into a file. Here the conversion
 * keeps the bytes as they come: Start writes the header to the file, InputData appends the stream, Stop closes it.
 */
public class StreamConvert {

    private static final StreamConvert INSTANCE = new StreamConvert();

    private int nextIndex;
    private final Map<Integer, byte[]> headers = new HashMap<Integer, byte[]>();
    private final Map<Integer, FileOutputStream> outputs = new HashMap<Integer, FileOutputStream>();

    public static StreamConvert getInstance() {
        return INSTANCE;
    }

    /** A converter for a stream with this header; -1 when there is no header. */
    public synchronized int Create(byte[] head, int length, int targetType) {
        if (head == null || length <= 0 || length > head.length) {
            return -1;
        }
        int index = nextIndex++;
        byte[] copy = new byte[length];
        System.arraycopy(head, 0, copy, 0, length);
        headers.put(index, copy);
        return index;
    }

    public synchronized boolean Start(int index, Object callback, String path) {
        byte[] head = headers.get(index);
        if (head == null || path == null || outputs.containsKey(index)) {
            return false;
        }
        try {
            FileOutputStream output = new FileOutputStream(path);
            output.write(head);
            outputs.put(index, output);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean InputData(int index, int dataType, byte[] data, int length) {
        FileOutputStream output = outputs.get(index);
        if (output == null || data == null) {
            return false;
        }
        try {
            output.write(data, 0, length);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean Stop(int index) {
        FileOutputStream output = outputs.remove(index);
        if (output == null) {
            return false;
        }
        try {
            output.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean Release(int index) {
        Stop(index);
        return headers.remove(index) != null;
    }
}
