/*
 * Receives the FECCorrectType value for a mode picked on the fisheye bar.
 */
package com.velvimex.hw.ui.control.playback;

interface FisEyeModeListener {

    void onModeSelected(int fisEyeMode);
}
