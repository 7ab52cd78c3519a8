// Stand-in for Brigadier's Suggestions: not the real code.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The suggested texts for the word being typed. */
public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
