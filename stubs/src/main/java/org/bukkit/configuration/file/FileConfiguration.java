// Stand-in for the Bukkit API: a YAML config read by SnakeYAML; a path's keys are joined by dots.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<?, ?> root;

	public FileConfiguration(final Map<?, ?> root) {
		this.root = root;
	}

	private Object get(final String path) {
		Object value = this.root;
		for(final String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(final String path) {
		final Object value = this.get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(final String path) {
		final Object value = this.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(final String path) {
		final Object value = this.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}
}
