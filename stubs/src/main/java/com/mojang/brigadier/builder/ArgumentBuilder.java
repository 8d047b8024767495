// Stand-in for brigadier's ArgumentBuilder: a node of the command tree, built in place.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    @SuppressWarnings("unchecked")
    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    /** Whether this node takes the word; an argument node keeps its parsed value. */
    abstract boolean accept(String word, Map<String, Object> arguments) throws CommandSyntaxException;

    /** The command of the node that words[index..] lead to from here. */
    public Command<S> find(String[] words, int index, Map<String, Object> arguments) throws CommandSyntaxException {
        if (index == words.length) {
            if (command == null) {
                throw new CommandSyntaxException("Incomplete command after: " + String.join(" ", words));
            }
            return command;
        }
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.accept(words[index], arguments)) {
                return child.find(words, index + 1, arguments);
            }
        }
        throw new CommandSyntaxException("Unknown or incorrect argument: " + words[index]);
    }
}
