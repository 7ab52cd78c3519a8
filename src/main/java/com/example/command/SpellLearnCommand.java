/*
 * Registers the operator-only /spell command tree through Fabric's command registration event. The
 * tree lets a source grant spells, list learned spells, and set or change a player's maximum mana,
 * mana regeneration and XP. Each leaf gets its player either from the source itself, returning 0
 * when there is none, or from the target argument, then calls one private helper. The helpers do
 * the data work through PlayerDataManager and SpellRegistry and answer the source with §-formatted
 * chat text. They return 1 on success and 0 only when learnSpell rejects the request.
 */
package com.example.command;

import com.example.spell.PlayerDataManager;
import com.example.spell.SpellRegistry;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SpellLearnCommand {
    /**
     * Call during mod initialization; the tree itself is built only when Fabric fires
     * CommandRegistrationCallback.EVENT and hands over the dispatcher.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {

            // Every subcommand below hangs off this single spell root, so the level-2 requires
            // check on the root applies to all of them.
            dispatcher.register(
                class_2170.method_9247("spell")
                    // Operators only (level 2, as for vanilla cheat commands)
                    .requires(source -> source.method_9259(2))

                    // /spell learn <spell_id> [player]
                    .then(class_2170.method_9247("learn")
                        .then(class_2170.method_9244("spell_id", StringArgumentType.word())
                            .suggests((ctx, builder) -> {
                                // Kayitli spell-lerden tab tamamlama onerisi
                                SpellRegistry.SPELLS.forEach(s -> builder.suggest(s.id));
                                // Every registered id is offered no matter what has been typed so
                                // far, because nothing here compares s.id with the builder's
                                // current input.
                                return builder.buildFuture();
                            })
                            .executes(ctx -> {
                                // Komutu çalıştıran oyuncu öğrenir
                                class_3222 player = ctx.getSource().method_44023();
                                // When the source yields no player, the branch returns 0 and sends
                                // no feedback; in that case the target form is the only way to act
                                // on a player.
                                if (player == null) return 0;
                                return learnSpell(ctx.getSource(), player,
                                    StringArgumentType.getString(ctx, "spell_id"));
                            })
                            .then(class_2170.method_9244("target",
                                class_2186.method_9305())
                                .executes(ctx -> {
                                    // Başkasına spell ver
                                    class_3222 target =
                                        class_2186.method_9315(ctx, "target");
                                    // Unlike the form above, there is no null check; the player
                                    // comes from the target argument.
                                    return learnSpell(ctx.getSource(), target,
                                        StringArgumentType.getString(ctx, "spell_id"));
                                })
                            )
                        )
                    )

                    // /spell list [player]
                    .then(class_2170.method_9247("list")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_44023();
                            if (player == null) return 0;
                            // Follows the same self-or-target pattern as learn; listSpells never
                            // fails, so both list forms return 1 once a player is resolved.
                            return listSpells(ctx.getSource(), player);
                        })
                        .then(class_2170.method_9244("target",
                            class_2186.method_9305())
                            .executes(ctx -> {
                                class_3222 target =
                                    class_2186.method_9315(ctx, "target");
                                return listSpells(ctx.getSource(), target);
                            })
                        )
                    )

                    // /spell mana set <value> [player]
                    .then(class_2170.method_9247("mana")
                        .then(class_2170.method_9247("set")
                            .then(class_2170.method_9244("value", 
                                FloatArgumentType.floatArg(0.0f))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player == null) return 0;
                                    // floatArg(0.0f) makes Brigadier reject negative input before
                                    // this lambda runs, so setMana and every other float helper
                                    // here receives a value of 0 or more.
                                    return setMana(ctx.getSource(), player, 
                                        FloatArgumentType.getFloat(ctx, "value"));
                                })
                                .then(class_2170.method_9244("target",
                                    class_2186.method_9305())
                                    .executes(ctx -> {
                                        class_3222 target = 
                                            class_2186.method_9315(ctx, "target");
                                        return setMana(ctx.getSource(), target, 
                                            FloatArgumentType.getFloat(ctx, "value"));
                                    })
                                )
                            )
                        )
                    )

                    // /spell regeneration set|add_total|delete_remove <value> [player]
                    .then(class_2170.method_9247("regeneration")
                        .then(class_2170.method_9247("set")
                            .then(class_2170.method_9244("value", 
                                FloatArgumentType.floatArg(0.0f))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player == null) return 0;
                                    // set replaces the regeneration value outright, while
                                    // add_total and delete_remove below shift it relative to its
                                    // current value.
                                    return setManaRegen(ctx.getSource(), player, 
                                        FloatArgumentType.getFloat(ctx, "value"));
                                })
                                .then(class_2170.method_9244("target",
                                    class_2186.method_9305())
                                    .executes(ctx -> {
                                        class_3222 target = 
                                            class_2186.method_9315(ctx, "target");
                                        return setManaRegen(ctx.getSource(), target, 
                                            FloatArgumentType.getFloat(ctx, "value"));
                                    })
                                )
                            )
                        )
                        .then(class_2170.method_9247("add_total")
                            .then(class_2170.method_9244("value", 
                                FloatArgumentType.floatArg(0.0f))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player == null) return 0;
                                    // add_total passes the parsed value through unchanged, so an
                                    // input of 1.5 reaches addManaRegen as 1.5.
                                    return addManaRegen(ctx.getSource(), player, 
                                        FloatArgumentType.getFloat(ctx, "value"));
                                })
                                .then(class_2170.method_9244("target",
                                    class_2186.method_9305())
                                    .executes(ctx -> {
                                        class_3222 target = 
                                            class_2186.method_9315(ctx, "target");
                                        return addManaRegen(ctx.getSource(), target, 
                                            FloatArgumentType.getFloat(ctx, "value"));
                                    })
                                )
                            )
                        )
                        .then(class_2170.method_9247("delete_remove")
                            .then(class_2170.method_9244("value", 
                                FloatArgumentType.floatArg(0.0f))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player == null) return 0;
                                    // delete_remove reuses the add path with a negated value: an
                                    // input of 0.5 reaches addManaRegen as -0.5 inside
                                    // removeManaRegen.
                                    return removeManaRegen(ctx.getSource(), player, 
                                        FloatArgumentType.getFloat(ctx, "value"));
                                })
                                .then(class_2170.method_9244("target",
                                    class_2186.method_9305())
                                    .executes(ctx -> {
                                        class_3222 target = 
                                            class_2186.method_9315(ctx, "target");
                                        return removeManaRegen(ctx.getSource(), target, 
                                            FloatArgumentType.getFloat(ctx, "value"));
                                    })
                                )
                            )
                        )
                    )

                    // /spell xp set|add_total <value> [player]
                    .then(class_2170.method_9247("xp")
                        .then(class_2170.method_9247("set")
                            .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0.0f))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player == null) return 0;
                                    // xp offers only set and add_total, which call setXP and
                                    // addXP; unlike regeneration, it has no branch that subtracts.
                                    return setXP(ctx.getSource(), player,
                                        FloatArgumentType.getFloat(ctx, "value"));
                                })
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                    .executes(ctx -> {
                                        class_3222 target = class_2186.method_9315(ctx, "target");
                                        return setXP(ctx.getSource(), target,
                                            FloatArgumentType.getFloat(ctx, "value"));
                                    })
                                )
                            )
                        )
                        .then(class_2170.method_9247("add_total")
                            .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0.0f))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player == null) return 0;
                                    return addXP(ctx.getSource(), player, FloatArgumentType.getFloat(ctx, "value"));
                                })
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                    .executes(ctx -> {
                                        class_3222 target = class_2186.method_9315(ctx, "target");
                                        return addXP(ctx.getSource(), target, FloatArgumentType.getFloat(ctx, "value"));
                                    })
                                )
                            )
                        )
                    )

            );
        });
    }

    /**
     * The checks run in a fixed order: an unknown id is reported before the already-known check,
     * and PlayerDataManager.learnSpell is reached only when the id exists in SpellRegistry and the
     * player lacks it. Both rejections go out through method_9213 and return 0 instead of 1.
     */
    private static int learnSpell(
            class_2168 source,
            class_3222 player,
            String spellId) {

        // A null result is the only case treated as an unknown id, and the raw input is echoed
        // back in the message.
        SpellRegistry.SpellEntry spell = SpellRegistry.getSpell(spellId);
        if (spell == null) {
            source.method_9213(class_2561.method_43470("Spell not found: " + spellId));
            return 0;
        }
        // Without this check, a second grant would call PlayerDataManager.learnSpell again for an
        // id the player already has.
        if (PlayerDataManager.hasSpell(player, spellId)) {
            source.method_9213(class_2561.method_43470(
                player.method_5477().getString() + " already knows this spell!"));
            return 0;
        }
        PlayerDataManager.learnSpell(player, spellId);
        // The success line starts with literal text holding the player name, then appends the text
        // built from spell.translationKey through method_10852, rather than showing the raw id.
        source.method_9226(
            () -> class_2561.method_43470("§a✓ §e" + player.method_5477().getString() +
                " §alearned the spell: §f").method_10852(class_2561.method_43471(spell.translationKey)),
            false
        );
        return 1;
    }

    /**
     * Always returns 1, even when the player has no spells, so the empty case is reported in red
     * (§c) but does not count as a failure.
     */
    private static int listSpells(
            class_2168 source,
            class_3222 player) {

        // The list is read once and joined with ", " in the order getLearnedSpells returns it; for
        // ["revelio", "finite"] the message ends in "revelio, finite".
        List<String> learned =
            PlayerDataManager.getLearnedSpells(player);

        if (learned.isEmpty()) {
            source.method_9226(
                () -> class_2561.method_43470("§c" + player.method_5477().getString() +
                    " hasn't learned any spells yet!"),
                false
            );
        } else {
            source.method_9226(
                () -> class_2561.method_43470("§e" + player.method_5477().getString() +
                    "'s spells: §f" + String.join(", ", learned)),
                false
            );
        }
        return 1;
    }

    /**
     * Despite the subcommand name "mana set", the value goes to setMaxMana, and the feedback
     * reports it as maximum mana.
     */
    private static int setMana(class_2168 source, class_3222 player, float value) {
        PlayerDataManager.setMaxMana(player, value);
        // The float is concatenated directly, so an input of 20 shows as 20.0.
        source.method_9226(() -> class_2561.method_43470("§a" + player.method_5477().getString() + "'s maximum mana was set to §e" + value + "§a."), false);
        return 1;
    }

    private static int setManaRegen(class_2168 source, class_3222 player, float value) {
        PlayerDataManager.setManaRegen(player, value);
        // The /sec suffix exists only in the message; setManaRegen gets the parsed value
        // unchanged.
        source.method_9226(() -> class_2561.method_43470("§a" + player.method_5477().getString() + "'s mana regeneration was set to §e" + value + "/sec§a."), false);
        return 1;
    }

    private static int addManaRegen(class_2168 source, class_3222 player, float value) {
        // The + in the feedback is literal text, so an input of 2 reads as +2.0.
        PlayerDataManager.addManaRegen(player, value);
        source.method_9226(() -> class_2561.method_43470("§a" + player.method_5477().getString() + "'s mana regeneration increased by §e+" + value + "§a."), false);
        return 1;
    }

    private static int removeManaRegen(class_2168 source, class_3222 player, float value) {
        // Negates the non-negative input before calling addManaRegen, so no separate remove method
        // is needed: an input of 3 passes -3.0. The message adds its own literal minus, giving
        // -3.0 for the same input.
        PlayerDataManager.addManaRegen(player, -value);
        source.method_9226(() -> class_2561.method_43470("§a" + player.method_5477().getString() + "'s mana regeneration decreased by §e-" + value + "§a."), false);
        return 1;
    }

    private static int setXP(class_2168 source, class_3222 player, float value) {
        // Same shape as setMana: one PlayerDataManager call, one feedback line, and a result of 1.
        PlayerDataManager.setXP(player, value);
        source.method_9226(() -> class_2561.method_43470("§a" + player.method_5477().getString() + "'s XP was set to §e" + value + "§a."), false);
        return 1;
    }

    private static int addXP(class_2168 source, class_3222 player, float value) {
        // Adds the value through addXP; the feedback shows a literal + before the float text, for
        // example +10.0 for an input of 10.
        PlayerDataManager.addXP(player, value);
        source.method_9226(() -> class_2561.method_43470("§a" + player.method_5477().getString() + "'s XP increased by §e+" + value + "§a."), false);
        return 1;
    }
}
