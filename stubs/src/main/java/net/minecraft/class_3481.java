// Stand-in for Minecraft's BlockTags (class_3481): not the real code.
package net.minecraft;

import java.util.Set;

public class class_3481 {
    public static final class_6862<class_2248> field_15503 = new class_6862<>(new class_2960("leaves"), Set.of(class_2246.field_10503));
    public static final class_6862<class_2248> field_20339 = new class_6862<>(new class_2960("flowers"), Set.of(class_2246.field_10182, class_2246.field_10449));
}
