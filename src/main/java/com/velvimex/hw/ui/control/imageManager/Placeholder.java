/*
 * Empty package-private class with no members or behavior.
 */
package com.velvimex.hw.ui.control.imageManager;

class Placeholder {

}
