package com.melredor.freightmonitormobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * map_view's Function
 */
public class map_view extends NativeFunction implements Script {

	/**
	 * One class serves as both the top-level script and its four event listeners. The _id field
	 * picks the role: 0 runs the script body, and 1 to 4 run the listener bodies. Every switch on
	 * _id below must agree on that numbering.
	 */
	private Object[] _re;
	private map_view _dcp;
	/**
	 * Each coordinate is boxed once, and the boxed value is shared by every run of the script. The
	 * myid values across all annotations are 0 to 6 and are distinct, so a click handler can tell
	 * annotations apart by myid.
	 */
	private static Double managementLatitude = (Double) OptRuntime.wrapDouble(52.35d);
	private static Double managementLongitude = (Double) OptRuntime.wrapDouble(5.4d);
	private static Integer managementId = (Integer) new Integer(4);
	
	private static Double mountainViewLatitude = (Double) OptRuntime.wrapDouble(37.390749d);
	private static Double mountainViewLongitude = (Double) OptRuntime.wrapDouble(-122.081651d);
	
	private static Double appleLatitude = (Double) OptRuntime.wrapDouble(37.331689d);
	private static Double appleLongitude = (Double) OptRuntime.wrapDouble(-122.030731d);
	private static Integer appleId = (Integer) new Integer(2);
	
	private static Double swedenLatitude = (Double) OptRuntime.wrapDouble(59.6139);
	private static Double swedenLongitude = (Double) OptRuntime.wrapDouble(17.8826);
	private static Integer swedenId = (Integer) new Integer(5);
	
	private static Double stockholmLatitude = (Double) OptRuntime.wrapDouble(59.2889276);
	private static Double stockholmLongitude = (Double) OptRuntime.wrapDouble(18.0555673);
	private static Integer stockholmId = (Integer) new Integer(6);
	
	private static Double atlantaLatitude = (Double) OptRuntime.wrapDouble(33.74511);
	private static Double atlantaLongitude = (Double) OptRuntime.wrapDouble(-84.38993);
	private static Integer atlantaId = (Integer) new Integer(3);

	
	/**
	 * Used as both latitudeDelta and longitudeDelta, so a region built with it spans 0.04 degrees
	 * on each axis.
	 */
	private static Double regionDelta = (Double) OptRuntime.wrapDouble(.04d);

	private static Double regionSVLatitude = (Double) OptRuntime.wrapDouble(37.337681d);
	private static Double regionSVLongitude = (Double) OptRuntime.wrapDouble(-122.038193d);
	
	/**
	 * Used as both deltas of the map view's initial region: 100 degrees on each axis around the
	 * window's coordinates.
	 */
	private static Integer mapSpan = (Integer) new Integer(100);
	
	// mapview "regionChanged" listener: logs the new longitude and latitude
	private static Object _c_anonymous_1(map_view dhis, Context locals, Scriptable variables, Scriptable thisObject, Object[] args) {
		// The parent scope is set by initScriptFunction in the constructor. Global names such as
		// Titanium are resolved through it, so a listener built without that call could not find
		// them.
		Scriptable enclosing = dhis.getParentScope();
		// padArguments fills missing slots with Undefined, so a call with no arguments still
		// yields args[0]. Reading a property of an undefined evt then raises a JavaScript
		// TypeError instead of an index error.
		Object evt = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];

