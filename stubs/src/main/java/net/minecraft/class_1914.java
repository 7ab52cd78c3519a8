// Stand-in for Minecraft's TradeOffer (class_1914): not the real code.
package net.minecraft;

/**
 * No use count or second price is kept; Minecraft's offer tracks uses toward maxUses.
 */
public class class_1914 {
    private final class_1799 buy, sell;
    private final int maxUses, merchantExperience;
    private final float priceMultiplier;

    public class_1914(class_1799 buy, class_1799 sell, int maxUses, int merchantExperience, float priceMultiplier) {
        this.buy = buy;
        this.sell = sell;
        this.maxUses = maxUses;
        this.merchantExperience = merchantExperience;
        this.priceMultiplier = priceMultiplier;
    }

    @Override public String toString() { return buy + " -> " + sell + " (max uses " + maxUses + ", xp " + merchantExperience + ")"; }
}
