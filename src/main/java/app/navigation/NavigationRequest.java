/*
 * Collects navigation data, a Bundle of extras and a map of views, and passes itself to an
 * ApiCreator's create. start passes it as is. startForResult first sets forResult and returns
 * create's result cast to the caller's type. startWithCallback first stores a callback, which
 * getCallback returns.
 */
package app.navigation;

import android.os.Bundle;
import android.view.View;

import app.api2.ApiCreator;

import java.util.HashMap;
import java.util.Map;

public class NavigationRequest {

	private Bundle extras;
	private Map<String, Object> views;
	private ApiCreator navigator;
	private ResultCallback callback;
	private boolean forResult;

	public NavigationRequest(ApiCreator navigator) {
		this.navigator = navigator;
		extras = new Bundle();
		views = new HashMap<>();
	}

	public void start() {
		navigator.create(this);
	}

	/**
	 * The cast is unchecked, so a T that does not match what create returns fails only where the
	 * caller uses the result.
	 */
	public <T> T startForResult() {
		forResult = true;
		return (T) navigator.create(this);
	}

	public <T> void startWithCallback(ResultCallback<T> callback) {
		this.callback = callback;
		navigator.create(this);
	}

	public ResultCallback getCallback() {
		return callback;
	}

	public String getString(String key) {
		return extras.getString(key);
	}

	public NavigationRequest putBoolean(String key, boolean value) {
		extras.putBoolean(key, value);
		return this;
	}

	public NavigationRequest putString(String key, String value) {
		extras.putString(key, value);
		return this;
	}

	public NavigationRequest putView(String key, View view) {
		views.put(key, view);
		return this;
	}
}
