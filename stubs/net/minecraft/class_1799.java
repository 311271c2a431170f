// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** ItemStack. */
public class class_1799 {
    private final class_1792 item;
    public int count = 1, damage;

    public class_1799(class_1792 item) { this.item = item; }

    /** is: an empty stack holds no item. */
    public boolean method_31574(class_1792 i) { return count > 0 && item == i; }

    /** hurtAndBreak */
    public void method_7970(int amount, class_1657 entity, class_1304 slot) {
        damage += amount;
        if (damage >= item.maxDamage) {
            count--;
            damage = 0;
        }
    }

    /** shrink */
    public void method_7934(int amount) { count -= amount; }
}
