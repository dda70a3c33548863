/*
 * A fixed-capacity ItemStore backed by an array that is allocated on the first accepted set. The
 * size is one past the highest index that has held a non-null item, and get reads only below it.
 */
package com.mivorio.dev706158.app775530;

import java.util.Arrays;

public final class ItemArray implements ItemStore {

    private Item[] items;
    private int capacity;
    private int size;

    public ItemArray() {
        // Default capacity of 10, which caps the valid indices at 0..9.
        this(10);
    }

    public ItemArray(final int capacity) {
        this.capacity = capacity;
    }

    @Override
    public Item get(final int index) {
        // Indices at or past size read as null even though the array may hold slots up to
        // capacity.
        return index < 0 || index >= size || items == null ? null : items[index];
    }

    @Override
    public void set(final int index, final Item value) {
        // Out-of-range writes are ignored silently and do not allocate the array.
        if (index < 0 || index >= capacity) {
            return;
        }
        if (items == null) {
            items = new Item[capacity];
        }
        items[index] = value;
        // Size grows only for non-null values and never shrinks. For example, set(4, x) on an
        // empty store gives size 5, get(2) gives null, and a later set(4, null) keeps size 5.
        if (value != null && index >= size) {
            size = index + 1;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!getClass().equals(obj.getClass())) {
            return false;
        }
        final ItemArray other = (ItemArray) obj;

        // Compares the arrays as well. A store that has never been set holds a null array, while
        // one that only received set(0, null) holds an allocated array, so the two differ even
        // though both have size 0. Stores with different capacities also differ once their arrays
        // exist.
        return NumberUtil.areEqual(size, other.size) &&
               Arrays.equals(items, other.items);
    }

    @Override
    public int hashCode() {
        int result = 23;
        result = HashUtil.hash(result, size);
        result = HashUtil.hash(result, items);
        return result;
    }

    @Override
    public String toString() {
        String str = getClass().getName() + "{";
        // Runs only up to size, which is positive only after the array exists, so items is never
        // read while null.
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                str += ", ";
            }
            if (items[i] == null) {
                str += i + ":null";
            } else {
                str += i + ":" + items[i].toString();
            }
        }
        return str + "}";
    }
}
