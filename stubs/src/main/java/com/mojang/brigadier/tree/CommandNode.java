/*
 * A child added under a name already taken replaces the old one; Brigadier merges the new node's
 * command and children into it.
 */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Brigadier's CommandNode: a literal (no type) or an argument, with its children. */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command) {
        this.name = name;
        this.type = type;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public ArgumentType<?> getType() {
        return type;
    }

    public Command<S> getCommand() {
        return command;
    }

    public void addChild(CommandNode<S> child) {
        children.put(child.name, child);
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public CommandNode<S> getArgumentChild() {
        return children.values().stream().filter(child -> child.type != null).findFirst().orElse(null);
    }

    public Set<String> getChildNames() {
        return children.keySet();
    }
}
