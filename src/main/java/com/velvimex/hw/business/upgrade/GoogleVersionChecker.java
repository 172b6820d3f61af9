/*
 * Checks for a newer release by fetching the app's Google Play details page with Jsoup and reading
 * its version and recent-change text. onChannel starts one query at a time, tracked by the
 * querying flag. The query reports a VersionInfo to the stored listener with code 0 and returns
 * whether the installed versionName is older. reset drops the listener and clears the flag, so a
 * query already running no longer calls back and a new one may start.
 */
package com.velvimex.hw.business.upgrade;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.upload.ChannelCallback;
import com.velvimex.hw.business.upload.listener.ConfigListener;
import com.velvimex.hw.ui.control.config.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class GoogleVersionChecker implements ChannelCallback {

    private ConfigListener listener = null;
    /**
     * Guards against overlapping queries; reset clears it as well.
     */
    private boolean querying = false;
    private static GoogleVersionChecker instance;

    private GoogleVersionChecker() {

    }

    public synchronized static ChannelCallback getInstance() {
        if (instance == null) {
            instance = new GoogleVersionChecker();
        }
        return instance;
    }

    /**
     * Returns true only when the page's version sorts after the installed versionName. Any
     * exception is printed and yields false. querying is cleared when the query ends.
     */
    private boolean queryGooglePlayVersion() {
        boolean isNeedUpdate = false;
        querying = true;
        try {
            String packageName = CustomApplication.getInstance().getPackageName();
            PackageManager pm = CustomApplication.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            String version = pi.versionName;
            // The request runs on the calling thread and blocks until the page arrives or the
            // 30000 ms timeout passes; a failure lands in the catch below.
            Document doc = Jsoup
                    .connect(
                            "https://play.google.com/store/apps/details?id="
                                    + packageName + "&hl=en").timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com").get();
            if (null != doc) {
                List<String> changeLogList = new ArrayList<>();
                String changeLog = "";
                // Texts of all recent-change divs are kept in page order, each followed by a
                // newline; empty ones are skipped.
                for (Element element :  doc.select("div[class=recent-change]")) {
                    String log = element.text();
                    if (!TextUtils.isEmpty(log)) {
                        changeLogList.add(log);
                        changeLog += log + "\n";
                    }
                }
                if (doc.select("div[itemprop=softwareVersion]") != null) {
                    // first() is null when the page has no softwareVersion div; then nothing is
                    // reported and the result stays false.
                    if (doc.select("div[itemprop=softwareVersion]").first() != null) {
                        if (doc.select("div[itemprop=softwareVersion]").first().ownText() != null) {
                            String newVersion = doc.select("div[itemprop=softwareVersion]").first().ownText();
                            VersionInfo versionInfo = new VersionInfo();
                            versionInfo.setVersion(newVersion);
                            if (!TextUtils.isEmpty(changeLog)) {
                                // The joined change text is stored through setBuildDate on the
                                // VersionInfo.
                                versionInfo.setBuildDate(changeLog);
                            }
                            if (listener != null) {
                                // The listener gets the page's version before the comparison,
                                // whether or not an update is needed.
                                listener.onConfig(0, versionInfo);
                            }
                            if (null != newVersion) {
                                // Dot-separated parts are compared as numbers. For example,
                                // "2.9.0" against "2.10.0" differs at the second part, 9 < 10,
                                // so it is negative.
                                if (compareVersion(version, newVersion) < 0) {
                                    isNeedUpdate = true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            querying = false;
        }
        return isNeedUpdate;
    }

    /**
     * Missing parts count as "0", so "1.2" equals "1.2.0". A part that is not a whole number is
     * compared as text, so "1.0b" against "1.0a" gives a positive result. The result is negative,
     * zero or positive.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 提供服务，执行实际业务逻辑。
     *
     * @param listener
     *            调用结果回调监听。
     */
    @Override
    public boolean onChannel(ConfigListener listener) {
        LogUtil.error("DetectUpgradeBusiness", "----------startQueryVersionFromGoogle-------");
        if (listener == null) {
            return false;
        } else {
            // A call during a running query returns true at once, without querying or replacing
            // the listener.
            if (querying == true) {
                return true;
            } else {
                // The listener is kept in the field so the query can call it and reset can drop
                // it.
                this.listener = listener;
                return queryGooglePlayVersion();
            }
        }
    }

    /**
     * 取消提供服务，在服务本身生命周期结束时回调。用于取消正在执行中的逻辑或释放资源。
     */
    @Override
    public synchronized void reset() {
        listener = null;
        querying = false;
        LogUtil.error("DetectUpgradeBusiness", "-------cancelQueryVersionInfo---");
    }

}
