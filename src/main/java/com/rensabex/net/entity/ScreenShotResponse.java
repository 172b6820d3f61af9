/*
 * Output holder for getScreenShot, carrying the image as a String and as raw bytes.
 */
package com.rensabex.net.entity;

public class ScreenShotResponse {
    public String buffer;
    public byte[] unencodeByteBuffer;
    public int    statusCode;

    public ScreenShotResponse() {
        this.statusCode = 0;
    }
}
