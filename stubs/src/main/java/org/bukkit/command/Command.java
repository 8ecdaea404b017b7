// Stand-in for the Bukkit API: a command declared in a plugin.yml, with its executor.
package org.bukkit.command;

public class Command {
	private final String name;
	private CommandExecutor executor;

	public Command(final String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public CommandExecutor getExecutor() {
		return this.executor;
	}

	public void setExecutor(final CommandExecutor executor) {
		this.executor = executor;
	}
}
