/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velvimex.hw.ui.control.alarm;

class AlarmPlaceholder {
}
