// Stand-in for Minecraft's VillagerProfession (class_3852): not the real code.
package net.minecraft;

public class class_3852 {
    public static final class_3852 field_17060 = register("librarian");

    private static class_3852 register(String id) {
        return class_2378.method_10230(class_7923.field_41195, new class_2960(id), new class_3852());
    }
}
