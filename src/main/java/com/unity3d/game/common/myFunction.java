/*
 * Declares a callback that takes no arguments and returns nothing, so a lambda can implement it.
 */
package com.unity3d.game.common;

public interface myFunction {
    void callback();
}
