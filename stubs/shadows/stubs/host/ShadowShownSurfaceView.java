/*
 * Stand-in for the display compositor: on a device a video window's surface becomes valid once the
 * window is shown, and the players (playback and live view) wait for that before they start.
 * Robolectric has no compositor and its SurfaceView holder hands out no Surface, so this shadow
 * gives each SurfaceView a holder whose Surface is valid (backed by a SurfaceTexture), as a shown
 * window's is. Everything else behaves as Robolectric's own SurfaceView shadow.
 */
package stubs.host;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowShownSurfaceView extends ShadowSurfaceView {

    private final ShownSurfaceHolder holder = new ShownSurfaceHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** Robolectric's holder, with the valid Surface of a shown window. */
    public static class ShownSurfaceHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        private Surface surface;

        @Override
        public synchronized Surface getSurface() {
            if (surface == null) {
                surface = new Surface(new SurfaceTexture(false));
            }
            return surface;
        }
    }
}
