/*
 * Supplies the Titanium runtime with fixed application metadata: every getter returns a constant,
 * and the constructor also writes the ti.deploytype system property on the application it is
 * given. FreightMonitorApplication builds one in onCreate and assigns it to appInfo just before
 * calling postAppInfo.
 */
package com.melredor.freightmonitormobile;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

/**
 * Static application information such as id, name, version, publisher and copyright.
 */
public final class FreightMonitorAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public FreightMonitorAppInfo(TiApplication app) {
		// Runs during construction, so the production deploy type is already among the
		// application's system properties by the time onCreate calls postAppInfo.
		app.getSystemProperties().setString("ti.deploytype", "production");
	}
	
	@Override
	public String getId() {
		return "com.example.freightmonitormobile";
	}

	@Override
	public String getName() {
		return "Freight Monitor";
	}

	@Override
	public String getVersion() {
		return "1.1";
	}

	@Override
	public String getPublisher() {
		return "Jane Sample";
	}

	@Override
	public String getUrl() {
		return "http://";
	}

	@Override
	public String getCopyright() {
		return "2011 by Example Logistics";
	}

	@Override
	public String getDescription() {
		return "not specified";
	}

	@Override
	public String getIcon() {
		return "appicon.png";
	}

	@Override
	public boolean isAnalyticsEnabled() {
		return false;
	}

	@Override
	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}
	
	@Override
	public boolean isFullscreen() {
		return false;
	}

	@Override
	public boolean isNavBarHidden() {
		return false;
	}
}
