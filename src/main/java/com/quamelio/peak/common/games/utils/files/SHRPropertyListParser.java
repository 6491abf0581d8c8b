/*
 * Static helpers that load a raw Android resource as a property list and read typed values out of
 * its dictionaries. The single-value getters accept either a plist string, parsed with the
 * matching Java valueOf, or a plist number. A missing key or another plist type gives null, and
 * the overloads with a default replace that null. Dictionary and array lookups return a fresh
 * empty container instead of null, so the list readers yield an empty list when the key is absent.
 */
package com.quamelio.peak.common.games.utils.files;

import android.content.Context;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SHRPropertyListParser {

    /**
     * Any failure while opening or parsing is printed and becomes null. The cast to T is
     * unchecked, so a wrong T fails only where the caller uses the result.
     */
    public static <T extends NSObject> T parsePList(Context context, int resource) {
        try (InputStream inputStream = context.getResources().openRawResource(resource)) {
            return (T)PropertyListParser.parse(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String stringFromDictionary(NSDictionary nsDictionary, String key, String defaultValue) {
        String value = stringFromDictionary(nsDictionary, key);

        // Only a missing key, seen as null, takes the default; a null default leaves the result
        // null.
        return (value == null && defaultValue != null) ? defaultValue : value;
    }

    public static String stringFromDictionary(NSDictionary nsDictionary, String key) {

        if (nsDictionary.containsKey(key)) {
            // Accepts any plist type and converts it with toString rather than checking for
            // NSString.
            return nsDictionary.objectForKey(key).toString();
        } else {
            return null;
        }
    }

    public static double doubleFromDictionary(NSDictionary nsDictionary, String key, Double defaultValue) {
        Double value = doubleFromDictionary(nsDictionary, key);

        // A null default falls back to 0.0.
        return (value == null) ? (defaultValue == null ? 0.0f : defaultValue) : value;
    }

    public static Double doubleFromDictionary(NSDictionary nsDictionary, String key) {

        if (nsDictionary.containsKey(key)) {
            NSObject object = nsDictionary.objectForKey(key);

            if (object instanceof com.dd.plist.NSString) {
                // A non-numeric string throws NumberFormatException, which is not caught here.
                return Double.valueOf((String)object.toJavaObject());
            } else if (object instanceof NSNumber) {
                return ((NSNumber)object).doubleValue();
            }
        }

        return null;
    }

    public static int intFromDictionary(NSDictionary nsDictionary, String key, Integer defaultValue) {
        Integer value = intFromDictionary(nsDictionary, key);

        // A null default falls back to 0.
        return (value == null) ? (defaultValue == null ? 0 : defaultValue) : value;
    }

    public static Integer intFromDictionary(NSDictionary nsDictionary, String key) {

        if (nsDictionary.containsKey(key)) {
            NSObject object = nsDictionary.objectForKey(key);

            if (object instanceof NSString) {
                // Integer.valueOf rejects strings such as "3.5" with NumberFormatException, which
                // propagates to the caller.
                return Integer.valueOf((String)object.toJavaObject());
            } else if (object instanceof NSNumber) {
                return ((NSNumber)object).intValue();
            }
        }

        return null;
    }

    public static boolean booleanFromDictionary(NSDictionary nsDictionary, String key, boolean defaultValue) {
        Boolean value = booleanFromDictionary(nsDictionary, key);

        return (value == null) ? defaultValue : value;
    }

    public static Boolean booleanFromDictionary(NSDictionary nsDictionary, String key) {

        if (nsDictionary.containsKey(key)) {
            NSObject object = nsDictionary.objectForKey(key);

            if (object instanceof NSString) {
                // Boolean.valueOf yields true only for "true" in any letter case, so "yes" or "1"
                // give false.
                return Boolean.valueOf((String)object.toJavaObject());
            } else if (object instanceof NSNumber) {
                return ((NSNumber)object).boolValue();
            }
        }

        return null;
    }

    public static NSDictionary dictionaryFromDictionary(NSDictionary nsDictionary, String key) {
        // Returning an empty dictionary instead of null lets callers chain lookups. A dictionary
        // that is present is returned as the same object, not a copy.
        NSDictionary defaultDictionary = new NSDictionary();

        if (nsDictionary.containsKey(key)) {
            NSObject object = nsDictionary.objectForKey(key);

            if (object instanceof NSDictionary) {
                return (NSDictionary)object;
            } else {
                return defaultDictionary;
            }
        } else {
            return defaultDictionary;
        }
    }

    public static <T> List<T> listOfTypeFromDictionary(NSDictionary nsDictionary, String key, Class<T> type) {
        NSArray nsArray = arrayFromDictionary(nsDictionary, key);

        // A missing key or a non-array value gives an empty array here, so the result is an empty
        // list.
        NSObject[] keyList = nsArray.getArray();
        List<T> outputList = new ArrayList<T>();

        for (NSObject object : keyList) {
            try {
                // Strings are parsed to the requested boxed type. A bad number throws
                // NumberFormatException, which the ClassCastException handler below does not
                // catch.
                if (object instanceof NSString) {
                    if (type == Integer.class) {
                        outputList.add(type.cast(Integer.valueOf(object.toString())));
                    } else if (type == Long.class) {
                        outputList.add(type.cast(Long.valueOf(object.toString())));
                    } else if (type == Float.class) {
                        outputList.add(type.cast(Float.valueOf(object.toString())));
                    } else if (type == Double.class) {
                        outputList.add(type.cast(Double.valueOf(object.toString())));
                    } else if (type == Boolean.class) {
                        outputList.add(type.cast(Boolean.valueOf(object.toString())));
                    } else {
                        outputList.add(type.cast(object.toString()));
                    }
                } else if (object instanceof NSNumber) {
                    NSNumber number = (NSNumber)object;
                    if (type == Integer.class) {
                        outputList.add(type.cast(Integer.valueOf(number.intValue())));
                    } else if (type == Long.class) {
                        outputList.add(type.cast(Long.valueOf(number.longValue())));
                    } else if (type == Float.class) {
                        outputList.add(type.cast(Float.valueOf(number.floatValue())));
                    } else if (type == Double.class) {
                        outputList.add(type.cast(Double.valueOf(number.doubleValue())));
                    } else if (type == Boolean.class) {
                        outputList.add(type.cast(Boolean.valueOf(number.boolValue())));
                    } else {
                        // For other requested types, the number's Java object is cast directly,
                        // which fails unless it already has that type.
                        outputList.add(type.cast(number.toJavaObject()));
                    }
                } else if (object instanceof NSDictionary) {
                    outputList.add(type.cast((NSDictionary)object));
                } else {
                    // Any other plist type is cast as it is.
                    outputList.add(type.cast(object));
                }
            } catch (ClassCastException e) {
                // An element that cannot be cast is logged and dropped, so the list can be shorter
                // than the array. For example, with Integer.class a nested dictionary element is
                // skipped.
                e.printStackTrace();
            }
        }

        return outputList;
    }

    public static <T> List<List<T>> listOfListOfTypeFromDictionary(NSDictionary nsDictionary, String key, Class<T> type) {
        NSArray nsArray = arrayFromDictionary(nsDictionary, key);

        NSObject[] keyList = nsArray.getArray();
        List<List<T>> outputList = new ArrayList<List<T>>();

        for (NSObject object : keyList) {
            try {
                // Only nested arrays become inner lists; other top-level elements are skipped
                // without a message.
                if (object instanceof NSArray) {
                    NSArray nestedArray = (NSArray) object;

                    List<T> outputest = new ArrayList<T>();

                    // Every inner element is cast to NSNumber, so a single string inside aborts
                    // that whole inner list through the catch below. A requested type other than
                    // the five handled here leaves the inner list empty.
                    for (int i = 0; i < nestedArray.count(); i++) {
                        if (type == Integer.class) {
                            outputest.add(type.cast(Integer.valueOf(((NSNumber)nestedArray.objectAtIndex(i)).intValue())));
                        } else if (type == Long.class) {
                            outputest.add(type.cast(Long.valueOf(((NSNumber)nestedArray.objectAtIndex(i)).longValue())));
                        } else if (type == Float.class) {
                            outputest.add(type.cast(Float.valueOf(((NSNumber)nestedArray.objectAtIndex(i)).floatValue())));
                        } else if (type == Double.class) {
                            outputest.add(type.cast(Double.valueOf(((NSNumber)nestedArray.objectAtIndex(i)).doubleValue())));
                        } else if (type == Boolean.class) {
                            outputest.add(type.cast(Boolean.valueOf(((NSNumber)nestedArray.objectAtIndex(i)).boolValue())));
                        }
                    }

                    outputList.add(outputest);
                }
            } catch (ClassCastException e) {
                // The partly built inner list is discarded, not added.
                e.printStackTrace();
            }
        }

        return outputList;
    }

    public static NSArray arrayFromDictionary(NSDictionary nsDictionary, String key) {
        // An empty NSArray stands in for a missing or non-array value.
        NSArray defaultArray = new NSArray();

        if (nsDictionary.containsKey(key)) {
            NSObject object = nsDictionary.objectForKey(key);

            if (object instanceof NSArray) {
                return (NSArray)object;
            } else {
                return defaultArray;
            }
        } else {
            return defaultArray;
        }
    }
}
