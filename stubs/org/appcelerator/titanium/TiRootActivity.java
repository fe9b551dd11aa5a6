// Stand-in for Titanium Mobile's TiRootActivity: the activity that boots the modules.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

public class TiRootActivity extends Activity
{
	private TiContext tiContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tiContext = new TiContext(this);
		TiApplication app = (TiApplication) getApplication();
		app.modules.clear();
		app.bootModules(tiContext);
		for (TiModule module : app.modules) {
			tiContext.addModule(module);
		}
	}

	public TiContext getTiContext() {
		return tiContext;
	}
}
