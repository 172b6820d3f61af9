/*
 * Package-access width and height, both -1 until something assigns them.
 */
package com.velvimex.hw.player;

public class Size {
   int width = -1;
   int height = -1;
}
