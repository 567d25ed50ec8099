/*
 * Holds a single static boolean flag, TEST_LOG, which starts as true.
 */
package com.unity3d.game.common;

public class Constants {
    public static class ConfigValue {
        public static boolean TEST_LOG = true;
    }
}
