// Stand-in for Brigadier's CommandDispatcher: not the real code.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the command tree. Input is split into words on spaces; each word moves to a child of the current node
 * that the source may use (see ArgumentBuilder.requires):
 * a literal child with that name first, else the first argument child whose type parses the word. The node
 * reached by the last word runs its command.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null, new ArrayList<>(), source -> true);

    /** Adds a top-level command, replacing one with the same name. */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.getChildren().removeIf(child -> child.getName().equals(node.getName()));
        root.getChildren().add(node);
        return node;
    }

    /** Runs a command line (without the leading slash) and returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = follow(input, words(input), arguments, source);
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", input, input.length());
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /**
     * Completions for the last word of a partial command line (the text after its last space, maybe empty):
     * the names of matching literal children and the argument suggestions, each a whole word starting with
     * what is typed (ignoring case). Empty when the words before it do not parse.
     */
    public List<String> getCompletionSuggestions(String input, S source) {
        int cut = input.lastIndexOf(' ') + 1;
        String typed = input.substring(cut);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node;
        try {
            node = follow(input, words(input.substring(0, cut)), arguments, source);
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        CommandContext<S> context = new CommandContext<>(source, arguments);
        Set<String> result = new LinkedHashSet<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            SuggestionsBuilder builder = new SuggestionsBuilder(typed);
            try {
                if (child.isLiteral()) {
                    builder.suggest(child.getName());
                    result.addAll(builder.build().getList());
                } else if (child.getSuggestions() != null) {
                    result.addAll(child.getSuggestions().getSuggestions(context, builder).join().getList());
                } else {
                    result.addAll(child.getType().listSuggestions(context, builder).join().getList());
                }
            } catch (CommandSyntaxException e) {
                // a provider that fails suggests nothing
            }
        }
        return new ArrayList<>(result);
    }

    private CommandNode<S> follow(String input, List<int[]> words, Map<String, Object> arguments, S source)
            throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (int[] word : words) {
            node = child(node, input.substring(word[0], word[1]), arguments, input, word[1], source);
        }
        return node;
    }

    private CommandNode<S> child(CommandNode<S> node, String word, Map<String, Object> arguments,
                                 String input, int end, S source) throws CommandSyntaxException {
        List<CommandNode<S>> children = node.getChildren().stream().filter(child -> child.canUse(source)).toList();
        if (children.isEmpty()) {
            throw new CommandSyntaxException("Expected end of command, found trailing data '" + word + "'", input, end);
        }
        for (CommandNode<S> child : children) {
            if (child.isLiteral() && child.getName().equals(word)) {
                return child;
            }
        }
        CommandSyntaxException failure = null;
        for (CommandNode<S> child : children) {
            if (child.isLiteral()) {
                continue;
            }
            StringReader reader = new StringReader(word);
            try {
                Object value = child.getType().parse(reader);
                if (reader.canRead()) {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                }
                arguments.put(child.getName(), value);
                return child;
            } catch (CommandSyntaxException e) {
                if (failure == null) {
                    failure = e;
                }
            }
        }
        if (failure != null) {
            throw new CommandSyntaxException(failure.getRawMessage(), input, end);
        }
        throw new CommandSyntaxException((node == root ? "Unknown command '" : "Incorrect argument '") + word + "'",
            input, end);
    }

    /** Start and end of each space-separated word. */
    private static List<int[]> words(String input) {
        List<int[]> words = new ArrayList<>();
        int i = 0;
        while (i < input.length()) {
            if (input.charAt(i) == ' ') {
                i++;
                continue;
            }
            int start = i;
            while (i < input.length() && input.charAt(i) != ' ') {
                i++;
            }
            words.add(new int[]{start, i});
        }
        return words;
    }
}
