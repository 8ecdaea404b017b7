// Stand-in for the Bukkit API: the chat colour codes the plug-in uses.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), BOLD('l'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(final char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + this.code;
	}

	public static String stripColor(final String text) {
		return text == null ? null : text.replaceAll("\u00a7.", "");
	}
}
