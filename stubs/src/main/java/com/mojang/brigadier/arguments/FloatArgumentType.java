// Stand-in for Brigadier's FloatArgumentType: not the real code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A decimal number (digits, '.', sign) not below a minimum. */
public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;

    private FloatArgumentType(float minimum) {
        this.minimum = minimum;
    }

    public static FloatArgumentType floatArg(float min) {
        return new FloatArgumentType(min);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.readUnquotedString();
        float value;
        try {
            if (!text.matches("[0-9.+-]+")) {
                throw new NumberFormatException();
            }
            value = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException(text.isEmpty() ? "Expected float" : "Invalid float '" + text + "'");
        }
        // Only the minimum is checked, while Brigadier's floatArg(min) also rejects values above
        // Float.MAX_VALUE, so infinity passes here.
        if (value < minimum) {
            throw new CommandSyntaxException("Float must not be less than " + minimum + ", found " + value);
        }
        return value;
    }
}
