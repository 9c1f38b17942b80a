/*
 * Shares Tag Manager container holders through one static BehaviorRelay, which hands the most
 * recently published holder to each new subscriber.
 */
package com.dalnorix.icook.utils;

import com.google.android.gms.tagmanager.ContainerHolder;
import com.jakewharton.rxrelay.BehaviorRelay;

public class ContainerHolderSingleton {
  public static final BehaviorRelay<ContainerHolder> holderRelay = BehaviorRelay.create();


  public static void publish(ContainerHolder containerHolder) {
    holderRelay.call(containerHolder);
  }

}
