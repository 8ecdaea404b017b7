// Stand-in for the Bukkit API: a command declared in a plugin.yml, with its executor.
package org.bukkit.command;

public class Command {
	private CommandExecutor executor;

	public CommandExecutor getExecutor() {
		return this.executor;
	}

	public void setExecutor(final CommandExecutor executor) {
		this.executor = executor;
	}
}
