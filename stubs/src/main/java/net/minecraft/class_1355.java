// Stand-in for Minecraft's GoalSelector (class_1355): each tick the first goal by priority that can run is ticked: not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
    private record Entry(int priority, class_1352 goal) {}

    private final List<Entry> goals = new ArrayList<>();
    private class_1352 running;

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    public void method_6275() {
        for (Entry e : goals) {
            boolean go = e.goal == running ? e.goal.method_6266() : e.goal.method_6264();
            if (go) {
                if (e.goal != running) {
                    if (running != null) running.method_6270();
                    running = e.goal;
                    running.method_6269();
                }
                running.method_6268();
                return;
            }
        }
        if (running != null) running.method_6270();
        running = null;
    }
}
