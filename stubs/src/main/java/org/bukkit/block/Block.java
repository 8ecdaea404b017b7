// Stand-in for the Bukkit API: a block. The host's world has none to click.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();
}
