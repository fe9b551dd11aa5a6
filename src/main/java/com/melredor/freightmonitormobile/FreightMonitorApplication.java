/*
 * Android application entry point for the Titanium runtime. onCreate runs the superclass setup
 * first, then assigns the inherited appInfo and stylesheet fields, calling postAppInfo after the
 * first and postOnCreate after both. bootModules registers the Titanium API modules the JavaScript
 * screens use by appending them to the inherited modules list. The framework calls both methods;
 * the shown code calls neither directly.
 */
package com.melredor.freightmonitormobile;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiContext;

import ti.modules.titanium.analytics.AnalyticsModule;
import ti.modules.titanium.android.AndroidModule;
import ti.modules.titanium.api.APIModule;
import ti.modules.titanium.app.AppModule;
import ti.modules.titanium.filesystem.FilesystemModule;
import ti.modules.titanium.gesture.GestureModule;
import ti.modules.titanium.json.JSONModule;
import ti.modules.titanium.locale.LocaleModule;
import ti.modules.titanium.map.MapModule;
import ti.modules.titanium.media.MediaModule;
import ti.modules.titanium.network.NetworkModule;
import ti.modules.titanium.platform.PlatformModule;
import ti.modules.titanium.ui.UIModule;
import ti.modules.titanium.xml.XMLModule;

/**
 * Top-level application class; sets up app info, stylesheet and the Titanium modules.
 */
public final class FreightMonitorApplication extends TiApplication
{
	private static final String TAG = "FreightMonitorApplication";
	
	@Override 
	public void onCreate() {
		super.onCreate();

		appInfo = new FreightMonitorAppInfo(this);
		// Called only after appInfo is assigned; moving it earlier would run it before the app
		// info and its deploy type property exist.
		postAppInfo();

		// Set after postAppInfo and before postOnCreate, so the stylesheet is in place when
		// onCreate finishes.
		stylesheet = new ApplicationStylesheet();

		postOnCreate();
	}

	@Override
	protected void bootModules(TiContext tiContext) {
		// Every module is built on the same context and appended to modules in this order, one
		// entry per call.
		modules.add(new LocaleModule(tiContext));
		modules.add(new AppModule(tiContext));
		modules.add(new AnalyticsModule(tiContext));
		modules.add(new APIModule(tiContext));
		modules.add(new XMLModule(tiContext));
		modules.add(new NetworkModule(tiContext));
		modules.add(new MediaModule(tiContext));
		modules.add(new PlatformModule(tiContext));
		modules.add(new JSONModule(tiContext));
		modules.add(new AndroidModule(tiContext));
		modules.add(new MapModule(tiContext));
		modules.add(new UIModule(tiContext));
		modules.add(new FilesystemModule(tiContext));
		modules.add(new GestureModule(tiContext));
	}
}
