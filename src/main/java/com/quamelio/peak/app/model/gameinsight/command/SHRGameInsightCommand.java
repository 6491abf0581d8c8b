/*
 * Parses one insight command from JSON and runs its JavaScript formula in Rhino against a JSON
 * parameter object, wrapping the converted value in a SHRGameInsightCommandResult. The constructor
 * reads the fixed fields and then calls updateData, which fills the quantile and median tables;
 * updateData can be called again later to replace them. getQuantiles(int) and getMedian(int) look
 * up those tables by a 1-based index, and the nested Console gives scripts a console.log.
 */
package com.quamelio.peak.app.model.gameinsight.command;

import com.quamelio.peak.app.model.gameinsight.SHRGameInsightType;
import com.quamelio.peak.app.model.gameinsight.SHRGameInsightVisualisation;
import com.quamelio.peak.app.util.order.Order;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class SHRGameInsightCommand {

    private static final String TAG = "GameInsightCommand";

    private static final String ID_KEY = "id";
    private static final String KEY_KEY = "key";
    private static final String ORDER_KEY = "order";
    private static final String UNIT_KEY = "unit";
    private static final String TYPE_KEY = "type";
    private static final String FUNCTION_KEY = "function";
    private static final String VISUALISATION_KEY = "visual";
    private static final String QUANTILES_KEY = "quantiles";
    private static final String MEDIANS_KEY = "medians";

    private String id;
    private String key;
    private String unit; // Measurement unit (optional)
    private Order order; // Order to sort percentile scores for the command (ascending or descending)
    private SHRGameInsightType type; // Expected data type of the value returned by the command
    private String function; // Formula as a JavaScript function
    private SHRGameInsightVisualisation visualisation; // Type of visualisation for the result (optional)
    /**
     * One row per JSON entry, each row holding that entry's colon-separated numbers; null until a
     * quantiles key has been read.
     */
    private double[][] quantiles;
    private double[] medians;

    /**
     * id, function and type are required: getString throws JSONException when one is missing, and
     * valueOf throws IllegalArgumentException unless type is an exact constant name such as INT.
     */
    public SHRGameInsightCommand(JSONObject json) throws JSONException {
        id = json.getString(ID_KEY);
        function = json.getString(FUNCTION_KEY);
        type = SHRGameInsightType.valueOf(json.getString(TYPE_KEY));

        if (json.has(KEY_KEY)) {
            key = json.getString(KEY_KEY);
        }

        if (json.has(ORDER_KEY)) {
            String orderJSON = json.getString(ORDER_KEY);

            // Only ASC or DESC, in any letter case, set order; any other value leaves it null, as
            // does a missing key.
            if (orderJSON.equalsIgnoreCase("ASC")) {
                order = Order.ASCENDING;
            } else if (orderJSON.equalsIgnoreCase("DESC")) {
                order = Order.DESCENDING;
            }
        }

        if (json.has(UNIT_KEY)) {
            // A fixed English locale keeps the lowercasing independent of the device's default
            // locale.
            unit = json.getString(UNIT_KEY).toLowerCase(Locale.ENGLISH);
        }

        if (json.has(VISUALISATION_KEY)) {
            visualisation = SHRGameInsightVisualisation.valueOf(json.getString(VISUALISATION_KEY));
        }

        updateData(json);
    }

    /**
     * The quantile and median arrays are shared with the source until updateData gives this
     * command arrays of its own.
     */
    public SHRGameInsightCommand(SHRGameInsightCommand command) {
        id = command.id;
        key = command.key;
        function = command.function;
        unit = command.unit;
        order = command.order;
        visualisation = command.visualisation;
        type = command.type;
        quantiles = command.quantiles;
        medians = command.medians;
    }

    /**
     * A key missing from data leaves the matching array as it was.
     */
    public void updateData(JSONObject data) throws JSONException {
        if (data.has(QUANTILES_KEY)) {
            JSONArray jsonArray = data.getJSONArray(QUANTILES_KEY);

            // Each call builds new arrays, sized to the entries given, so a copy never writes into
            // its source's arrays.
            quantiles = new double[jsonArray.length()][];

            for (int i = 0; i < jsonArray.length(); i++) {
                // For example the entry "10:20.5:30" becomes {10.0, 20.5, 30.0}; rows may differ
                // in length, and a non-numeric part throws NumberFormatException.
                String[] strs = jsonArray.getString(i).split(":");
                double doubles[] = new double[strs.length];

                for (int j = 0; j < strs.length; j++) {
                    doubles[j] = Double.parseDouble(strs[j]);
                }

                quantiles[i] = doubles;
            }
        }

        if (data.has(MEDIANS_KEY)) {
            JSONArray ja = data.getJSONArray(MEDIANS_KEY);

            medians = new double[ja.length()];

            for (int i = 0; i < ja.length(); i++) {
                medians[i] = ja.getDouble(i);
            }
        }
    }

    /**
     * Returns null whenever the script fails, so callers must check for null.
     */
    public SHRGameInsightCommandResult execute(JSONObject parameters) {
        Object result = null;
        Context context = null;
        Scriptable scope = null;
        SHRGameInsightCommandResult commandResult;
        // With function "function(p){return p.score*2}" and parameters {"score":3}, the source is
        // "(function(p){return p.score*2})({"score":3})", which evaluates to 6 and is returned as
        // 6.0.
        String source = String.format(Locale.ENGLISH, "(%s)(%s)", function, parameters.toString());

        // Balanced by Context.exit in the finally block, so the Rhino context is left on every
        // path through the try.
        context = Context.enter();

        // Level -1 runs scripts in interpreted mode, so Rhino generates no Java bytecode.
        context.setOptimizationLevel(-1);
        context.setLanguageVersion(Context.VERSION_ES6);

        try {
            // A fresh standard scope each call, so nothing a script defines carries over into the
            // next run.
            scope = context.initStandardObjects();

            if (!ScriptableObject.hasProperty(scope, "console")) {
                // Gives scripts a console.log that writes to the debug log, because the standard
                // objects have none. defineClass exposes Console's jsFunction_ methods to scripts.
                ScriptableObject.defineClass(scope, Console.class);
                ScriptableObject.putProperty(scope, "console", context.newObject(scope, "Console"));
            }

            result = context.evaluateString(scope, source, "GameInsight", 1, null);

            // We get either an array, a number or a string
            if (result instanceof NativeArray) {
                NativeArray na = (NativeArray) result;
                int len = (int) na.getLength();
                Object[] naNew = new Object[len];
                result = naNew;

                for (int i = 0; i < len; i++) {
                    Object o = na.get(i, na);

                    // Rhino numbers may arrive as different Number subclasses; turning each into a
                    // Double lets getDoubleValue and formatting treat integers and fractions
                    // alike.
                    if (o instanceof Number) {
                        naNew[i] = ((Number) o).doubleValue();
                    } else {
                        // JavaScript undefined and null both become Java null.
                        if (o == Context.getUndefinedValue() || o == null) {
                            naNew[i] = null;
                        } else {
                            // Anything else, such as a string or boolean, is kept in its string
                            // form.
                            naNew[i] = Context.jsToJava(o, Object.class).toString();
                        }
                    }
                }
            } else {
                if (result instanceof Number) {
                    result = ((Number) result).doubleValue();
                } else {
                    if (result == Context.getUndefinedValue() || result == null) {
                        result = null;
                    } else {
                        result = Context.jsToJava(result, Object.class).toString();
                    }
                }
            }

            // An array result needs at least two elements here, because the result takes its value
            // from index 0 and extra info from index 1 and ignores the rest.
            commandResult = new SHRGameInsightCommandResult(result);
        } catch (RhinoException e) {
            // Logs the script line and Rhino's details, then gives up with null.
            String message = "Rhino JS error at line " + e.lineNumber() + ": " + e.details();
            PeakLog.error(TAG, e, message);
            return null;
        } catch (Throwable t) {
            // Any other failure, including Java errors, is logged and also yields null.
            String message = "Unexpected JS evaluation error: " + t.getMessage();
            PeakLog.error(TAG, t, message);
            return null;
        } finally {
            Context.exit();
        }

        return commandResult;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getUnit() {
        return unit;
    }

    public Order getOrder() {
        return order;
    }

    public double[][] getQuantiles() {
        return quantiles;
    }

    /**
     * rp counts from 1 and is clamped to the last row: with 3 rows, rp 1 gives row 0 and rp 5
     * gives min(2, 4) = row 2. An rp below 1 gives a negative index and throws.
     */
    public double[] getQuantiles(int rp) {
        if (quantiles != null) {
            rp = Math.min(quantiles.length - 1, rp - 1);
            return quantiles[rp];
        }

        return null;
    }

    /**
     * Same 1-based clamping as getQuantiles(int); returns 0.0 when no medians were loaded.
     */
    public double getMedian(int rp) {
        if (medians != null) {
            rp = Math.min(medians.length - 1, rp - 1);
            return medians[rp];
        }

        return 0.0;
    }

    public SHRGameInsightVisualisation getVisualisation() {
        return visualisation;
    }

    /**
     * Minimal console object whose only member is log, backed by PeakLog.debug. defineClass needs
     * the class and its no-argument constructor public.
     */
    static public class Console extends ScriptableObject {
        public Console() {
        }

        @Override
        public String getClassName() {
            return "Console";
        }

        public void jsFunction_log(Object log) {
            // Converts the JavaScript value to Java first, so a string or number logs as plain
            // text and undefined logs as "null".
            PeakLog.debug(TAG, null, String.valueOf(Context.jsToJava(log, Object.class)));
        }
    }

}
