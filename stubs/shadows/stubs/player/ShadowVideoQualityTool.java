/*
 * Stand-in for the vendor's native quality rules: the natives of com.velvimex.hw.player.VideoQualityTool,
 * answered from the qualities the camera offers in the site (stubs.server.Site; codes 0 HD, 1 SD, 2 FD).
 * The layout index (0 one window, 1 four, 2 nine, 3 sixteen windows) limits them: from nine windows on
 * the main stream (HD) is not offered while a sub stream is. The fixed quality of a layout is the best it
 * allows: HD for one window, else the best sub stream.
 */
package stubs.player;

import com.velvimex.hw.business.domain.DOCamera;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.server.Site;

@Implements(className = "com.velvimex.hw.player.VideoQualityTool", isInAndroidSdk = false)
public class ShadowVideoQualityTool {

    @Implementation
    protected boolean init() {
        return true;
    }

    private static List<Integer> allowed(int layout, DOCamera camera) {
        String id = camera == null ? null : Site.cameraIdOf(camera);
        List<Integer> offered = id == null ? new ArrayList<Integer>() : PlayerDevice.qualities(id);
        List<Integer> out = new ArrayList<Integer>(offered);
        if (layout >= 2 && out.size() > 1) out.remove(Integer.valueOf(0));
        return out;
    }

    @Implementation
    protected int[] supportVideoQualityList(int playMode, DOCamera camera) {
        List<Integer> l = allowed(playMode, camera);
        int[] out = new int[l.size()];
        for (int i = 0; i < out.length; i++) out[i] = l.get(i);
        return out;
    }

    @Implementation
    protected int videoQualityForFixed(int playMode, DOCamera camera) {
        List<Integer> l = allowed(playMode, camera);
        if (l.isEmpty()) return -1;
        if (playMode == 0) return l.get(0);
        for (int q : l) if (q != 0) return q;
        return l.get(0);
    }
}
