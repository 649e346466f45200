/*
 * Splits the line at each single space and, where no literal matches, tries only the first
 * argument child; Brigadier tries every argument child and also checks each node's requirement.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Brigadier's CommandDispatcher: a tree of literals and arguments; execute reads a
 * line word by word down the tree and runs the command of the node it ends on.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.split(" ")) {
            CommandNode<S> next = node.getChild(word);
            if (next == null || next.getType() != null) {
                next = node.getArgumentChild();
                if (next == null) {
                    throw new CommandSyntaxException((node == root ? "Unknown command: " : "Unexpected argument: ") + word);
                }
                arguments.put(next.getName(), next.getType().parse(word));
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
