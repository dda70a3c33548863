package com.mivorio.dev706158.app775530;

/**
 * <p>An element of an ItemStore.</p>
 */
public class Item {
}
