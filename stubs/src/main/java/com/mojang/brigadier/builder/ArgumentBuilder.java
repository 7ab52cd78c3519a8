// Stand-in for Brigadier's ArgumentBuilder: not the real code.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Fluent builder of a command node and its children; B is the concrete builder type. */
public abstract class ArgumentBuilder<S, B extends ArgumentBuilder<S, B>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    protected abstract B getThis();

    public abstract CommandNode<S> build();

    public B then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public B executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** Only sources that pass it see this node and its children. */
    public B requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    public Command<S> getCommand() {
        return command;
    }

    protected List<CommandNode<S>> buildChildren() {
        List<CommandNode<S>> nodes = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : children) {
            nodes.add(child.build());
        }
        return nodes;
    }
}
