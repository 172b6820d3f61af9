/*
 * Stand-in for the vendor's native digital-zoom helper: the natives of
 * com.velvimex.hw.player.EletricZoomTool. It keeps the shown part of the picture as a rectangle inside
 * the original one (the view's size): a pan moves it against the finger, a pinch sets it to the
 * original divided by the absolute scale (1..8) around the pinch point; it never leaves the original.
 */
package stubs.player;

import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.player.PCRect;
import com.velvimex.hw.player.PTZParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.velvimex.hw.player.EletricZoomTool", isInAndroidSdk = false)
public class ShadowEletricZoomTool {
    private DOPlayer player;
    private PCRect original;
    private PCRect current;

    @Implementation
    protected boolean init(DOPlayer player) {
        this.player = player;
        return player != null;
    }

    @Implementation
    protected void setOriginalRect(PCRect rect) {
        original = new PCRect(rect.left, rect.top, rect.right, rect.bottom);
        current = new PCRect(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Implementation
    protected PCRect rectForPanGesture(float offsetX, float offsetY) {
        if (original == null) return null;
        float ow = original.right - original.left, oh = original.bottom - original.top;
        float w = current.right - current.left, h = current.bottom - current.top;
        if (ow <= 0 || oh <= 0) return copy(current);
        float left = current.left - offsetX * w / ow;
        float top = current.top - offsetY * h / oh;
        current = place(left, top, w, h);
        return copy(current);
    }

    @Implementation
    protected PCRect rectForPinchGesture(PTZParam point, float scale) {
        if (original == null || point == null) return null;
        float s = Math.max(1f, Math.min(8f, scale));
        float ow = original.right - original.left, oh = original.bottom - original.top;
        float w = ow / s, h = oh / s;
        float cw = current.right - current.left, ch = current.bottom - current.top;
        // The picture point under the pinch stays under it.
        float fx = ow <= 0 ? 0.5f : (point.fPTZPositionX - original.left) / ow;
        float fy = oh <= 0 ? 0.5f : (point.fPTZPositionY - original.top) / oh;
        float px = current.left + fx * cw, py = current.top + fy * ch;
        current = place(px - fx * w, py - fy * h, w, h);
        return copy(current);
    }

    private PCRect place(float left, float top, float w, float h) {
        left = Math.max(original.left, Math.min(original.right - w, left));
        top = Math.max(original.top, Math.min(original.bottom - h, top));
        return new PCRect(left, top, left + w, top + h);
    }

    private static PCRect copy(PCRect r) {
        return new PCRect(r.left, r.top, r.right, r.bottom);
    }
}
