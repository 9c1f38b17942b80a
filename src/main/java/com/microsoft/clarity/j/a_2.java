/*
 * Forwards its float and two ints to ObjectUtils.hashFloat and returns that value.
 */
package com.microsoft.clarity.j;

import app.livedata.ObjectUtils;

public abstract class a_2 {
   public static int a(float x, int y, int z) {
      return ObjectUtils.hashFloat(x, y, z);
   }
}
