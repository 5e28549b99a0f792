package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Brigadier's literal and argument builders. Each builder is also its node in the
 * command tree: a literal (no type) matches one word, an argument takes what its type parses.
 */
public class ArgumentBuilder<S> {
    private final String name;
    private final StringArgumentType type;
    private final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    /** Adds a child; one named like an existing child merges into it, command and children. */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        ArgumentBuilder<S> existing = children.putIfAbsent(child.name, child);
        if (existing != null) {
            if (child.command != null) {
                existing.command = child.command;
            }
            child.children.values().forEach(existing::then);
        }
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** Parses the input, word by word, from this node's children on and runs the command it ends at. */
    public int parse(String input, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (input.isEmpty()) {
            if (command == null) {
                throw new CommandSyntaxException("Incomplete command, expected one of: " + String.join(", ", children.keySet()));
            }
            return command.run(new CommandContext<>(source, arguments));
        }
        String word = input.split(" ", 2)[0];
        for (ArgumentBuilder<S> child : children.values()) {
            if (child.type == null ? child.name.equals(word) : !word.isEmpty()) {
                String taken = child.type == null ? word : child.type.parse(input);
                if (child.type != null) {
                    arguments.put(child.name, taken);
                }
                String rest = input.substring(taken.length());
                return child.parse(rest.startsWith(" ") ? rest.substring(1) : rest, source, arguments);
            }
        }
        throw new CommandSyntaxException("Unknown command at: " + input);
    }
}
