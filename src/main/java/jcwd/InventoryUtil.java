package jcwd;

import net.minecraft.class_1799;
import net.minecraft.class_746;

/**
 * Counts over the player's 36 main inventory slots (hotbar included, armour and offhand not).
 */
public class InventoryUtil {
    public static int countUsedSlots(class_746 player) {
        int used = 0;
        for (class_1799 stack : player.method_31548().field_7547) {
            if (!stack.method_7960()) used++;
        }
        return used;
    }

    public static int countFreeSlots(class_746 player) {
        return player.method_31548().field_7547.size() - countUsedSlots(player);
    }

    public static boolean isInventoryWithoutEmptySlots(class_746 player) {
        return countFreeSlots(player) == 0;
    }
}
