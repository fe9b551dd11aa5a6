package com.melredor.freightmonitormobile;

import org.appcelerator.titanium.TiRootActivity;

/**
 * Root activity of the application.
 */
public final class FreightMonitorActivity extends TiRootActivity
{
}
