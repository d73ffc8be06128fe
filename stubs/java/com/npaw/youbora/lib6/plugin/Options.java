// Stand-in for NPAW's Youbora library (youboralib 6.x, not served): the plugin's options that the
// app sets.
package com.npaw.youbora.lib6.plugin;

/**
 * The real Youbora Options class has many more settings than the six kept here, each stored as a
 * plain field with a getter and a setter.
 */
public class Options {
    private String accountCode;
    private boolean enabled = true;
    private String appReleaseVersion;
    private String username;
    private String appName;
    private String contentTitle;

    public String getAccountCode() { return accountCode; }
    public void setAccountCode(String accountCode) { this.accountCode = accountCode; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getAppReleaseVersion() { return appReleaseVersion; }
    public void setAppReleaseVersion(String appReleaseVersion) { this.appReleaseVersion = appReleaseVersion; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getContentTitle() { return contentTitle; }
    public void setContentTitle(String contentTitle) { this.contentTitle = contentTitle; }
}
