/*
 * Tests ItemArray as a fixed-size value: equality, hash and text follow the item in each slot,
 * writes outside the capacity are dropped, and clearing a slot leaves the size alone.
 */
package com.mivorio.dev706158.app775530;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ItemArrayTest {
    private final Item first = new Item();
    private final Item second = new Item();

    /**
     * Builds a three-slot array with first at 0, the given item at 2 and slot 1 left null, so each
     * call yields a new but alike array.
     */
    private ItemArray filled(final Item last) {
        final ItemArray array = new ItemArray(3);
        array.set(0, first);
        array.set(2, last);
        return array;
    }

    @Test
    public void arraysFilledAlikeAreEqualHashAlikeAndPrintAlike() {
        assertEquals(filled(second), filled(second));
        assertEquals(filled(second).hashCode(), filled(second).hashCode());
        // The text is the fully qualified class name, then index:item pairs in order, with an
        // empty slot printed as null.
        assertEquals("com.mivorio.dev706158.app775530.ItemArray{0:" + first + ", 1:null, 2:" + second + "}",
                filled(second).toString());
        assertNotEquals(filled(second), filled(first));
        assertNotEquals(filled(second), new ItemArray(3));
    }

    @Test
    public void writesOutsideCapacityAreIgnored() {
        final ItemArray array = filled(second);
        // Index 3 equals the capacity and -1 lies below it; the test passes only if neither write
        // throws or changes a slot.
        array.set(3, first);
        array.set(-1, first);
        assertEquals(filled(second), array);
        assertNull(array.get(3));
    }

    @Test
    public void clearingAnItemKeepsTheSize() {
        final ItemArray array = filled(second);
        array.set(2, null);
        assertNull(array.get(2));
        assertEquals("com.mivorio.dev706158.app775530.ItemArray{0:" + first + ", 1:null, 2:null}", array.toString());
    }
}
