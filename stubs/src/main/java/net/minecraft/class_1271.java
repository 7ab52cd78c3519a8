// Stand-in for Minecraft's TypedActionResult (class_1271): not the real code.
package net.minecraft;

public class class_1271<T> {
    public enum Result { SUCCESS, FAIL, PASS }

    /**
     * Never returned here; the game's class has a getter for it.
     */
    private final Result result;
    private final T value;

    private class_1271(Result result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_22427(T value) { return new class_1271<>(Result.SUCCESS, value); }
    public static <T> class_1271<T> method_22431(T value) { return new class_1271<>(Result.FAIL, value); }
    public static <T> class_1271<T> method_22430(T value) { return new class_1271<>(Result.PASS, value); }

    public T method_5466() { return value; }
}