		// getPropFunctionAndThis stores the receiver that lastStoredScriptable hands back. The two
		// calls must stay adjacent, with no other property-function lookup between them. Longitude
		// is logged before latitude, e.g. "maps region has updated to -84.38993,33.74511".
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
				.getObjectProp(ScriptRuntime.name(locals, enclosing,
						"Titanium"), "API", locals, enclosing), "info",
				locals, enclosing), ScriptRuntime.lastStoredScriptable(locals),
				ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add(
						"maps region has updated to ",
						ScriptRuntime.getObjectProp(evt,
								"longitude", locals, enclosing)), ","),
						ScriptRuntime.getObjectProp(evt,
								"latitude", locals, enclosing), locals), locals, enclosing);
		return Undefined.instance;
	}

	// mapview "click" listener: logs the click source
	private static Object _c_anonymous_2(map_view dhis, Context locals, Scriptable variables, Scriptable thisObject, Object[] args) {
		Scriptable enclosing = dhis.getParentScope();
		// Same padding rule as in the region listener: evt is Undefined when no event object is
		// passed.
		Object evt = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		Object clicksource;

		ScriptRuntime.getObjectProp(evt, "annotation", locals,
				enclosing);
		ScriptRuntime.getObjectProp(evt, "title", locals,
				enclosing);
		clicksource = ScriptRuntime.getObjectProp(
				evt, "clicksource", locals, enclosing);

		// Takes the annotation's myid when the event carries a truthy annotation, and -1
		// otherwise. For example, a click on the window's office pin gives 0, a click on the
		// Atlanta pin gives 3, and a click off any pin gives -1.
		Object annotationId = ScriptRuntime.toBoolean(ScriptRuntime
				.getObjectProp(evt, "annotation", locals,
						enclosing)) ? ScriptRuntime.getObjectProp(
				ScriptRuntime.getObjectProp(evt, "annotation",
						locals, enclosing), "myid", locals, enclosing)
				: OptRuntime.minusOneObj;
		// "Ti" and "Titanium" are both looked up by name in the enclosing scope, so this log goes
		// through the same API object as the region listener.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.getObjectProp(ScriptRuntime.name(locals,
						enclosing, "Ti"), "API", locals, enclosing),
				"info", locals, enclosing),
				ScriptRuntime.lastStoredScriptable(locals),
				ScriptRuntime.add("mapview click clicksource = ", clicksource),
				locals, enclosing);
		// the condition is evaluated but nothing is done with the result
		if (!ScriptRuntime.eq(annotationId, OptRuntime.zeroObj)
				|| ScriptRuntime.eq(ScriptRuntime.getObjectProp(evt,
						"clicksource", locals, enclosing), "rightButton")) {
		}

		return Undefined.instance;
	}

	// atlanta annotation "click" listener
	private static Object _c_anonymous_3(map_view dhis, Context locals, Scriptable variables, Scriptable thisObject, Object[] args) {
		Scriptable enclosing = dhis.getParentScope();
		// Same padding rule: evt is Undefined when the listener gets no argument.
		Object evt = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		
		Object clicksource;
		ScriptRuntime.getObjectProp(evt, "source", locals, enclosing);
		clicksource = ScriptRuntime.getObjectProp(evt, "clicksource", locals, enclosing);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, enclosing, "Ti"), "API", locals, enclosing), "info", locals, enclosing), ScriptRuntime.lastStoredScriptable(locals), ScriptRuntime.add("atlanta annotation click clicksource = ", clicksource), locals, enclosing);
																																
		return Undefined.instance;
	}

	// apple annotation "click" listener
	private static Object _c_anonymous_4(map_view dhis, Context locals, Scriptable variables, Scriptable thisObject, Object[] args) {
		Scriptable enclosing = dhis.getParentScope();
		// Same padding rule: evt is Undefined when the listener gets no argument.
		Object evt = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		
		Object clicksource;
		ScriptRuntime.getObjectProp(evt, "source", locals, enclosing);
		clicksource = ScriptRuntime.getObjectProp(evt, "clicksource", locals, enclosing);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, enclosing, "Ti"), "API", locals, enclosing), "info", locals, enclosing), ScriptRuntime.lastStoredScriptable(locals), ScriptRuntime.add("apple annotation click clicksource = ", clicksource), locals, enclosing);
		return Undefined.instance;
	}

	// main script code
	private static Object _c_script_0(map_view dhis, Context locals, Scriptable variables, Scriptable thisObject, Object[] args) 
	{
		// Declares the script's variables in the scope before any statement runs. It must come
		// first, because the setName calls below assume the names are already bound.
		ScriptRuntime.initScript(dhis, thisObject, locals, variables, false);

		// var win = Titanium.UI.currentWindow;
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, variables, "Titanium"), "UI", locals, variables), "currentWindow", locals, variables), locals, variables, "win");
		// Defaults to false and becomes true only when Titanium.Platform.name loosely equals
		// "android". Any other platform name keeps the iOS-style pins and buttons below.
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "isAndroid"), Boolean.valueOf(false), locals, variables, "isAndroid");
		if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, variables, "Titanium"), "Platform", locals, variables), "name", locals, variables), "android"))
			{
				  ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "isAndroid"), Boolean.valueOf(true), locals, variables, "isAndroid");
			}

		// The file name is relative, and its text is parsed as XML. The parsed document is
		// searched for "offices" elements before any annotation is built.
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "f"),
				OptRuntime
						.call1(ScriptRuntime.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(ScriptRuntime
										.name(locals, variables, "Titanium"),
										"Filesystem", locals, variables),
								"getFile", locals, variables),
								ScriptRuntime.lastStoredScriptable(locals),
								"offices.xml", locals, variables),
				locals, variables, "f");
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "xmlString"),
				ScriptRuntime
						.getObjectProp(
								OptRuntime.callProp0(ScriptRuntime.name(locals,
										variables, "f"), "read",
										locals, variables), "text", locals,
								variables), locals, variables, "xmlString");
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "xmlObject"),
				OptRuntime
						.call1(ScriptRuntime
								.getPropFunctionAndThis(
										ScriptRuntime.getObjectProp(
												ScriptRuntime.name(locals,
														variables, "Ti"),
												"XML", locals, variables),
										"parseString", locals, variables),
								ScriptRuntime.lastStoredScriptable(locals),
								ScriptRuntime.name(locals, variables,
										"xmlString"), locals,
								variables), locals, variables, "xmlObject");
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "nodeObject"),
				OptRuntime.call1(ScriptRuntime
						.getPropFunctionAndThis(ScriptRuntime.getObjectProp(
								ScriptRuntime.name(locals, variables,
										"xmlObject"),
								"documentElement", locals, variables),
								"getElementsByTagName", locals, variables),
						ScriptRuntime.lastStoredScriptable(locals), "offices",
						locals, variables), locals, variables,
				"nodeObject");

		// var office_node, office_title, office_subtitle, office_lat, office_long;
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "office_node"), null, locals, variables, "office_node");
		// These start as null, not undefined.
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "office_title"), null, locals, variables, "office_title");
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "office_subtitle"), null, locals, variables, "office_subtitle");
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "office_lat"), null, locals, variables, "office_lat");
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "office_long"), null, locals, variables, "office_long");
		// var anot_arr = [];
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "anot_arr"),
				OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null,
						0, locals, variables), locals, variables,
				"anot_arr");

		// office details are taken from the current window
		ScriptRuntime.setName(ScriptRuntime.bind(locals,
				variables, "office_title"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(locals,
						variables, "win"), "office_title", locals,
						variables), locals, variables, "office_title");
		// These values come from properties set on the current window before this script runs. A
		// property left unset reads as undefined and flows unchanged into the office annotation
		// and the map region.
		ScriptRuntime.setName(ScriptRuntime.bind(locals,
				variables, "office_line1"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(locals,
						variables, "win"), "office_line1", locals,
						variables), locals, variables, "office_line1");
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables,
				"latitude"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(locals,
						variables, "win"), "latitude", locals,
						variables), locals, variables, "latitude");
		ScriptRuntime.setName(ScriptRuntime.bind(locals,
				variables, "longitude"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(locals,
						variables, "win"), "longitude", locals,
						variables), locals, variables, "longitude");
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables,
				"city_title"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(locals,
						variables, "win"), "city_title", locals,
						variables), locals, variables, "city_title");
		// i becomes the office annotation's myid. The map click listener compares myid with 0, so
		// this annotation is the one with id 0.
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "i"), OptRuntime.zeroObj, locals, variables, "i");

		// Each object literal needs three parallel arrays of the same length: keys, values, and
		// one flag per key. A flag of 0 makes a plain data property. Adding a key without a value
		// and a flag shifts every later pairing.
		ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "anoto"), 
											OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, variables, "Titanium"), "Map", locals, variables), "createAnnotation", locals, variables), ScriptRuntime.lastStoredScriptable(locals), ScriptRuntime.newObjectLiteral(new Object[] {

		"latitude", "longitude", "title", "subtitle", "pincolor", "animate", "myid", "rightButton"  }, new Object[] {ScriptRuntime.name(locals, variables, "latitude"), ScriptRuntime.name(locals, variables, "longitude"), ScriptRuntime.name(locals, variables, "office_title"), ScriptRuntime.name(locals, variables, "city_title"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, variables, "Titanium"), "Map", locals, variables), 
											"ANNOTATION_GREEN", locals, variables), Boolean.valueOf(false), ScriptRuntime.name(locals, variables, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, variables, "Titanium"), "UI", locals, variables), "iPhone", locals, variables), "SystemButton", locals, variables), "DISCLOSURE", locals, 
											variables) }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, locals, variables), locals, variables), locals, variables, "anoto");
		// Only the window's office annotation and the main-office annotation are pushed, so the
		// map view starts with exactly these two pins.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
				.name(locals, variables, "anot_arr"), "push", locals,
				variables), ScriptRuntime.lastStoredScriptable(locals),
				ScriptRuntime.name(locals, variables, "anoto"), locals,
				variables);

		// Red pin with animate true, unlike the window's office pin, which is green and not
		// animated. It uses managementId 4.
		ScriptRuntime.setName(ScriptRuntime.bind(
				locals, variables, "gwhq"), OptRuntime.call1(
				ScriptRuntime
						.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(ScriptRuntime
										.name(locals, variables, "Titanium"),
										"Map", locals, variables),
								"createAnnotation", locals, variables),
				ScriptRuntime.lastStoredScriptable(locals), 
					ScriptRuntime.newObjectLiteral(new Object[] { "latitude",
						"longitude", "title", "subtitle", "pincolor",
						"animate", "myid"
						}, new Object[] {
						managementLatitude, managementLongitude, 
						"Northwind Freight Holding",
						"Northwind Freight Main Office",
						ScriptRuntime.getObjectProp(
								ScriptRuntime.getObjectProp(
										ScriptRuntime.name(locals, variables,
												"Titanium"), "Map",
										locals, variables), "ANNOTATION_RED",
								locals, variables), 
							Boolean.valueOf(true), managementId,
									 }, new int[] { 0, 0,
								0, 0, 0, 0, 0 }, locals,
						variables), locals, variables), locals, variables, "gwhq");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(locals, variables, "anot_arr"), "push", locals, variables), ScriptRuntime.lastStoredScriptable(locals), ScriptRuntime.name(locals, variables, "gwhq"), locals, variables);

		// the following annotations are created but not added to anot_arr
		ScriptRuntime.setName(ScriptRuntime
				.bind(locals, variables, "mountainView"), 
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, variables, "Titanium"), "Map", locals, variables), "createAnnotation", locals, variables), ScriptRuntime.lastStoredScriptable(locals), 
						ScriptRuntime.newObjectLiteral(new Object[] { "latitude",  "longitude", "title", "subtitle", "pincolor", "animate", 
							"leftButton", "myid"
	  }, new Object[] {mountainViewLatitude, mountainViewLongitude, "Appcelerator Headquarters", "Mountain View, CA", ScriptRuntime.toBoolean(ScriptRuntime.name(locals, variables, "isAndroid")) ? "orange" : ScriptRuntime.getObjectProp(
						ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, variables, "Titanium"), "Map", locals, variables), "ANNOTATION_RED", locals, variables), Boolean.valueOf(true), "../images/appcelerator_small.png", OptRuntime.oneObj }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, locals, 
						variables), locals, variables), locals, variables, "mountainView");

		// Uses appleId 2, which the apple click listener registered at the end of the script
		// relies on only through this object.
		ScriptRuntime.setName(
				ScriptRuntime.bind(locals, variables, "apple"),
				OptRuntime
						.call1(ScriptRuntime
								.getPropFunctionAndThis(
										ScriptRuntime.getObjectProp(
												ScriptRuntime.name(locals,
														variables, "Titanium"),
												"Map", locals, variables),
										"createAnnotation", locals, variables),
								ScriptRuntime.lastStoredScriptable(locals),
								ScriptRuntime.newObjectLiteral(
										new Object[] { "latitude", "longitude",
												"title", "subtitle",
												"pincolor", "animate",
												"rightButton", "myid" },
										new Object[] {
												appleLatitude ,
												appleLongitude,
												"Steve Jobs",
												"Cupertino, CA",
												ScriptRuntime.getObjectProp(
														ScriptRuntime
																.getObjectProp(
																		ScriptRuntime
																				.name(
																						locals,
																						variables,
																						"Titanium"),
																		"Map",
																		locals,
																		variables),
														"ANNOTATION_GREEN",
														locals, variables),
												Boolean.valueOf(true),
												"../images/apple_logo.jpg",
												appleId 	}, new int[] { 0, 0,
												0, 0, 0, 0, 0, 0 }, locals,
										variables), locals, variables),
				locals, variables, "apple");

		// Uses swedenId 5.
		ScriptRuntime.setName(ScriptRuntime.bind(
				locals, variables, "gwse"), OptRuntime.call1(
				ScriptRuntime
						.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(ScriptRuntime
										.name(locals, variables, "Titanium"),
										"Map", locals, variables),
								"createAnnotation", locals, variables),
				ScriptRuntime.lastStoredScriptable(locals), 
					ScriptRuntime.newObjectLiteral(new Object[] { "latitude",
						"longitude", "title", "subtitle", "pincolor",
						"animate", "myid"
						}, new Object[] {
						swedenLatitude, swedenLongitude, 
						"Northwind Freight Nordic",
						"Arlanda Stad",
						ScriptRuntime.getObjectProp(
								ScriptRuntime.getObjectProp(
										ScriptRuntime.name(locals, variables,
												"Titanium"), "Map",
										locals, variables), "ANNOTATION_GREEN",
								locals, variables), 
							Boolean.valueOf(true), swedenId,
									 }, new int[] { 0, 0,
								0, 0, 0, 0, 0 }, locals,
						variables), locals, variables), locals, variables, "gwse");

		// Uses stockholmId 6 and shares its title with the Arlanda annotation; only the subtitle
		// and coordinates differ.
		ScriptRuntime.setName(ScriptRuntime.bind(
				locals, variables, "gwsestos"), OptRuntime.call1(
				ScriptRuntime
						.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(ScriptRuntime
										.name(locals, variables, "Titanium"),
										"Map", locals, variables),
								"createAnnotation", locals, variables),
				ScriptRuntime.lastStoredScriptable(locals), 
					ScriptRuntime.newObjectLiteral(new Object[] { "latitude",
						"longitude", "title", "subtitle", "pincolor",
						"animate", "myid"
						}, new Object[] {
						stockholmLatitude, stockholmLongitude, 
						"Northwind Freight Nordic",
						"Stockholm (Sea)",
						ScriptRuntime.getObjectProp(
								ScriptRuntime.getObjectProp(
										ScriptRuntime.name(locals, variables,
												"Titanium"), "Map",
										locals, variables), "ANNOTATION_GREEN",
								locals, variables), 
							Boolean.valueOf(true), stockholmId,
									 }, new int[] { 0, 0,
								0, 0, 0, 0, 0 }, locals,
						variables), locals, variables), locals, variables, "gwsestos");


        // The parameters are built as a plain object first so a platform-specific pin property can
        // be added before createAnnotation reads them. A property set after the createAnnotation
        // call would not be part of the creation parameters.
        ScriptRuntime.setName(
               ScriptRuntime.bind(locals, variables, "atlantaParams"), 
               ScriptRuntime.newObjectLiteral(new Object[] {
                  "latitude" , "longitude", "title", "subtitle", "animate", "leftButton", "rightButton", "myid" }, 
                  new Object[] {
                  atlantaLatitude, 
                  atlantaLongitude,
                  "Atlanta, GA",
                  "Atlanta Braves Stadium\nfoo",
                  Boolean.valueOf(true),
                  "../images/atlanta.jpg", 
                  ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, variables, "Titanium"), "UI",locals,variables), "iPhone", locals, variables),  "SystemButton", locals, variables), "DISCLOSURE", locals, variables),
                  atlantaId
                  }, 
                  new int[] { 0, 0,
                  0, 0, 0, 0, 0, 0 }, locals,
                  variables), 
               locals, variables, "atlantaParams");
      // purple pin on other platforms, a custom pin image on Android
      if (!ScriptRuntime.toBoolean(ScriptRuntime.name(locals, variables, "isAndroid"))) {
         // pincolor is set only off Android, and pinImage only on Android, so each annotation gets
         // exactly one of the two.
         ScriptRuntime.setObjectProp(ScriptRuntime.name(locals, variables, "atlantaParams"), 
               "pincolor", 
               ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, variables, "Titanium"), "Map", locals, variables), "ANNOTATION_PURPLE", locals, variables),
               locals);
         
      }
      else
     	  ScriptRuntime.setObjectProp(ScriptRuntime.name(locals, variables, "atlantaParams"), "pinImage", "../images/map-pin.png", locals);
      
      // Creating from atlantaParams here, after the platform branch, is what carries the chosen
      // pin setting into the annotation.
      ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "atlanta"), 
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(locals, variables, "Titanium"), "Map", locals, variables), "createAnnotation", locals, variables), 
                  ScriptRuntime.lastStoredScriptable(locals), 
                  ScriptRuntime.name(locals, variables, "atlantaParams"), locals, variables), 
                  locals, variables, "atlanta");
      
      // Example: a 0.04-degree span at atlantaLatitude 33.74511 covers roughly 33.725 to 33.765
      // latitude when centred.
      ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "regionAtlanta"), 
            ScriptRuntime.newObjectLiteral(new Object[] { "latitude", "longitude", "animate", "latitudeDelta", "longitudeDelta" }, 
                  new Object[] { atlantaLatitude, atlantaLongitude, Boolean.valueOf(true), regionDelta, regionDelta }, new int[] { 0, 0, 0, 0, 0 }, locals, variables), locals, variables, "regionAtlanta");
      
      ScriptRuntime.setName(ScriptRuntime.bind(locals, variables, "regionSV"), 
            ScriptRuntime.newObjectLiteral(new Object[] { "latitude", "longitude", "animate", "latitudeDelta", "longitudeDelta" }, 
                  new Object[] { regionSVLatitude , regionSVLongitude, Boolean.valueOf(true), regionDelta, regionDelta }, new int[] { 0, 0, 0, 0, 0 }, locals, variables), locals, variables, "regionSV");
      

		// The initial region is centred on the window's latitude and longitude with a 100-degree
		// span on each axis. regionFit and userLocation are true, and the annotations are taken
		// from anot_arr as it stands at this point.
		ScriptRuntime
				.setName(
						ScriptRuntime.bind(locals, variables, "mapview"),
						OptRuntime
								.call1(
										ScriptRuntime
												.getPropFunctionAndThis(
														ScriptRuntime
																.getObjectProp(
																		ScriptRuntime
																				.name(
																						locals,
																						variables,
																						"Titanium"),
																		"Map",
																		locals,
																		variables),
														"createView", locals,
														variables),
										ScriptRuntime
												.lastStoredScriptable(locals),
										ScriptRuntime
												.newObjectLiteral(
														new Object[] {
																"mapType",
																"region",
																"animate",
																"regionFit",
																"userLocation",
																"annotations" },
														new Object[] {
																ScriptRuntime
																		.getObjectProp(
																				ScriptRuntime
																						.getObjectProp(
																								ScriptRuntime
																										.name(
																												locals,
																												variables,
																												"Titanium"),
																								"Map",
																								locals,
																								variables),
																				"STANDARD_TYPE",
																				locals,
																				variables),
																ScriptRuntime
																		.newObjectLiteral(
																				new Object[] {
																						"latitude",
																						"longitude",
																						"latitudeDelta",
																						"longitudeDelta" },
																				new Object[] {
																						ScriptRuntime
																								.name(
																										locals,
																										variables,
																										"latitude"),
																						ScriptRuntime
																								.name(
																										locals,
																										variables,
																										"longitude"),
																						mapSpan,
																						mapSpan },
																				new int[] {
																						0,
																						0,
																						0,
																						0 },
																				locals,
																				variables),
																Boolean
																		.valueOf(false),
																Boolean
																		.valueOf(true),
																Boolean
																		.valueOf(true),
																ScriptRuntime
																		.name(
																				locals,
																				variables,
																				"anot_arr") },
														new int[] { 0, 0, 0,
																0, 0, 0 },
														locals, variables),
										locals, variables), locals,
								variables, "mapview");

		// the condition is evaluated but nothing is done with the result
		if (!ScriptRuntime.toBoolean(ScriptRuntime.name(locals, variables, "isAndroid"))) {
		}
		
		// win.add(mapview);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(locals, variables, "win"), "add", locals, variables), ScriptRuntime.lastStoredScriptable(locals), ScriptRuntime.name(locals, variables, "mapview"), locals, variables);

		// The listener lookup and lastStoredScriptable must stay adjacent, as elsewhere. The new
		// function object's id 1 must match the region listener's case in call().
		Callable mapview2_anonymous_1_fn = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
				.name(locals, variables, "mapview"),
				"addEventListener", locals, variables);
		Scriptable mapview2_anonymous_1_variables = ScriptRuntime
				.lastStoredScriptable(locals);
		// The listener's scope is the script's variables, which is how the listener later resolves
		// Titanium and Ti.
		map_view mapview2_anonymous_1 = new map_view(variables, locals, 1);
		mapview2_anonymous_1._dcp = dhis;
		OptRuntime.call2(mapview2_anonymous_1_fn, mapview2_anonymous_1_variables, "regionChanged",  mapview2_anonymous_1, locals,variables);

		ScriptRuntime.setName(
				ScriptRuntime.bind(locals, variables, "annotationAdded"),
				Boolean.valueOf(false), locals, variables, "annotationAdded");

		Callable mapview3_anonymous_2_fn = ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(locals, variables, "mapview"),
				"addEventListener", locals, variables);
		Scriptable mapview3_anonymous_2_variables = ScriptRuntime
				.lastStoredScriptable(locals);
		// Id 2 routes to the map click body in call().
		map_view mapview3_anonymous_2 = new map_view(variables, locals, 2);
		mapview3_anonymous_2._dcp = dhis;
		OptRuntime.call2(mapview3_anonymous_2_fn, mapview3_anonymous_2_variables, "click", mapview3_anonymous_2, locals, variables);

		Callable atlanta_anonymous_3_fn = ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(locals, variables, "atlanta"),
				"addEventListener", locals, variables);
		Scriptable atlanta_anonymous_3_variables = ScriptRuntime.lastStoredScriptable(locals);
		// Id 3 routes to the Atlanta click body. The listener is attached to the atlanta
		// annotation, not to the map view.
		map_view atlanta_anonymous_3 = new map_view(variables, locals, 3);
		atlanta_anonymous_3._dcp = dhis;
		OptRuntime.call2(atlanta_anonymous_3_fn, atlanta_anonymous_3_variables, "click",  atlanta_anonymous_3, locals, variables);

		Callable apple_anonymous_4_fn = ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(locals, variables, "apple"),
				"addEventListener", locals, variables);
		Scriptable apple_anonymous_4_variables = ScriptRuntime.lastStoredScriptable(locals);
		// Id 4 routes to the apple click body.
		map_view apple_anonymous_4 = new map_view(variables, locals, 4);
		apple_anonymous_4._dcp = dhis;
		// The script's result is whatever this last addEventListener call returns.
		return OptRuntime.call2(apple_anonymous_4_fn, apple_anonymous_4_variables, "click",  apple_anonymous_4, locals, variables);
	}


	/**
	 * The no-argument form is the top-level script (id 0). It skips initScriptFunction; main and
	 * exec use this form.
	 */
	public map_view() { 
		_id = 0;
	}
	
	/**
	 * Ids 1 to 4 are listeners. Any other id is still initialized like id 1, but it keeps that id,
	 * so call() routes it to the top-level script body.
	 */
	public map_view(Scriptable variables, Context locals, int id) { 
		_id = id;
		switch (id ){			
			case 1:
				_i1( locals, variables);
				break;
			case 2:
				_i2( locals, variables);
				break;
			case 3:
				_i3( locals, variables);
				break;
			case 4:
				_i4( locals, variables);
				break;
			default: 
				_i1( locals, variables);
		}
	}
	
	/**
	 * Binds the function's parent scope and prototype to the given scope, which getParentScope
	 * later returns.
	 */
	private final void _i2(Context locals, Scriptable variables) {
        initScriptFunction(locals, variables);
    }
	private final void _i1(Context locals, Scriptable variables) {
        initScriptFunction(locals, variables);
    }
	
	private final void _i3(Context locals, Scriptable variables) {
        initScriptFunction(locals, variables);
    }
	
	private final void _i4(Context locals, Scriptable variables) {
        initScriptFunction(locals, variables);
    }
	private int _id;

	/**
	 * Runs under Rhino's default language version.
	 */
	public int getLanguageVersion() { 
		return org.mozilla.javascript.Context.VERSION_DEFAULT; 
	}

	/**
	 * Runs the script with the scope as its own this and with no arguments. The script body never
	 * reads args, so null is acceptable here.
	 */
	public final Object exec(Context locals, Scriptable variables) { 
		return call(locals, variables, variables, null); 
	}

	public static void main(String[] args) {
		TiScriptRunner.main(new map_view(), args);
	}

	/**
	 * An empty name marks every role of this class as anonymous.
	 */
	public String getFunctionName() {
		return "";
	}

	public final Object call(Context locals, Scriptable variables, Scriptable thisObject, Object[] args) { 
		Object retval;
		// A call from Java with no active top-level call is passed to doTopCall, which sets up the
		// top call and re-enters this method. The switch therefore runs only inside a top call.
		if (!ScriptRuntime.hasTopCall(locals)) 					
			retval = ScriptRuntime.doTopCall(this, locals, variables, thisObject, args); 
		else {
			switch (_id){
				case 2:
					retval = _c_anonymous_2(this, locals, variables, thisObject, args);
					break;
				
				case 3:
					retval = _c_anonymous_3(this, locals, variables, thisObject, args);
					break;
					
				case 4:
					retval = _c_anonymous_4(this, locals, variables, thisObject, args);
					break;
				case 1:
					retval = _c_anonymous_1(this, locals, variables, thisObject, args);
					break;
				default: 
					retval = _c_script_0(this, locals, variables, thisObject, args);

			}
		}
		return retval;
	}
	
	/**
	 * Each listener takes one parameter, evt, and the script takes none.
	 */
	public int getParamCount() {
		int retval = 0;
		switch (_id){
		
			case 1:
				retval = 1;
				break;

			case 2:
				retval = 1;
				break;
				
			case 3:
				retval = 1;
				break;
				
			case 4:
				retval = 1;
				break;
		}
		return retval;
	}

	
	/**
	 * These totals must match the index range handled in getParamOrVarName. The script has 29
	 * slots: win plus 28 named variables. The map click listener has evt plus four locals, and the
	 * two annotation listeners have evt plus two locals.
	 */
	public int getParamAndVarCount() {
		int retval = 0;
		switch (_id){		
			case 1:
				retval = 1;
				break;
			case 2:
				retval = 5;
				break;
				
			case 3:
				retval = 3;
				break;
				
			case 4:
				retval = 3;
				break;
			default:
				retval = 29;
				break;
		}
		return retval;
	}

	
	/**
	 * Index 0, and any index past a role's count, falls to the default branch. That branch returns
	 * "evt" for the listeners and "win" for the script. The region listener returns "evt" for
	 * every index.
	 */
	public String getParamOrVarName(int index) {
		String retval = "";
		switch (_id)
		{
			case 1:
				retval = "evt";
				break;
			case 2:
				switch (index) {
					case 1:
						retval = "annotation";
					break;
					case 2:
						retval = "title";
					break;
					case 3:
						retval = "clickSource";
					break;
					case 4:
						retval = "myid";
					break;
					default:
						retval = "evt";
					break;
				}
				break;
			case 3:
				switch (index) {
					case 1:
						retval = "annotation";
					break;
					case 2:
						retval = "clicksource";
					break;
					default:
						retval = "evt";
					break;
				}
				break;
			case 4:
				switch (index) {
					case 1:
						retval = "annotation";
					break;
					case 2:
						retval = "clicksource";
					break;
					default:
						retval = "evt";
					break;
				}
				break;
			default:
				switch (index) {
					case 1:
						retval = "isAndroid";
					break;
					case 2:
						retval = "f";
					break;
					case 3:
						retval = "xmlString";
					break;
					case 4:
						retval = "xmlObject";
					break;
					case 5:
						retval = "nodeObject";
					break;
					case 6:
						retval = "office_node";
					break;
					case 7:
						retval = "office_title";
					break;
					case 8:
						retval = "office_subtitle";
					break;
					case 9:
						retval = "office_lat";
					break;
					case 10:
						retval = "office_long";
					break;
					case 11:
						retval = "anot_arr";
					break;
					case 12:
						retval = "office_line1";
					break;
					case 13:
						retval = "latitude";
					break;
					case 14:
						retval = "longitude";
					break;
					case 15:
						retval = "city_title";
					break;
					case 16:
						retval = "i";
					break;
					case 17:
						retval = "anoto";
					break;
					case 18:
						retval = "gwhq";
					break;
					case 19:
						retval = "mountainView";
					break;
					case 20:
						retval = "apple";
					break;
					case 21:
						retval = "gwse";
					break;
					case 22:
						retval = "gwsestos";
					break;
					case 23:
						retval = "atlantaParams";
					break;
					case 24:
						retval = "atlanta";
					break;
					case 25:
						retval = "regionAtlanta";
					break;
					case 26:
						retval = "regionSV";
					break;
					case 27:
						retval = "mapview";
					break;
					case 28:
						retval = "annotationAdded";
					break;
					default:
						retval = "win";
					break;
				}
			break;
			
		}
		return retval;
	}

	
	/**
	 * No slot in any role is declared const, so every index yields false.
	 */
	public boolean getParamOrVarConst(int index) {
		boolean retval = false;
		switch(_id)
		{
			case 1:
				switch(index) {
					default:
						retval = false;
						break;
				}
				break;
			case 2:
				switch(index) {
					default:
						retval = false;
					break;
				}
				break;
			case 3:
				switch(index) {
					default:
						retval = false;
					break;
				}
				break;
			case 4:
				switch(index) {
					default:
						retval = false;
					break;
				}
				break;
				
			default:
				switch (index) {
					default:
						retval = false;
					break;
				}
				break;
		}
		
		
		return retval;
	}
}
