// Stand-in for Brigadier's CommandNode: not the real code.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;
import java.util.function.Predicate;

/** One node of the command tree: a literal word (type null) or a typed argument. */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Command<S> command;
    private final SuggestionProvider<S> suggestions;
    private final List<CommandNode<S>> children;
    private final Predicate<S> requirement;

    public CommandNode(String name, ArgumentType<?> type, Command<S> command,
                       SuggestionProvider<S> suggestions, List<CommandNode<S>> children, Predicate<S> requirement) {
        this.requirement = requirement;
        this.name = name;
        this.type = type;
        this.command = command;
        this.suggestions = suggestions;
        // Children with the same name stay separate here, while Brigadier's addChild merges them
        // into one node.
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public boolean isLiteral() {
        return type == null;
    }

    public ArgumentType<?> getType() {
        return type;
    }

    public Command<S> getCommand() {
        return command;
    }

    public SuggestionProvider<S> getSuggestions() {
        return suggestions;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public List<CommandNode<S>> getChildren() {
        return children;
    }
}
