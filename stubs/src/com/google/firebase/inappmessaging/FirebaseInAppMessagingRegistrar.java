// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar (firebase-inappmessaging,
// not served here): registers the stand-in FirebaseInAppMessaging with FirebaseApp, so that
// FirebaseApp.get(FirebaseInAppMessaging.class) answers once the manifest's ComponentDiscoveryService names
// this registrar.
package com.google.firebase.inappmessaging;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import java.util.Collections;
import java.util.List;

public class FirebaseInAppMessagingRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebaseInAppMessaging.class)
                        .factory(container -> FirebaseInAppMessaging.getInstance())
                        .build());
    }
}
