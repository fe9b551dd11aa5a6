// Stand-in for Titanium Mobile's TiApplication: the Android application that holds the app info,
// the stylesheet and the modules that its root activity boots.
package org.appcelerator.titanium;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class TiApplication extends Application
{
	private static final String TAG = "TiApplication";

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	protected final List<TiModule> modules = new ArrayList<>();
	private final TiProperties systemProperties = new TiProperties();

	public TiProperties getSystemProperties() {
		return systemProperties;
	}

	public ITiAppInfo getAppInfo() {
		return appInfo;
	}

	public TiStylesheet getStylesheet() {
		return stylesheet;
	}

	public List<TiModule> getModules() {
		return modules;
	}

	protected void postAppInfo() {
		Log.i(TAG, appInfo.getName() + " " + appInfo.getVersion() + " (" + appInfo.getId() + ")");
	}

	protected void postOnCreate() {
		Log.i(TAG, "deploy type " + systemProperties.getString("ti.deploytype", "development"));
	}

	/** Called by the root activity: adds the modules the scripts use, each bound to tiContext. */
	protected abstract void bootModules(TiContext tiContext);
}
