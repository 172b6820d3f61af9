/*
 * Class with no members; ViewManager keeps a list typed by it.
 */
package com.velvimex.hw.business.playback.manager;

public class ViewItem {
}
