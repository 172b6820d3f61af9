/*
 * Receives the selected image count after a thumbnail tap changes the selection.
 */
package com.velvimex.hw.ui.control.imageManager;

interface SelectionCountListener 
{
    public abstract void onSelectionCountChanged(int count);
}
