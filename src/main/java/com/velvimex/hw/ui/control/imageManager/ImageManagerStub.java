package com.velvimex.hw.ui.control.imageManager;

/**
 * 空类
 */
class ImageManagerStub {

}
