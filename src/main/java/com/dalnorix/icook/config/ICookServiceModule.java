/*
 * Holds the application object given at construction and builds the network services and HTTP
 * cache from it. Each method constructs a new object per call; only provideCook returns the stored
 * instance.
 */
package com.dalnorix.icook.config;

import com.dalnorix.icook.ICook;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.network.ICookDaemon;
import com.dalnorix.icook.network.ICookManager;
import com.dalnorix.icook.network.ICookService;

import java.io.File;

import javax.inject.Singleton;

import okhttp3.Cache;

public class ICookServiceModule {
  private ICook cook;

  public ICookServiceModule(ICook cook) {
    this.cook = cook;
  }

  @Singleton
  ICook provideCook() {
    return cook;
  }

  @Singleton
  ICookService provideICookService() {
    ICookClient client = new ICookClient(cook);
    return client.createClientImp();
  }

  @Singleton
  Cache provideCache() {
    // The cache lives in a "Cache" folder under the app cache directory and is capped at 10 * 1024
    // * 1024 = 10,485,760 bytes, 10 MiB.
    return new Cache(new File(cook.getCacheDir(), "Cache"), 10 * 1024 * 1024);
  }

  @Singleton
  ICookDaemon provideICookDaemon() {
    return new ICookDaemon(cook);
  }

  @Singleton
  ICookManager provideICookManager() {
    return new ICookManager(cook);
  }
}
