// Stand-in for Titanium Mobile's NetworkModule (Titanium.Network): online, from Android's
// connectivity service, and an HTTP client whose requests are real HTTP. Where the system property
// freightmonitor.origin is set (say http://127.0.0.1:8080), every request goes to that origin
// instead of its URL's own, path and query kept.
package ti.modules.titanium.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiFunction;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import ti.modules.titanium.xml.NodeProxy;

public class NetworkModule extends TiModule
{
	public static final String ORIGIN = "freightmonitor.origin";

	private final ConnectivityManager connectivity;

	public NetworkModule(TiContext tiContext) {
		super(tiContext);
		connectivity = (ConnectivityManager) tiContext.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		method("createHTTPClient", (cx, s, a) -> {
			TiProxy client = new TiProxy(s, "HTTPClient", TiFunction.arg(a, 0));
			String[] request = new String[2];
			client.method("open", (cx2, s2, a2) -> {
				request[0] = ScriptRuntime.toString(a2[0]);
				request[1] = ScriptRuntime.toString(a2[1]);
				return Undefined.instance;
			});
			client.method("send", (cx2, s2, a2) -> {
				// The arguments to send are ignored, so no request body goes out, unlike
				// Titanium's HTTPClient, which sends the data passed to send.
				new Thread(() -> send(client, request[0], request[1])).start();
				return Undefined.instance;
			});
			return client;
		});
	}

	@Override
	public Object get(String name, Scriptable start) {
		if (name.equals("online")) {
			NetworkInfo network = connectivity.getActiveNetworkInfo();
			return network != null && network.isConnected();
		}
		return super.get(name, start);
	}

	/** Makes the request, then calls onload or onerror on the main thread, this being the client. */
	private static void send(TiProxy client, String method, String url) {
		int status;
		String text;
		try {
			URL target = new URL(url);
			String origin = System.getProperty(ORIGIN);
			HttpURLConnection connection = (HttpURLConnection) (origin == null ? target : new URL(origin + target.getFile())).openConnection();
			connection.setRequestMethod(method);
			status = connection.getResponseCode();
			InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			text = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			status = 0;
			text = e.toString();
		}
		int answered = status;
		String answer = text;
		new Handler(Looper.getMainLooper()).post(() -> {
			boolean ok = answered >= 200 && answered < 400;
			client.put("status", client, answered);
			client.put("responseText", client, answer);
			if (ok) {
				try {
					client.put("responseXML", client, NodeProxy.parse(client.getParentScope(), answer));
				} catch (IllegalArgumentException notXml) {
					client.put("responseXML", client, null);
				}
			}
			Object handler = client.prop(ok ? "onload" : "onerror");
			if (handler instanceof Function) {
				TiProxy.call((Function) handler, client, ok ? null : Map.of("error", answer));
			}
		});
	}
}
