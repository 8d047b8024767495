// Stand-in for brigadier's IntegerArgumentType: an integer not below a minimum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min) {
        return word -> {
            // Ten-digit ints fail here; Brigadier accepts any value up to Integer.MAX_VALUE.
            if (!word.matches("-?\\d{1,9}") || Integer.parseInt(word) < min) {
                throw new CommandSyntaxException("Expected an integer of at least " + min + ", found: " + word);
            }
            return Integer.parseInt(word);
        };
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
