// Stand-in for Minecraft's EntityArgumentType (class_2186): one online player, by name: not the real code.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9305() { return new class_2186(); }

    public String parse(StringReader reader) throws CommandSyntaxException { return reader.readUnquotedString(); }

    public static class_3222 method_9315(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9211().method_3760().method_14566(ctx.getArgument(name, String.class));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> ctx, SuggestionsBuilder builder) {
        if (ctx.getSource() instanceof class_2168 source)
            source.method_9211().method_3760().method_14571().forEach(p -> builder.suggest(p.method_5477().getString()));
        return builder.buildFuture();
    }
}
