package com.example.book;

import java.util.List;

import net.minecraft.class_1799;

public class BookPage {
    public final String id;
    public final String title;
    public final String content;
    public final int requiredLevel;
    public final String requiredSpell;
    public final String rewardSpell;
    public final List<class_1799> requiredItems;

    public BookPage(String id, String title, String content, int requiredLevel,
                    String requiredSpell, String rewardSpell, List<class_1799> requiredItems) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.requiredLevel = requiredLevel;
        this.requiredSpell = requiredSpell;
        this.rewardSpell = rewardSpell;
        this.requiredItems = requiredItems;
    }
}
