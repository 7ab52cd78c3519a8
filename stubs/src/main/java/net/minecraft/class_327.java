// Stand-in for Minecraft's TextRenderer (class_327): not the real code. Every character is 6 px wide.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    /** Removes § formatting codes, as the game does before measuring or showing text. */
    public static String strip(String text) {
        return text.replaceAll("(?i)§[0-9a-fk-or]", "");
    }

    public int getWidth(String text) {
        return strip(text).length() * CHAR_WIDTH;
    }

    /** wrapLines: splits at newlines, then fills each line word by word up to width; a longer word is cut. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String joined = line.isEmpty() ? word : line + " " + word;
                if (getWidth(joined) <= width) {
                    line = joined;
                    continue;
                }
                if (!line.isEmpty())
                    lines.add(of(line));
                while (getWidth(word) > width && word.length() > 1) {
                    int cut = Math.max(1, width / CHAR_WIDTH);
                    lines.add(of(word.substring(0, cut)));
                    word = word.substring(cut);
                }
                line = word;
            }
            lines.add(of(line));
        }
        return lines;
    }

    private static class_5481 of(String line) {
        return () -> line;
    }
}
