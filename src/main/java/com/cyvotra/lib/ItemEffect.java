package com.cyvotra.lib;

/**
 * An effect applied to a video; VideoContainInfor only holds one.
 */
public class ItemEffect {
}
