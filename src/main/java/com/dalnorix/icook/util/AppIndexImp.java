/*
 * Two static helpers hand the same name and url, wrapped by Actions.a, to the shared
 * FirebaseUserActions instance: startAction through its a method, endAction through b.
 */
package com.dalnorix.icook.util;

import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;

public class AppIndexImp {

  public static void startAction(String name, String url) {
    FirebaseUserActions.getInstance().a(Actions.a(name, url));
  }

  public static void endAction(String name, String url) {
    FirebaseUserActions.getInstance().b(Actions.a(name, url));
  }

}
