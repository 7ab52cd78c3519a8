// Stand-in for Minecraft's PlayerEntity (class_1657): inventory-backed hands, messages, cooldowns: not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    protected class_1661 inventory = new class_1661();
    private final class_1796 cooldowns = new class_1796();
    /** Every chat and action-bar line this player was sent, in order. */
    public final List<String> messages = new ArrayList<>();

    protected class_1657(class_1937 world, String name, UUID uuid) {
        super(class_1299.field_6097, world);
        this.name = name;
        this.uuid = uuid;
    }

    public class_1661 method_31548() { return inventory; }
    public class_1796 method_7357() { return cooldowns; }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    @Override
    public String method_5820() { return name; }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? inventory.field_7545 : class_1661.OFF_HAND_SLOT);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : class_1661.OFF_HAND_SLOT, stack);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        String text = message.getString();
        messages.add(text);
        System.out.println("[" + name + (overlay ? " action bar] " : " chat] ") + text.replaceAll("§.", ""));
    }

    @Override
    public void method_43496(class_2561 message) { method_7353(message, false); }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.method_7903();
    }

    /**
     * The player heals to full on the spot, whereas in Minecraft the player stays dead, may drop
     * the inventory, and waits to respawn.
     */
    @Override
    protected void method_6078(class_1282 source) {
        System.out.println("[" + name + "] died; respawning");
        method_6033(method_6063());
    }
}
