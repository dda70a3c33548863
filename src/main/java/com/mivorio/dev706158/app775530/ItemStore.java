package com.mivorio.dev706158.app775530;

/**
 * <p>An indexed store of Items.</p>
 */
public interface ItemStore {

    /**
     * <p>Get the Item at the specified index, or null if there is none.</p>
     *
     * @param index
     */
    Item get(int index);

    /**
     * <p>Set the Item at the specified index.</p>
     *
     * @param index
     * @param item
     */
    void set(int index, Item item);
}
