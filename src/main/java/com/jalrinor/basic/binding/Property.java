package com.jalrinor.basic.binding;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.jalrinor.basic.network.entity.IObjectChangeListener;
import com.jalrinor.basic.network.entity.ObjectChangeEvent;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Wraps one key in the default SharedPreferences. setContext must be called before any read or
 * write, because getPreferences uses that context.
 */
public class Property<E> {

	private static final String TAG = LogHelper.makeLogTag(Property.class);
	protected E defaultValue;
	private Context context;
	private final String key;
	/**
	 * Wrapped as a synchronized list so that listeners can be added and notified from different
	 * threads.
	 */
	private final List<IObjectChangeListener> eventListeners = Collections
			.synchronizedList(new SoftList<IObjectChangeListener>());

	/**
	 * @param key
	 *          - key in preference file.
	 */
	public Property(String key) {
		this.key = key;
	}

	protected Property(String key, E defaultValue) {
		this.defaultValue = defaultValue;
		this.key = key;
	}

	public void setDefaultValue(E value) {
		defaultValue = value;
	}

	/**
	 * Stores the default value if the key is not set yet.
	 */
	@SuppressWarnings("unchecked")
	public void applyDefaultValue() {
		SharedPreferences prefs = getPreferences();
		String key = getKey();
		// The default is written only when the key is absent and the default is non-null, so an
		// existing value is never overwritten.
		if (!prefs.contains(key)) {
			if (defaultValue != null) {
				setValue(defaultValue);
			}
		}
	}

	/**
	 * set default context for preference
	 * 
	 * @param context
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	public String getKey() {
		return key;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * save given value base on data type
	 * 
	 * @param newValue
	 */
	@SuppressWarnings("unchecked")
	public void setValue(Object newValue) {
		// A Double is stored as a float, so precision is lost; 0.1d reads back as 0.1f. A null
		// value writes nothing, and unlisted types are stored as their toString().
		if (newValue instanceof Integer) {
			setInt((Integer) newValue);
		} else if (newValue instanceof Long) {
			setLong((Long) newValue);
		} else if (newValue instanceof Float) {
			setFloat((Float) newValue);
		} else if (newValue instanceof Double) {
			setFloat(((Double) newValue).floatValue());
		} else if (newValue instanceof Boolean) {
			setBoolean((Boolean) newValue);
		} else if (newValue instanceof String) {
			setString((String) newValue);
		} else {
			if (newValue != null) {
				setString(newValue.toString());
			}
		}
	}

	/**
	 * save String value base on key from element
	 * 
	 * @param newValue
	 *          String
	 */
	public void setString(String newValue) {
		SharedPreferences prefs = getPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(getKey(), newValue);
		// commit() writes synchronously. remove() uses apply() instead.
		editor.commit();
	}

	/**
	 * save Float value base on key from element
	 * 
	 * @param newValue
	 *          Float
	 */
	public void setFloat(Float newValue) {
		SharedPreferences prefs = getPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		// The Float is unboxed here, so null throws NullPointerException. The same applies to
		// setInt, setLong and setBoolean.
		editor.putFloat(getKey(), newValue);
		editor.commit();
	}

	/**
	 * save Integer value base on key from element
	 * 
	 * @param value
	 *          Integer
	 */
	public void setInt(Integer value) {
		SharedPreferences prefs = getPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(getKey(), value);
		editor.commit();
	}

	/**
	 * save Long value base on key from element
	 * 
	 * @param newValue
	 *          Long
	 */
	public void setLong(Long newValue) {
		SharedPreferences prefs = getPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(getKey(), newValue);
		editor.commit();
	}

	/**
	 * save Boolean value base on key from element
	 * 
	 * @param newValue
	 *          Boolean
	 */
	public void setBoolean(Boolean newValue) {
		SharedPreferences prefs = getPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(getKey(), newValue);
		editor.commit();
	}

	/**
	 * get String setting based on key from element
	 * 
	 * @return String
	 */
	public String getString() {
		SharedPreferences prefs = getPreferences();
		try {
			// A missing key returns null. If the stored value has another type, the catch falls
			// back to String.valueOf; a stored int 5 gives "5".
			String value = prefs.getString(getKey(), null);
			return value;
		} catch (ClassCastException ex) {
			LogHelper.e(TAG, ex.getMessage(), ex);
			Map<String, ?> all = prefs.getAll();
			Object v = all.get(getKey());
			if (v instanceof String) {
				return (String) v;
			} else {
				return String.valueOf(v);
			}
		}
	}

	/**
	 * get String setting based on key from element
	 * 
	 * @param defaultValue
	 * 
	 * @return String saved
	 */
	public String getString(String defaultValue) {
		SharedPreferences prefs = getPreferences();
		// Unlike getString(), there is no fallback here, so a non-String stored value throws
		// ClassCastException.
		String value = prefs.getString(getKey(), defaultValue);
		return value;
	}

	/**
	 * get float setting based on key from element
	 * 
	 * @return float value saved
	 */
	public float getFloat() {
		return getFloat(0F);
	}

