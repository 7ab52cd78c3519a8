// Stand-in for Brigadier's CommandSyntaxException: not the real code.
package com.mojang.brigadier.exceptions;

/** A parse or dispatch error; getMessage() adds where in the input it happened, when known. */
public class CommandSyntaxException extends Exception {
    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** The message without the position. */
    public String getRawMessage() {
        return rawMessage;
    }

    @Override
    public String getMessage() {
        if (input == null) {
            return rawMessage;
        }
        return rawMessage + " at position " + cursor + ": " + (cursor > 10 ? "..." : "")
            + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }
}
