/*
 * Builds a details screen for one status record in a Titanium app that runs on the Rhino engine.
 * It loads common.js, looks up the record in a list held by the current window, and lays the
 * record's fields out as caption and value labels in a white view added to that window. exec and
 * call both lead to the static run method, which does all the work through ScriptRuntime and
 * OptRuntime helpers. Before run binds any name, initScript declares the variables listed by
 * getParamAndVarCount and getParamOrVarName, so that table must match the names set in run. All
 * state lives in the JavaScript scope.
 */
package com.melredor.freightmonitormobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Rhino function object whose body is the screen script. Implementing Script lets a host call exec
 * directly, while NativeFunction supplies the variable table that initScript reads. The class
 * keeps no instance state of its own. Each run binds its names as properties of the scope it is
 * given.
 */
public class status_details
extends NativeFunction
implements Script {
    /**
     * Boxed numbers that are passed to the script as JavaScript number values. Several serve more
     * than one role. FIVE is the left margin halign1, the corner radius of the view and the
     * multiplier for valign5, so editing one constant moves all of those places at once.
     */
    private static Integer FIVE = new Integer(5);
    /**
     * ONE_HUNDRED_FIFTY is shared by halign2 and halign3_spec.
     */
    private static Integer ONE_HUNDRED_FIFTY = new Integer(150);
    /**
     * FIFTY is the value given to halign2_spec.
     */
    private static Integer FIFTY = new Integer(50);
    /**
     * TWENTY_FIVE is the row step stored in height, the value of fontSizeLarge and the fixed
     * height of the title label. Changing it shifts every valign value, not only one label.
     */
    private static Integer TWENTY_FIVE = new Integer(25);
    /**
     * TWO through TWENTY_TWO are the multipliers N used in valignN. TWO is also the vspace gap,
     * and TWENTY is also fontSizeNormal.
     */
    private static Integer TWO = new Integer(2);
    private static Integer THREE = new Integer(3);
    private static Integer FOUR = new Integer(4);
    private static Integer SIX = new Integer(6);
    private static Integer SEVEN = new Integer(7);
    private static Integer EIGHT = new Integer(8);
    private static Integer NINE = new Integer(9);
    private static Integer TEN = new Integer(10);
    private static Integer ELEVEN = new Integer(11);
    private static Integer TWELVE = new Integer(12);
    private static Integer THIRTEEN = new Integer(13);
    private static Integer FOURTEEN = new Integer(14);
    private static Integer FIFTEEN = new Integer(15);
    private static Integer SIXTEEN = new Integer(16);
    private static Integer SEVENTEEN = new Integer(17);
    private static Integer EIGHTEEN = new Integer(18);
    private static Integer NINETEEN = new Integer(19);
    private static Integer TWENTY = new Integer(20);
    private static Integer TWENTY_ONE = new Integer(21);
    private static Integer TWENTY_TWO = new Integer(22);
    /**
     * THIRTY and THIRTY_FIVE become labelHeightNormal and labelHeightLarge.
     */
    private static Integer THIRTY = new Integer(30);
    private static Integer THIRTY_FIVE = new Integer(35);
    /**
     * SIX_HUNDRED is the height passed to createTableViewRow.
     */
    private static Integer SIX_HUNDRED = new Integer(600);

    // Builds the status details view from the selected status item and adds it to the current window.
    private static Object run(status_details function, Context context, Scriptable scope, Scriptable thisObject, Object[] args) {
        // Declares every name from getParamOrVarName on the variable scope, defining any missing
        // one as undefined, so that each bind below finds a scope that owns the name. The false
        // flag marks this as a script run rather than an eval. This must come first, or the
        // setName calls below would have no declared variable to land on.
        ScriptRuntime.initScript(function, thisObject, context, scope, false);
        // Ti.include loads common.js into the same scope before anything else, so whatever it
        // defines is in place for the rest of run. getPropFunctionAndThis looks up include and
        // stores Ti in the context as the this value, and lastStoredScriptable reads it back. That
        // is why the two are always evaluated back to back as the first and second arguments of
        // each call1 in this method.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "Ti"), "include", context, scope), ScriptRuntime.lastStoredScriptable(context), "common.js", context, scope);
        // win is Titanium.UI.currentWindow. Both the input record and the finished view hang off
        // this one object.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), context, scope, "win");
        // statusdetails is whatever the window holds under statuslist, and the next line reads
        // statusitem from the window as the key into it. If either is missing, the field lookups
        // below read a property of undefined and raise a JavaScript TypeError, which stops run
        // before any label exists.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "statusdetails"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "win"), "statuslist", context, scope), context, scope, "statusdetails");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "statusitem"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "win"), "statusitem", context, scope), context, scope, "statusitem");
        // halign1 = 5 is the left position of every caption and value label added to the view.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "halign1"), FIVE, context, scope, "halign1");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "halign2"), ONE_HUNDRED_FIFTY, context, scope, "halign2");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "halign2_spec"), FIFTY, context, scope, "halign2_spec");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "halign3_spec"), ONE_HUNDRED_FIFTY, context, scope, "halign3_spec");
        // offset, height and vspace define the label grid. offset is where row numbering starts,
        // height is the step between rows, and vspace is a fixed gap added once to every row.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "offset"), OptRuntime.zeroObj, context, scope, "offset");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "height"), TWENTY_FIVE, context, scope, "height");
        // vspace is added to each valign on its own and is never accumulated, so the distance
        // between consecutive rows is exactly height.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "vspace"), TWO, context, scope, "vspace");
        // valign1 = offset + height + vspace. ScriptRuntime.add sums numerically here because
        // offset and vspace are numbers and height is forced through toNumber, giving 0 + 25 + 2 =
        // 27. If offset or vspace were ever set to a string, add would join the values as text
        // instead of summing them.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign1"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height"))), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign1");
        // valignN = offset + height * N + vspace, with N taken from the matching boxed constant
        // through toNumber. For valign2 this is 0 + 25 * 2 + 2 = 52.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign2"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(TWO)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign2");
        // valign3 = 0 + 75 + 2 = 77, the top of the Date caption.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign3"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(THREE)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign3");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign4"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(FOUR)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign4");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign5"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(FIVE)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign5");
        // valign6 = 0 + 150 + 2 = 152, where the location value is placed.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign6"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(SIX)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign6");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign7"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(SEVEN)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign7");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign8"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(EIGHT)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign8");
        // valign9 = 0 + 225 + 2 = 227, the Pieces caption row.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign9"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(NINE)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign9");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign10"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(TEN)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign10");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign11"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(ELEVEN)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign11");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign12"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(TWELVE)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign12");
        // valign13 = 0 + 325 + 2 = 327, the Volume caption row.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign13"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(THIRTEEN)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign13");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign14"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(FOURTEEN)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign14");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign15"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(FIFTEEN)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign15");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign16"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(SIXTEEN)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign16");
        // valign17 = 0 + 425 + 2 = 427, the Signatory caption row.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign17"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(SEVENTEEN)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign17");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign18"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(EIGHTEEN)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign18");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign19"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(NINETEEN)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign19");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign20"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(TWENTY)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign20");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign21"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(TWENTY_ONE)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign21");
        // valign22 = 0 + 550 + 2 = 552, the lowest row. Adding a field means adding a new valign
        // name here plus a matching entry in getParamOrVarName and a higher count in
        // getParamAndVarCount.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign22"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height")) * ScriptRuntime.toNumber(TWENTY_TWO)), context), ScriptRuntime.name(context, scope, "vspace"), context), context, scope, "valign22");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "fontSizeLarge"), TWENTY_FIVE, context, scope, "fontSizeLarge");
        // fontSizeNormal = 20 is the font size of every caption and value label. The next lines
        // set labelHeightNormal = 30, which is the height each of those labels is given.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "fontSizeNormal"), TWENTY, context, scope, "fontSizeNormal");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "labelHeightNormal"), THIRTY, context, scope, "labelHeightNormal");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "labelHeightLarge"), THIRTY_FIVE, context, scope, "labelHeightLarge");
        // Each field is read from statusdetails[statusitem] afresh. getObjectElem indexes the list
        // with statusitem, then getObjectProp reads the named property. A property that is absent
        // on the record yields undefined, and that undefined is then passed as the text of its
        // label.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "status"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "status", context, scope), context, scope, "status");
        // statusdate and location use the same lookup. Their values are shown under the Date and
        // Location captions.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "statusdate"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "statusdate", context, scope), context, scope, "statusdate");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "location"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "location", context, scope), context, scope, "location");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "document"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "document", context, scope), context, scope, "document");
        // pieces is shown as stored. weight and volume are read here and rewritten below with
        // their unit fields appended.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "pieces"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "pieces", context, scope), context, scope, "pieces");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "weight"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "weight", context, scope), context, scope, "weight");
        // weightqual and volumequal are only used to build the combined weight and volume text.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "weightqual"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "weightqual", context, scope), context, scope, "weightqual");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "volume"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "volume", context, scope), context, scope, "volume");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "volumequal"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "volumequal", context, scope), context, scope, "volumequal");
        // partyid, signatory and reason follow the same lookup and appear under the Party,
        // Signatory and Reason captions.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "partyid"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "partyid", context, scope), context, scope, "partyid");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "signatory"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "signatory", context, scope), context, scope, "signatory");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "reason"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "reason", context, scope), context, scope, "reason");
        // ftx is displayed under the caption Note.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "ftx"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, scope, "statusdetails"), ScriptRuntime.name(context, scope, "statusitem"), context, scope), "ftx", context, scope), context, scope, "ftx");
        // weight is overwritten with weight + " " + weightqual, so later reads see the combined
        // text; for example, 120 and KG give "120 KG". The first add already yields a string
        // because one side is " ", so a numeric weight is never summed. An undefined qualifier is
        // appended as the text undefined.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "weight"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "weight"), " "), ScriptRuntime.name(context, scope, "weightqual"), context), context, scope, "weight");
        // volume is rebuilt the same way from volume, a space and volumequal. This has to run
        // after both fields are read and before stsvolume is created, because the label copies the
        // value at creation.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "volume"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, scope, "volume"), " "), ScriptRuntime.name(context, scope, "volumequal"), context), context, scope, "volume");
        // Title label with fixed text, bold fontSizeNormal, placed at top 0 and left halign1 with
        // a fixed height of 25.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "titlelbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height"}, new Object[]{"Status Details", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", OptRuntime.zeroObj, ScriptRuntime.name(context, scope, "halign1"), TWENTY_FIVE}, new int[]{0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "titlelbl");
        // Caption labels share one shape: fixed text in bold fontSizeNormal, auto width,
        // left-aligned at halign1, placed at an odd valign, labelHeightNormal tall and colored
        // #000. Status sits at valign1 = 27. The zeros in the int array mark every entry as a
        // plain data property.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "lblsts"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color", "color"}, new Object[]{"Status", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign1"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000", "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "lblsts");
        // Value labels take their text from the fields read above, in normal weight, one row below
        // their caption; sts shows status at valign2 = 52. The text is copied when createLabel
        // runs, so reassigning status afterwards does not change the label.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "sts"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color", "color"}, new Object[]{ScriptRuntime.name(context, scope, "status"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign2"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000", "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "sts");
        // Date caption at valign3 = 77.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "lblstsdate"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color", "color"}, new Object[]{"Date", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign3"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000", "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "lblstsdate");
        // stsdate shows statusdate at valign4 = 102.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "stsdate"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color", "color"}, new Object[]{ScriptRuntime.name(context, scope, "statusdate"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign4"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000", "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "stsdate");
        // Location caption at valign5 = 127.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "lblstslocation"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{"Location", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign5"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "lblstslocation");
        // stslocation shows location at valign6 = 152.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "stslocation"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(context, scope, "location"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign6"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "stslocation");
        // Document caption at valign7 = 177.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "lblstsdocument"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{"Document", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign7"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "lblstsdocument");
        // stsdocument shows document at valign8 = 202.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "stsdocument"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(context, scope, "document"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign8"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "stsdocument");
        // Pieces caption at valign9 = 227.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "lblstspieces"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{"Pieces", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign9"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "lblstspieces");
        // stspieces shows pieces at valign10 = 252.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "stspieces"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(context, scope, "pieces"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign10"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "stspieces");
        // Weight caption at valign11 = 277.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "lblstsweight"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{"Weight", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign11"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "lblstsweight");
        // stsweight at valign12 = 302 shows the weight and unit text joined earlier, not the raw
        // weight.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "stsweight"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(context, scope, "weight"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign12"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "stsweight");
        // Volume caption at valign13 = 327.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "lblstsvolume"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{"Volume", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign13"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "lblstsvolume");
        // stsvolume at valign14 = 352 shows the joined volume and unit text.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "stsvolume"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(context, scope, "volume"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign14"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "stsvolume");
        // Party caption at valign15 = 377.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "lblstspartyid"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{"Party", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign15"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "lblstspartyid");
        // stspartyid shows partyid at valign16 = 402.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "stspartyid"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(context, scope, "partyid"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign16"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "stspartyid");
        // Signatory caption at valign17 = 427.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "lblstssignatory"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{"Signatory", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign17"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "lblstssignatory");
        // stssignatory shows signatory at valign18 = 452.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "stssignatory"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(context, scope, "signatory"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign18"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "stssignatory");
        // Reason caption at valign19 = 477.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "lblstsreason"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{"Reason", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign19"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "lblstsreason");
        // stsreason shows reason at valign20 = 502.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "stsreason"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(context, scope, "reason"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign20"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "stsreason");
        // Note caption at valign21 = 527, the last caption.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "lblstsftx"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{"Note", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "bold"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign21"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "lblstsftx");
        // stsftx shows ftx at valign22 = 552, the lowest label in the view.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "stsftx"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(context, scope, "ftx"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(context, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, context, scope), "auto", "left", ScriptRuntime.name(context, scope, "valign22"), ScriptRuntime.name(context, scope, "halign1"), ScriptRuntime.name(context, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "stsftx");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "data"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, scope), context, scope, "data");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createTableViewRow", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"height"}, new Object[]{SIX_HUNDRED}, new int[]{0}, context, scope), context, scope), context, scope, "row");
        // The container is a white view with corner radius 5, sized automatically and placed at
        // top 0. It is created through the name Ti, while the labels are created through Titanium;
        // both names are resolved from the scope when each call runs.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "view"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI", context, scope), "createView", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"backgroundColor", "borderRadius", "width", "height", "top"}, new Object[]{"white", FIVE, "auto", "auto", OptRuntime.zeroObj}, new int[]{0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "view");
        // All eleven value labels are added first, then all eleven captions. Each label's vertical
        // place comes from its own top value. Every add must come after that label's createLabel
        // line, because the name is read from the scope at the moment add runs.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "sts"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "stsdate"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "stslocation"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "stsdocument"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "stspieces"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "stsweight"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "stsvolume"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "stspartyid"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "stssignatory"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "stsreason"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "stsftx"), context, scope);
        // Captions are added in the same top-to-bottom order, from Status through Note.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "lblsts"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "lblstsdate"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "lblstslocation"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "lblstsdocument"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "lblstspieces"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "lblstsweight"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "lblstsvolume"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "lblstspartyid"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "lblstssignatory"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "lblstsreason"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "view"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "lblstsftx"), context, scope);
        // Adding the view to win comes last, so the window receives it with all 22 labels
        // attached. The value of this add call becomes the return value of run, and through it of
        // call and exec.
        return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "win"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "view"), context, scope);
    }

    /**
     * Entry point that passes a new instance and the command-line arguments to
     * TiScriptRunner.main.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new status_details(), args);
    }

    @Override
    public final Object call(Context context, Scriptable scope, Scriptable scriptable, Object[] args) {
        // Rhino needs a top-level call on the context before script code runs. When one is already
        // active, run executes at once. Otherwise doTopCall sets one up and calls back into this
        // method, which then takes the first branch.
        if (ScriptRuntime.hasTopCall(context)) return status_details.run(this, context, scope, scriptable, args);
        return ScriptRuntime.doTopCall(this, context, scope, scriptable, args);
    }

    @Override
    public final Object exec(Context context, Scriptable scope) {
        // Runs the whole script with the scope serving as both variable scope and this object, and
        // with no argument array.
        return this.call(context, scope, scope, null);
    }

    @Override
    public String getFunctionName() {
        // The script body reports no function name.
        return "";
    }

    @Override
    public int getLanguageVersion() {
        // Context.VERSION_DEFAULT leaves the JavaScript language level to the engine default.
        return Context.VERSION_DEFAULT;
    }

    @Override
    public int getParamAndVarCount() {
        // 75 matches indices 0 to 74 of getParamOrVarName, and initScript walks exactly this many
        // names. The count must change whenever a top-level variable is added or removed.
        return 75;
    }

    @Override
    public int getParamCount() {
        // There are no parameters, so all 75 entries count as variables.
        return 0;
    }

    @Override
    public boolean getParamOrVarConst(int n) {
        // Every index returns false, so initScript declares each name as an ordinary writable
        // variable and none as const.
        switch (n) {
            default: {
                return false;
            }
        }
    }

    @Override
    public String getParamOrVarName(int n) {
        // Maps each variable index to a name in the order run first binds them. Index 0 reaches
        // the default branch and returns win.
        switch (n) {
            default: {
                return "win";
            }
            // Indices 1 and 2 are the inputs read from the window.
            case 1: {
                return "statusdetails";
            }
            case 2: {
                return "statusitem";
            }
            case 3: {
                // Indices 3 to 9 are the layout settings bound at the start of run.
                return "halign1";
            }
            case 4: {
                return "halign2";
            }
            case 5: {
                return "halign2_spec";
            }
            case 6: {
                return "halign3_spec";
            }
            case 7: {
                return "offset";
            }
            case 8: {
                return "height";
            }
            case 9: {
                return "vspace";
            }
            // Indices 10 to 31 are valign1 to valign22, so valignK sits at index K + 9.
            case 10: {
                return "valign1";
            }
            case 11: {
                return "valign2";
            }
            case 12: {
                return "valign3";
            }
            case 13: {
                return "valign4";
            }
            case 14: {
                return "valign5";
            }
            case 15: {
                return "valign6";
            }
            case 16: {
                return "valign7";
            }
            case 17: {
                return "valign8";
            }
            case 18: {
                return "valign9";
            }
            case 19: {
                return "valign10";
            }
            case 20: {
                return "valign11";
            }
            case 21: {
                return "valign12";
            }
            case 22: {
                return "valign13";
            }
            case 23: {
                return "valign14";
            }
            case 24: {
                return "valign15";
            }
            case 25: {
                return "valign16";
            }
            case 26: {
                return "valign17";
            }
            case 27: {
                return "valign18";
            }
            case 28: {
                return "valign19";
            }
            case 29: {
                return "valign20";
            }
            case 30: {
                return "valign21";
            }
            case 31: {
                return "valign22";
            }
            // Indices 32 to 35 are the font sizes and label heights.
            case 32: {
                return "fontSizeLarge";
            }
            case 33: {
                return "fontSizeNormal";
            }
            case 34: {
                return "labelHeightNormal";
            }
            case 35: {
                return "labelHeightLarge";
            }
            // Indices 36 to 48 are the record fields, in the order run reads them.
            case 36: {
                return "status";
            }
            case 37: {
                return "statusdate";
            }
            case 38: {
                return "location";
            }
            case 39: {
                return "document";
            }
            case 40: {
                return "pieces";
            }
            case 41: {
                return "weight";
            }
            case 42: {
                return "weightqual";
            }
            case 43: {
                return "volume";
            }
            case 44: {
                return "volumequal";
            }
            case 45: {
                return "partyid";
            }
            case 46: {
                return "signatory";
            }
            case 47: {
                return "reason";
            }
            case 48: {
                return "ftx";
            }
            case 49: {
                // Index 49 is the title label. From 50 to 71 the labels alternate caption then
                // value, starting with lblsts and sts.
                return "titlelbl";
            }
            case 50: {
                return "lblsts";
            }
            case 51: {
                return "sts";
            }
            case 52: {
                return "lblstsdate";
            }
            case 53: {
                return "stsdate";
            }
            case 54: {
                return "lblstslocation";
            }
            case 55: {
                return "stslocation";
            }
            case 56: {
                return "lblstsdocument";
            }
            case 57: {
                return "stsdocument";
            }
            case 58: {
                return "lblstspieces";
            }
            case 59: {
                return "stspieces";
            }
            case 60: {
                return "lblstsweight";
            }
            case 61: {
                return "stsweight";
            }
            case 62: {
                return "lblstsvolume";
            }
            case 63: {
                return "stsvolume";
            }
            case 64: {
                return "lblstspartyid";
            }
            case 65: {
                return "stspartyid";
            }
            case 66: {
                return "lblstssignatory";
            }
            case 67: {
                return "stssignatory";
            }
            case 68: {
                return "lblstsreason";
            }
            case 69: {
                return "stsreason";
            }
            case 70: {
                return "lblstsftx";
            }
            case 71: {
                return "stsftx";
            }
            // Indices 72 and 73 are data and row.
            case 72: {
                return "data";
            }
            case 73: {
                return "row";
            }
            // Case 74 has no body, so it leaves the switch and reaches the final return of view.
            case 74: 
        }
        return "view";
    }
}
