// Stand-in for Brigadier's CommandDispatcher: parses a line word by word down the literal tree, checks each node's requirement, runs its command.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

	public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
		roots.put(command.getLiteral(), command);
		return command;
	}

	/**
	 * Only literal words are matched, so any argument fails here; Brigadier parses typed
	 * arguments.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		String[] words = input.trim().split("\\s+");
		LiteralArgumentBuilder<S> node = roots.get(words[0]);
		for (int i = 0; node != null && node.canUse(source); i++) {
			if (i == words.length - 1) {
				if (node.getCommand() == null)
					break;
				return node.getCommand().run(new CommandContext<>(source));
			}
			node = node.getChild(words[i + 1]);
		}
		throw new CommandSyntaxException("Unknown or incomplete command: " + input);
	}
}
