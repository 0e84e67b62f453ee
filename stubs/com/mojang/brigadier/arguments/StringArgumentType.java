// Stand-in for Mojang's Brigadier (command parsing), written for this project's host stub.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    /**
     * Checks one given word, whereas Brigadier reads the word from a StringReader.
     */
    @Override
    public String parse(String word) throws CommandSyntaxException {
        if (!word.matches("[A-Za-z0-9_.+-]+")) {
            throw new CommandSyntaxException("Invalid characters in word: '" + word + "'");
        }
        return word;
    }
}
