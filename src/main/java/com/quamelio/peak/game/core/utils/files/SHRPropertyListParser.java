/*
 * Parses property-list resources with the dd-plist library and reads typed values out of
 * NSDictionary objects. parsePList turns a raw resource into a root object; the other helpers look
 * up one key and coerce its entry, taking both NSString text and NSNumber values for numbers and
 * booleans. Single-value getters return null for a missing or unsupported entry, and their
 * overloads swap that null for a default. Container getters return an empty NSArray or
 * NSDictionary instead of null, so the list builders loop over the result directly.
 */
package com.quamelio.peak.game.core.utils.files;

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

	public static <T extends NSObject> T parsePList(Context context, int resourceID) {
		T results = null;
		InputStream inputStream = null;

		try {
			inputStream = context.getResources().openRawResource(resourceID);
			// The cast to T is unchecked, so a root of another type fails only where the caller
			// assigns it. Any parse or I/O error is printed and leaves results null, so callers
			// must handle a null return.
			results = (T) PropertyListParser.parse(inputStream);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return results;
	}

	public static String stringFromDictionary(NSDictionary dictionary, String key) {
		String result = null;

		if (dictionary.containsKey(key)) {
			NSObject object = dictionary.objectForKey(key);
			// Any entry type is accepted and rendered with its toString, so a number entry comes
			// back as its text.
			result = object.toString();
		}

		return result;
	}

	public static String stringFromDictionary(NSDictionary dictionary, String key, String defaultValue) {
		String result = stringFromDictionary(dictionary, key);

		// A null defaultValue keeps the null result, so this overload can still return null.
		if (result == null && defaultValue != null) {
			result = defaultValue;
		}

		return result;
	}

	public static Integer intFromDictionary(NSDictionary dictionary, String key) {
		Integer result = null;

		if (dictionary.containsKey(key)) {
			NSObject object = dictionary.objectForKey(key);
			if (object instanceof NSString) {
				// Text is parsed with Integer.valueOf, so a non-numeric string such as "abc"
				// throws NumberFormatException to the caller; entries that are neither string nor
				// number yield null.
				result = Integer.valueOf(((String) object.toJavaObject()));
			}
			else if (object instanceof NSNumber) {
				result = ((NSNumber) object).intValue();
			}
		}

		return result;
	}

	public static int intFromDictionary(NSDictionary dictionary, String key, Integer defaultValue) {
		Integer result = intFromDictionary(dictionary, key);
		if (result == null) {
			// A null default becomes 0, since the result is unboxed into an int.
			result = defaultValue != null ? defaultValue : 0;
		}

		return result;
	}

	public static Double doubleFromDictionary(NSDictionary dictionary, String key) {
		Double result = null;

		if (dictionary.containsKey(key)) {
			NSObject object = dictionary.objectForKey(key);
			if (object instanceof NSString) {
				// Same rules as the integer getter: non-numeric text throws NumberFormatException,
				// and other entry types give null.
				result = Double.valueOf(((String) object.toJavaObject()));
			}
			else if (object instanceof NSNumber) {
				result = ((NSNumber) object).doubleValue();
			}
		}

		return result;
	}

	public static double doubleFromDictionary(NSDictionary dictionary, String key, Double defaultValue) {
		Double result = doubleFromDictionary(dictionary, key);
		if (result == null) {
			result = defaultValue != null ? defaultValue : 0.0;
		}

		return result;
	}

	public static Boolean booleanFromDictionary(NSDictionary dictionary, String key) {
		Boolean result = null;

		if (dictionary.containsKey(key)) {
			NSObject object = dictionary.objectForKey(key);
			if (object instanceof NSString) {
				// Boolean.valueOf yields true only for "true" in any letter case; text such as
				// "yes" or "1" gives false.
				result = Boolean.valueOf(((String) object.toJavaObject()));
			}
			else if (object instanceof NSNumber) {
				result = ((NSNumber) object).boolValue();
			}
		}

		return result;
	}

	public static boolean booleanFromDictionary(NSDictionary dictionary, String key, boolean defaultValue) {
		Boolean result = booleanFromDictionary(dictionary, key);
		if (result == null) {
			result = defaultValue;
		}

		return result;
	}

	public static NSArray arrayFromDictionary(NSDictionary dictionary, String key) {
		// Starting from an empty array means a missing key or a non-array entry returns an empty
		// array rather than null.
		NSArray result = new NSArray();

		if (dictionary.containsKey(key)) {
			NSObject object = dictionary.objectForKey(key);
			if (object instanceof NSArray) {
				result = (NSArray) object;
			}
		}

		return result;
	}

	public static NSDictionary dictionaryFromDictionary(NSDictionary dictionary, String key) {
		NSDictionary result = new NSDictionary();

		if (dictionary.containsKey(key)) {
			NSObject object = dictionary.objectForKey(key);
			if (object instanceof NSDictionary) {
				result = (NSDictionary) object;
			}
		}

		return result;
	}

	public static <T> List<T> listOfTypeFromDictionary(NSDictionary dictionary, String key, Class<T> typeClass) {
		List<T> result = new ArrayList<T>();

		NSObject[] nsArray = arrayFromDictionary(dictionary, key).getArray();

		// Each element is converted by its own plist type, so a mixed array such as ["1", 2] read
		// as Integer gives [1, 2].
		for (NSObject object : nsArray) {
			try {
				if (object instanceof NSString) {
					if (typeClass == Integer.class) {
						result.add(typeClass.cast(Integer.valueOf(object.toString())));
					}
					else if (typeClass == Long.class) {
						result.add(typeClass.cast(Long.valueOf(object.toString())));
					}
					else if (typeClass == Float.class) {
						result.add(typeClass.cast(Float.valueOf(object.toString())));
					}
					else if (typeClass == Double.class) {
						result.add(typeClass.cast(Double.valueOf(object.toString())));
					}
					else if (typeClass == Boolean.class) {
						result.add(typeClass.cast(Boolean.valueOf(object.toString())));
					}
					else {
						// For other target classes the text is cast as a String, which passes only
						// when typeClass accepts a String, such as String or Object.
						result.add(typeClass.cast(object.toString()));
					}
				}
				else if (object instanceof NSNumber) {
					NSNumber nsNumber = (NSNumber) object;
					if (typeClass == Integer.class) {
						result.add(typeClass.cast(nsNumber.intValue()));
					}
					else if (typeClass == Long.class) {
						result.add(typeClass.cast(nsNumber.longValue()));
					}
					else if (typeClass == Float.class) {
						result.add(typeClass.cast(nsNumber.floatValue()));
					}
					else if (typeClass == Double.class) {
						result.add(typeClass.cast(nsNumber.doubleValue()));
					}
					else if (typeClass == Boolean.class) {
						result.add(typeClass.cast(nsNumber.boolValue()));
					}
					else {
						// toJavaObject gives the number's own Java form, which must already match
						// typeClass to pass the cast.
						result.add(typeClass.cast(nsNumber.toJavaObject()));
					}
				}
				else if (object instanceof NSDictionary) {
					result.add(typeClass.cast((NSDictionary)object));
				}
				else {
					result.add(typeClass.cast(object));
				}
			}
			catch (ClassCastException castException) {
				// A failed cast prints the trace and skips only that element; a
				// NumberFormatException from parsing is not caught and ends the whole call.
				castException.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Only nested arrays are kept, each as one inner list. Inner lists are filled for Integer,
	 * Long, Float, Double and Boolean; other types give empty inner lists. A non-number inner
	 * element drops that whole inner list.
	 */
	public static <T> List<List<T>> listOfListOfTypeFromDictionary(NSDictionary dictionary, String key, Class<T> typeClass) {
		NSObject[] nsArray = arrayFromDictionary(dictionary, key).getArray();
		List<List<T>> result = new ArrayList<List<T>>();

		for (NSObject object : nsArray) {
			try {
				if (object instanceof NSArray) {
					NSArray validArray = (NSArray)object;
					List<T> currentListOfT = new ArrayList<T>();
					for (int i = 0; i < validArray.count(); i++) {
						if (typeClass == Integer.class) {
							NSNumber number = (NSNumber)validArray.objectAtIndex(i);
							currentListOfT.add(typeClass.cast(Integer.valueOf(number.intValue())));
						} else if (typeClass == Long.class) {
							currentListOfT.add(typeClass.cast(Long.valueOf(((NSNumber)validArray.objectAtIndex(i)).longValue())));
						} else if (typeClass == Float.class) {
							currentListOfT.add(typeClass.cast(Float.valueOf(((NSNumber)validArray.objectAtIndex(i)).floatValue())));
						} else if (typeClass == Double.class) {
							currentListOfT.add(typeClass.cast(Double.valueOf(((NSNumber)validArray.objectAtIndex(i)).doubleValue())));
						} else if (typeClass == Boolean.class) {
							currentListOfT.add(typeClass.cast(Boolean.valueOf(((NSNumber)validArray.objectAtIndex(i)).boolValue())));
						}
					}
					result.add(currentListOfT);
				}
			}
			catch (ClassCastException e) {
				e.printStackTrace();
			}
		}

		return result;
	}
}
