package com.velvimex.hw.ui.control.imageManager;

import com.velvimex.hw.base.constant.StoragePaths;
import com.velvimex.hw.base.util.PathUtil;
import com.velvimex.hw.ui.control.StartUi;
import com.velvimex.hw.ui.control.main.MainActivity;
import com.velvimex.hw.ui.control.UploadsUi;
import com.stareyes.hw.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/** Pictures and clips of one's own in the app folder, and the way to the pictures screen. */
final class MediaFixtures {
    private MediaFixtures() {
    }

    static File appDir() {
        return new File(StoragePaths.SDCARD_APP_DIR);
    }

    static void clear() {
        delete(appDir());
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /** A picture (and its thumbnail) taken on day at the given time of day. */
    static File picture(String day, String name, long modified) throws IOException {
        File dir = new File(appDir(), day);
        dir.mkdirs();
        File jpg = new File(dir, name + ".jpg");
        BufferedImage img = new BufferedImage(352, 288, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(img, "jpg", jpg);
        String thumb = PathUtil.getThumbnailPath(new File(dir, name).getPath(), true);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(thumb));
        jpg.setLastModified(modified);
        return jpg;
    }

    /** A clip as the player stand-in records them: a 40-byte header, then 1024-byte frames at 25 a second. */
    static File clip(String day, String name, int seconds, long modified) throws IOException {
        File dir = new File(appDir(), day);
        dir.mkdirs();
        File mp4 = new File(dir, name + ".mp4");
        byte[] frame = new byte[1024];
        Random random = new Random(7);
        try (FileOutputStream out = new FileOutputStream(mp4)) {
            out.write(new byte[40]);
            for (int i = 0; i < seconds * 25; i++) {
                random.nextBytes(frame);
                out.write(frame);
            }
        }
        mp4.setLastModified(modified);
        return mp4;
    }

    /** Logs in as alice and opens My → pictures and videos. */
    static ImageManagerActivity openPictures() {
        MainActivity main = UploadsUi.startAndLogin();
        main.findViewById(R.id.myTabBtn).performClick();
        StartUi.until(() -> main.findViewById(R.id.imageManageLayout) != null, 2000);
        main.findViewById(R.id.imageManageLayout).performClick();
        return StartUi.open(ImageManagerActivity.class, 2000);
    }

    static void useSite() {
        System.setProperty("site.file", new File("src/test/resources/uploads/site.json").getAbsolutePath());
    }
}
