/*
 * Empty package-private class with no fields or methods.
 */
package com.velvimex.hw.ui.control.entity;

class PlaybackPlaceholder {
}
