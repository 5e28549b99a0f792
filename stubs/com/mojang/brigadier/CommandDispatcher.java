package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;

/** Stand-in for Brigadier's dispatcher: a tree of registered commands that runs typed ones. */
public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs a typed command (without its slash); an unknown or incomplete one throws. */
    public int execute(String input, S source) throws CommandSyntaxException {
        return root.parse(input, source, new HashMap<>());
    }
}
