/*
 * The three routes LoadingTask can return: main screen, login screen or new-feature screen.
 */
package com.velvimex.hw.ui.control.loading;

enum LoadingStatus {
    LOADING_AUTO_LOGIN_SUCCESS, LOADING_GO_LOGIN, LOADING_GO_NAVIGATE
}
