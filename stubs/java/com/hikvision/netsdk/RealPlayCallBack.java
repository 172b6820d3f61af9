// Stand-in for a type of the vendor's device SDK (served by no registry).
package com.hikvision.netsdk;

/** Stand-in for the device SDK's live-stream callback: data type 1 is the header, others the stream. */
public interface RealPlayCallBack {
    void fRealDataCallBack(int handle, int dataType, byte[] data, int size);
}
