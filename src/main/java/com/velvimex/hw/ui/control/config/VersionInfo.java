/*
 * Holds a version string and a build date string; UpdateInfoCallback compares the version and uses
 * the build date as release notes.
 */
package com.velvimex.hw.ui.control.config;

public class VersionInfo
{
    private String version;
    
    private String buildDate;
    
    public String getVersion()
    {
        return version;
    }
    
    public void setVersion(String version)
    {
        this.version = version;
    }
    
    public String getBuildDate()
    {
        return buildDate;
    }
    
    public void setBuildDate(String buildDate)
    {
        this.buildDate = buildDate;
    }
}
