/*
 * Single-method listener that receives each new value of type T.
 */
package com.evnovo.device.common;

public interface NotificationListener<T>
{
    public void Changed(T value);
}
