/*
 * Receives a loaded list of ViewItem entries along with a message string.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.model.ViewItem;

import java.util.List;

public interface ModelListListener {
    void onModelsLoaded(List<ViewItem> items, String message);
}
