// Stand-in for Minecraft's TagKey (class_6862): here it carries its members: not the real code.
package net.minecraft;

import java.util.Set;

public class class_6862<T> {
    private final class_2960 id;
    private final Set<T> members;

    public class_6862(class_2960 id, Set<T> members) {
        this.id = id;
        this.members = members;
    }

    public boolean contains(T value) { return members.contains(value); }
}
