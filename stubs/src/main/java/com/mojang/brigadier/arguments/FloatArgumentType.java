/*
 * Parses one whole word, with no min or max bounds such as Brigadier's floatArg overloads offer.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's FloatArgumentType: a decimal number of digits, '.' and '-'. */
public class FloatArgumentType implements ArgumentType<Float> {
    public static FloatArgumentType floatArg() {
        return new FloatArgumentType();
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(String word) throws CommandSyntaxException {
        try {
            if (word.matches("[0-9.-]+")) {
                return Float.parseFloat(word);
            }
        } catch (NumberFormatException e) {
            // Falls through to the error below.
        }
        throw new CommandSyntaxException("Expected a float, got: " + word);
    }
}
