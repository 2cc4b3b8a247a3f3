package com.fx.base.app;

/**
 * An app by its package name, as ConfigManager reports it in front.
 */
public class AppInfo {

	public String packageName;

	public AppInfo(String packageName) {
		this.packageName = packageName;
	}
}
