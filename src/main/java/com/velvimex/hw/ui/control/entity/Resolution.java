/*
 * Width and height pair that can be built from a pixel-count code covering six fixed sizes, and
 * that reports itself as a pixel count or as "WxH" text.
 */
package com.velvimex.hw.ui.control.entity;

public class Resolution{
    private int width = 0;
    private int height = 0;

    public Resolution(){

    }

    // the type code is the pixel count of the resolution
    public Resolution(int resolutionType){
        // Each case's code equals width times height; for example, 1280 × 720 = 921600, so
        // getPixelCount gives back the same code for any matched size.
        switch (resolutionType){
            case 25344:
                width = 176;
                height = 144;
                break;
            case 76800:
                width = 320;
                height = 240;
                break;
            case 101376:
                width = 352;
                height = 288;
                break;
            case 307200:
                width = 640;
                height = 480;
                break;
            case 345600:
                width = 720;
                height = 480;
                break;
            case 921600:
                width = 1280;
                height = 720;
                break;
            // Any other code, including 0, gives 0×0, which toString shows as "0x0" and
            // getPixelCount as 0.
            default:
                width = 0;
                height = 0;
                break;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight(){
        return height;
    }

    /**
     * No validation is done; any int, including a negative one, is accepted.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    public int getPixelCount() {
        return width * height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
