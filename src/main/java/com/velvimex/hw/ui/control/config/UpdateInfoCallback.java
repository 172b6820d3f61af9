package com.velvimex.hw.ui.control.config;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.upload.listener.ConfigListener;

class UpdateInfoCallback implements ConfigListener
{
    final CheckUpdateTask task;
    
    UpdateInfoCallback(CheckUpdateTask mainTask)
    {
        task = mainTask;
    }
    
    @Override
    public void onConfig(int callbackType, VersionInfo version)
    {
        // A null app version or a null VersionInfo throws before any field is set. The exception
        // is only printed.
        try{
            final String oldVersion = SystemUtil.getAppVersionName();
            task.hasUpdate = 0 > compareVersions(oldVersion, version.getVersion());
            task.latestVersion = version.getVersion();
            task.releaseNotes =  version.getBuildDate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    static int compareVersions(String a, String b)
    {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(p), Integer.parseInt(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }
    
}