	/**
	 * get float setting based on key from element
	 * 
	 * @param defaultValue
	 *          if not found key
	 * @return float value saved
	 */
	public Float getFloat(Float defaultValue) {
		SharedPreferences prefs = getPreferences();
		Float value = defaultValue;
		try {
			// An absent key returns defaultValue unchanged, even when it is null.
			if (prefs.contains(getKey())) {
				value = prefs.getFloat(key, defaultValue);

			}
		} catch (ClassCastException ex) {
			LogHelper.e(TAG, ex.getMessage(), ex);
			Map<String, ?> all = prefs.getAll();
			Object v = all.get(getKey());
			if (v == null) {

			} else if (v instanceof String) {
				// A non-numeric stored String throws NumberFormatException out of this method.
				value = Float.valueOf((String) v);
			} else if (v instanceof Float) {
				value = (Float) v;
			}
		}
		return value;
	}

	public int getInt() {
		return getInt(-1);
	}

	public Integer getInt(Integer defaultValue) {
		SharedPreferences prefs = getPreferences();
		Integer value = defaultValue;
		try {
			if (prefs.contains(getKey())) {
				value = prefs.getInt(key, defaultValue);
			}
		} catch (ClassCastException ex) {
			LogHelper.e(TAG, ex.getMessage(), ex);
			Map<String, ?> all = prefs.getAll();
			Object v = all.get(key);
			if (v == null) {

			} else if (v instanceof String) {
				value = Integer.valueOf((String) v);
			} else if (v instanceof Float) {
				// A Float is rounded to the nearest integer, so 2.5f gives 3. A Boolean maps true
				// to 1 and false to 0. Other types keep defaultValue.
				value = Math.round((Float) v);
			} else if (v instanceof Boolean) {
				value = (Boolean) v ? 1 : 0;
			}
		}
		return value;
	}

	/**
	 * Get boolean setting based on key from element
	 * 
	 * @return boolean value saved
	 */
	public Boolean getBoolean() {
		return getBoolean(false);
	}

	/**
	 * Get boolean setting based on key from element
	 * 
	 * @return boolean value saved
	 */
	public Boolean getBoolean(Boolean defaultValue) {
		SharedPreferences prefs;
		try {
			prefs = this.getPreferences();
		} catch (Throwable ex) {
			Log.e(TAG, ex.getMessage(), ex);
			// Any failure to get the preferences returns false, whatever defaultValue is.
			return false;
		}
		try {
			// Unboxing a null defaultValue throws NullPointerException, which the last catch turns
			// into false.
			boolean value = defaultValue;
			if (prefs.contains(getKey())) {
				value = prefs.getBoolean(key, defaultValue);
				return value;
			} else {
				return defaultValue;
			}
		} catch (ClassCastException ex) {
			try {
				LogHelper.e(TAG, ex.getMessage(), ex);
				Map<String, ?> all = prefs.getAll();
				Object v = all.get(getKey());
				if (v instanceof Boolean) {
					return (Boolean) v;
				} else {
					// Any other stored value reads as true, unless it is the text false.
					return !"false".equalsIgnoreCase(String.valueOf(v));
				}
			} catch (Throwable e) {
				Log.e(TAG, e.getMessage(), e);
				return false;
			}
		} catch (Throwable ex) {
			Log.e(TAG, ex.getMessage(), ex);
		}
		return false;
	}

	/**
	 * * Retrieve the default instance of the preferences for a given package
	 * 
	 * @return Instance Shared Preferences
	 */

	public SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * remove current key from SharedPreferences
	 */
	public void remove() {
		SharedPreferences prefs = getPreferences();
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove(getKey());
		// apply() updates memory at once and writes to disk later, unlike the setters' commit().
		edit.apply();
	}

	/**
	 * Event when key value change
	 * 
	 * @param listener
	 */
	public void addListener(IObjectChangeListener listener) {
		eventListeners.add(listener);
	}

	public boolean isInteger() {
		// These checks look at defaultValue, not the stored value. With a null default, all of
		// them return false.
		return (getDefaultValue() instanceof Integer);
	}

	public boolean isFloat() {
		return (getDefaultValue() instanceof Float);
	}

	public boolean isDouble() {
		return (getDefaultValue() instanceof Double);
	}

	public boolean isString() {
		return (getDefaultValue() instanceof String);
	}

	public boolean isBoolean() {
		return (getDefaultValue() instanceof Boolean);
	}

	/**
	 * @return the eventListeners
	 */
	public List<IObjectChangeListener> getEventListeners() {
		return eventListeners;
	}

	/**
	 * fired event
	 */
	public void notifyListeners() {
		notifyListeners(null);
	}

	public void notifyListeners(Object src) {
		if (eventListeners == null)
			return;
		if (!eventListeners.isEmpty()) {
			IObjectChangeListener[] curListeners = null;
			LogHelper.d("RuntimePropert", "[" + getKey() + "]: Notify "
					+ eventListeners.size() + " listener ");
			ObjectChangeEvent e = new ObjectChangeEvent();
			e.setObject(src);
			// Listeners are copied first, so they can be added or removed during onChange without
			// disturbing the loop.
			curListeners = eventListeners
					.toArray(new IObjectChangeListener[eventListeners.size()]);
			Logger.d(TAG, "Notify " + curListeners.length + " over " + getKey());
			for (IObjectChangeListener l : curListeners) {
				// Null entries in the list are skipped.
				if (l != null) {
					l.onChange(e);
				}
			}
		}
	}

}
